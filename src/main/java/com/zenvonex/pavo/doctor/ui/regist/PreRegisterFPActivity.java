/*
 * Screen where a pre-registered doctor, whose phone comes in the launching intent and is shown
 * read-only, enters the old password and may set a new one to activate the account. onClick checks
 * the phone, the old password and an optional new password, then submitRegistration shows a
 * loading dialog and posts the activation request, whose reply goes to PreRegisterFPLoginCallback.
 * The captcha path sends the phone to the captcha URL and answers through
 * PreRegisterFPAuthcodeCallback, which starts countdownTask on countdownHandler. captchaSending
 * blocks repeated captcha requests and is cleared by that callback and by onPause.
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

public class PreRegisterFPActivity extends BaseActivity implements
        View.OnClickListener {
    private EditText oldPasswordEdit;
    /**
     * The activity itself, used as the Context for toasts and intents.
     */
    Context context = PreRegisterFPActivity.this;

    /**
     * Index 0 is set when a captcha request goes out and cleared when its reply arrives or the
     * screen pauses, so repeated taps send only one request.
     */
    boolean[] captchaSending = new boolean[2];
    private String phone;
    private String prePhone;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private ImageView agreeIcon;
    private TextView agreeText;
    private TextView nextButton;
    /**
     * Terms count as agreed until the user taps the icon; the Next step refuses to submit while
     * this is false.
     */
    private boolean agreed = true;

    private int countdownSeconds = 60;

    private String message;
    private AlertDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preregister_regist;
    }

    @Override
    protected void initViews() {
        phoneEdit = (EditText) findViewById(R.id.pre_register_phone_number);
        // prePhone was read in onCreate; disabling the field keeps the user from changing the
        // phone that is checked and sent.
        phoneEdit.setText(prePhone);
        phoneEdit.setEnabled(false);
        agreeIcon = (ImageView) findViewById(R.id.register_first_agree_icon);
        agreeText = (TextView) findViewById(R.id.register_first_agree);
        oldPasswordEdit = (EditText) findViewById(R.id.register_old_password);
        passwordEdit = (EditText) findViewById(R.id.pre_register_password);
        nextButton = (TextView) findViewById(R.id.register_first_next);
    }

    @Override
    protected void initListeners() {
        agreeIcon.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Read before super.onCreate so prePhone is set before any view setup that call runs; it
        // stays null if the extra is absent.
        prePhone = intent.getStringExtra("pre_phone_num_1");

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_first_get_authcode://得到验证码
                {
                    phone = phoneEdit.getText().toString();
                    if (!StringUtils.isEmpty(phone) && phone != null) {
                        // The phone must be 1, then a digit from 3 to 9, then nine digits:
                        // 13812345678 passes, 12812345678 fails on the second digit, and ten
                        // digits fail on length.
                        if (Pattern.compile("^[1][3-9]{1}[0-9]{9}$").matcher(phone).matches()) {
                            // A request already in flight suppresses another; the flag is set just
                            // after sending and cleared by the callback.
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
                // The icon switches between the contract-seen and not-seen images before the flag
                // flips, so the image always shows the new state.
                agreed = !agreed;
                break;
            case R.id.register_first_agree://查看协议
                // Opens the terms page in the WebView screen with the protocol URL and a localized
                // title.
                Intent intent = new Intent(context, WebviewActivity.class);
                intent.putExtra("url", ApiUrls.USER_PROTOCOL_URL);
                intent.putExtra("title",
                        getResources().getString(R.string.register_terms));
                startActivity(intent);
                break;
            case R.id.register_first_next: // 下一步
                // Checks stop at the first failure, which shows its toast and usually focuses that
                // field; the order is terms, phone, old password, then new password.
                if (agreed) {
                    phone = phoneEdit.getText().toString();
                    if (!StringUtils.isEmpty(phone) && phone != null) {
                        if (Pattern.compile("^[1][3-9]{1}[0-9]{9}$").matcher(phone).matches()) {
                            String oldpassword = oldPasswordEdit.getText().toString();
                            // The old password is required because it is sent encoded and also
                            // stands in for the new password when none is given.
                            if (oldpassword == null || "".equals(oldpassword)) {
                                ToastUtil.showToast(context,
                                        getResources().getString(R.string.register_second_input_password));
                                oldPasswordEdit.requestFocus();
                            } else {
                                String newpassword = passwordEdit.getText().toString();
                                // 如果新密码为空或空白表示不修改密码，否则判断新密码是否符合规范
                                if (newpassword == null
                                        || "".equals(newpassword)) {
                                    submitRegistration(phone);
                                } else {
                                    // A new password must start with a letter followed by 5 to 17
                                    // letters, digits or underscores, so 6 to 18 characters in
                                    // all: "a12345" passes, "123456" and "abc" fail.
                                    if (Pattern.compile("^[a-zA-Z]{1}[0-9a-zA-Z_]{5,17}$").matcher(newpassword).matches()) {
                                        submitRegistration(phone);
                                    } else {
                                        ToastUtil.showToast(
                                                context,
                                                getResources()
                                                        .getString(
                                                                R.string.register_second_password_format_error));

                                    }

                                }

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
                // Back finishes the screen, and the key event is still passed on to the
                // superclass.
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Field initializers run at construction in declaration order; PreRegisterFPHandler ignores
     * every message, so this handler is used for posting countdownTask.
     */
    Handler countdownHandler = new PreRegisterFPHandler(this);
    //计时
    Runnable countdownTask = new PreRegisterFPCountdownTask(this);
    //倒计时
    static final int COUNTDOWN_MSG = 1;


    //请求验证码
    private void requestCaptcha(String phone) {
        // The phone is appended straight to the captcha URL, and the string reply goes to the
        // authcode callback.
        String url = ApiUrls.REGISTER_CAPTCHA_URL
                + phone;
        HttpManager.doStringRequest(false, 0, url, null, null,
                new PreRegisterFPAuthcodeCallback(this));
    }

    /**
     * 提交注册信息
     *
     * @param mobile
     */

    JsonRequest<JSONObject> registerRequest;

    private void submitRegistration(String mobile) {
        // The dialog is stored so initTitleBar can close it later; a PreRegisterFPDismissListener
        // for this activity is passed in with it.
        loadingDialog = DialogHelper.showLoadingDialog(this, null, getResources().getString(R.string.please_wait), false, new PreRegisterFPDismissListener(this));
        Map<String, String> options = new HashMap<String, String>();
        // The intent's phone goes in the options map, while the passwords go in the properties
        // map.
        options.put("phone", prePhone);
        Map<String, String> properties = new HashMap<String, String>();
        String newpassword = passwordEdit.getText().toString().trim();
        // A blank new password makes newpassword the encoded old password, so both newpassword and
        // password are sent in every case. Trimming happens here, not in onClick, but a new
        // password of spaces alone has already failed the format check there.
        if (newpassword == null || "".equals(newpassword)) {
            properties.put("newpassword", PasswordEncoder.encode(oldPasswordEdit.getText().toString().trim()));
        }
        else {
            properties.put("newpassword", PasswordEncoder.encode(passwordEdit.getText().toString().trim()));
        }

        properties.put("password", PasswordEncoder.encode(oldPasswordEdit.getText().toString().trim()));


        String url = ApiUrls.REGISTER_ACTIVATED_URL;
        // The request is kept in registerRequest, and the reply goes to
        // PreRegisterFPLoginCallback.
        registerRequest = HttpManager.doJsonObjectRequest(false, options, url, properties,
                new PreRegisterFPLoginCallback(this));
    }

    /**
     * Closes the loading dialog only if one was created and is showing, so a call with no dialog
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
        // a reply never arrived.
        for (int i = 0; i < captchaSending.length; i++) {
            captchaSending[i] = false;
        }
        // Hides the soft keyboard using the decor view's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
