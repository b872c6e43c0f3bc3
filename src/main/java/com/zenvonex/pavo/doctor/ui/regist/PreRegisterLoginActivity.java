/*
 * Screen that completes activation of a pre-registered account when the login reply marks it not
 * activated: the phone and already-encoded password arrive in the intent extras, and the user adds
 * an SMS captcha and may add a new password. The get-code button sends the phone to the captcha
 * URL, with a guard against repeated taps, and Next checks terms, phone, captcha and password
 * before submitLogin posts the activation login. Captcha replies go to
 * PreRegisterLoginAuthcodeCallback and login replies to PreRegisterLoginResultCallback;
 * initTitleBar closes the loading dialog, and onPause resets the captcha guards.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.JsonRequest;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.ui.WebviewActivity;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.utils.crypto.PasswordEncoder;
import com.zenvonex.pavo.doctor.view.DialogHelper;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class PreRegisterLoginActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * The activity itself, used as the Context for toasts and intents.
     */
    Context context = PreRegisterLoginActivity.this;
    /**
     * Index 0 is set while a captcha request is in flight and cleared by onPause, so repeated taps
     * do not send extra requests.
     */
    boolean[] captchaSending = new boolean[2];
    /**
     * 倒计时的消息
     */
    static final int COUNTDOWN_MSG = 1;

    int countdownSeconds = 60;

    private String phone;
    private String loginPhone;
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private ImageView agreeIcon;
    private TextView agreeText;
    private TextView nextButton;
    /**
     * Terms count as agreed until the icon is tapped; Next refuses to submit while this is false.
     */
    private boolean agreed = true;

    private String verifyCode;// 验证码

    /**
     * Holds the password LoginResponseCallback already encoded, so it is sent without being
     * encoded again.
     */
    private String loginPassword;


    private AlertDialog loadingDialog;

    private String savedValue;

    TextView authcodeButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preregister_login;
    }

    @Override
    protected void initViews() {
        phoneEdit = (EditText) findViewById(R.id.register_first_phone_number);
        // loginPhone comes from the extras; disabling the field keeps the user from changing the
        // phone that is checked and sent.
        phoneEdit.setText(loginPhone);
        phoneEdit.setEnabled(false);
        codeEdit = (EditText) findViewById(R.id.etVerifyCode);

        // The get-code view is bound here so initListeners can attach this activity's click
        // handling to it.
        authcodeButton = (TextView) findViewById(R.id.register_first_get_authcode);
        passwordEdit = (EditText) findViewById(R.id.pre_register_password);
        agreeIcon = (ImageView) findViewById(R.id.register_first_agree_icon);
        agreeText = (TextView) findViewById(R.id.register_first_agree);
        nextButton = (TextView) findViewById(R.id.register_first_next);
    }

    @Override
    protected void initListeners() {
        authcodeButton.setOnClickListener(this);
        agreeIcon.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Both values stay null when the intent has no extras; they are read before super.onCreate
        // so they are set before any view setup it runs.
        if (bundle != null) {
            loginPhone = bundle.getString("pre_phone_num_login");
            loginPassword = bundle.getString("pre_password_login");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_first_get_authcode://得到验证码
                {
                    phone = phoneEdit.getText().toString();
                    if (!StringUtils.isEmpty(phone) && phone != null) {
                        // Phone format: 1, then 3 to 9, then nine digits, so 13912345678 passes
                        // and 1391234567 fails on length.
                        if (Pattern.compile("^[1][3-9]{1}[0-9]{9}$").matcher(phone).matches()) {
                            // Sends only when no captcha request is pending, then marks one as
                            // pending.
                            if (!captchaSending[0]) {
                                requestCaptcha(phone);
                                captchaSending[0] = true;
                            }
                        } else {
                            ToastUtil.showToast(context, getResources().getString(R.string.register_first_input_right_phone));
                            phoneEdit.requestFocus();
                        }
                    } else {
                        ToastUtil.showToast(context, getResources().getString(R.string.register_first_phone_hint));
                        phoneEdit.requestFocus();
                    }
                }
                break;


            case R.id.register_first_agree_icon://同意协议
                if (agreed) {
                    agreeIcon.setImageResource(R.drawable.seen_contract_not);
                } else {
                    agreeIcon.setImageResource(R.drawable.seen_contract);
                }
                agreed = !agreed;
                break;
            case R.id.register_first_agree://查看协议
                Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtra("url", ApiUrls.USER_PROTOCOL_URL);
                intent.putExtra("title",
                        getResources().getString(R.string.register_terms));
                startActivity(intent);
                break;
            case R.id.register_first_next: // 下一步
                // Checks stop at the first failure, which shows its toast and usually focuses that
                // field; the order is terms, phone, captcha, then the optional password.
                if (agreed) {
                    phone = phoneEdit.getText().toString();
                    verifyCode = codeEdit.getText().toString();
                    if (!StringUtils.isEmpty(phone) && phone != null) {
                        if (Pattern.compile("^[1][3-9]{1}[0-9]{9}$").matcher(phone).matches()) {
                            if (!StringUtils.isEmpty(verifyCode) && verifyCode != null) {
                                // The captcha must be exactly six digits: "123456" passes, while
                                // "12345" and "12a456" fail.
                                if (Pattern.compile("^[0-9]{6}$").matcher(verifyCode).matches()) {
                                    String password = passwordEdit.getText().toString();
                                    // A blank password is allowed and keeps the password passed in
                                    // from the login screen.
                                    if (password == null || "".equals(password)) {
                                        submitLogin(phone, verifyCode);
                                    } else {
                                        // A new password must start with a letter followed by 5 to
                                        // 17 letters, digits or underscores, 6 to 18 characters in
                                        // all: "b_2024x" passes, "9abcde" fails.
                                        if (Pattern.compile("^[a-zA-Z]{1}[0-9a-zA-Z_]{5,17}$").matcher(password).matches()) {
                                            submitLogin(phone, verifyCode);
                                        } else {
                                            ToastUtil.showToast(context, getResources().getString(R.string.register_second_password_format_error));
                                        }
                                    }
                                } else {
                                    ToastUtil.showToast(context, getResources().getString(R.string.register_first_input_right_authcode));
                                    codeEdit.requestFocus();
                                }
                            } else {
                                ToastUtil.showToast(context, getResources().getString(R.string.register_first_code_hint));
                                codeEdit.requestFocus();
                            }
                        } else {
                            ToastUtil.showToast(context, getResources().getString(R.string.register_first_input_right_phone));
                            phoneEdit.requestFocus();
                        }
                    } else {
                        ToastUtil.showToast(context, getResources().getString(R.string.register_first_phone_hint));
                        phoneEdit.requestFocus();
                    }
                } else {
                    ToastUtil.showToast(context, getResources().getString(R.string.register_first_agree_terms_tips));
                }

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the screen, and the event still goes to the superclass.
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Created at construction with this activity; the authcode callback can start the countdown by
     * posting countdownTask on this handler.
     */
    Handler countdownHandler = new PreRegisterLoginCountdownHandler(this);
    Runnable countdownTask = new PreRegisterLoginCountdownTask(this);

    // 请求验证码
    private void requestCaptcha(String phone) {
        // The phone is appended straight to the captcha URL, and the reply goes to
        // PreRegisterLoginAuthcodeCallback.
        String url = ApiUrls.REGISTER_CAPTCHA_URL
                + phone;
       HttpManager.doStringRequest(false, 0, url, null, null, new
                PreRegisterLoginAuthcodeCallback(this));
    }

    //提交预注册用户登录
    JsonRequest<JSONObject> loginRequest;

    private void submitLogin(String phone, String code) {
        // The dialog is stored so initTitleBar can close it; a PreRegisterLoginDismissListener for
        // this activity is passed in with it.
        loadingDialog = DialogHelper.showLoadingDialog(this, null, getResources().getString(R.string.please_wait), false, new PreRegisterLoginDismissListener(this));

        // The captcha is read again from the field and trimmed; input that passed the six-digit
        // check has no spaces, so the same value is sent.
        String captcha = codeEdit.getText().toString().trim();

        Map<String, String> options = new HashMap<String, String>();
        // The phone from the extras goes in options, while captcha and password go in the request
        // properties.
        options.put("phone", loginPhone);

        Map<String, String> properties = new HashMap<String, String>();
        properties.put("captcha", captcha);

        String password = passwordEdit.getText().toString();
        // A blank field sends the stored password as it is, since it was encoded before it
        // arrived; a typed password is trimmed and encoded here.
        if (password == null || "".equals(password)) {
            properties.put("newpassword", loginPassword);
        } else {
            properties.put("newpassword", PasswordEncoder.encode(passwordEdit.getText().toString().trim()));
        }
        String url = ApiUrls.LOGIN_ACTIVATED_URL;
       // The request is kept in loginRequest, and the reply goes to
       // PreRegisterLoginResultCallback.
       loginRequest = HttpManager.doJsonObjectRequest(false, options, url, properties,
                new PreRegisterLoginResultCallback(this));
    }


    /**
     * Closes the loading dialog only if one exists and is showing, so a call before any submit
     * does nothing.
     */
    final void initTitleBar() {
        // 加载对话框隐藏
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing every flag lets a captcha be requested again after the screen returns, even if
        // no reply came.
        for (int i = 0; i < captchaSending.length; i++) {
            captchaSending[i] = false;
        }
        // Hides the soft keyboard using the decor view's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
