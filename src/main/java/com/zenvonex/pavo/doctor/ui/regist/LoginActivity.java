/*
 * Login screen. Before sending anything, it checks that a username is present and matches the
 * allowed pattern and that a password is present. It then shows a cancelable loading dialog and
 * posts the login name together with the encoded password. A flag blocks repeat submissions while
 * a request is pending, and the cancel listener clears the flag and cancels the stored request.
 * The screen also switches push delivery on or off from a saved preference and links to
 * registration and password recovery.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.JsonRequest;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.preference.LoginPrefs;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.crypto.PasswordEncoder;
import com.zenvonex.pavo.doctor.view.DialogHelper;
import com.zenvonex.pavo.doctor.view.ToastUtil;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements OnClickListener {
	/**
	 * The activity itself, used as the context for toasts.
	 */
	Context context = this;
	private EditText usernameInput;
	private EditText passwordInput;
	private TextView loginButton;
	private TextView registerButton;
	private TextView forgetPswdButton;

	CheckBox savePasswordCheckBox;

	/** 是否发起请求登录，防重复点击 */
	boolean loginInProgress = false;
	ProgressDialog loadingDialog;
	/**
	 * Kept so the cancel listener can cancel this request while the loading dialog is showing.
	 */
	JsonRequest<JSONObject> loginRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 根据设置开关推送
        PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
        String CAN_BE_PUSHED = LoginPrefs.getInstance().getStringOrEmpty(
                getApplicationContext(), "CAN_BE_PUSHED");
        // Only a stored value of "0" disables push; any other value enables it.
        if ("0".equals(CAN_BE_PUSHED)) {
            mPushAgent.disable();
        } else {
            mPushAgent.enable();
        }

    }

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initViews() {
		usernameInput = (EditText) findViewById(R.id.login_username);
		passwordInput = (EditText) findViewById(R.id.login_pswd);
		loginButton = (TextView) findViewById(R.id.login_next);
		registerButton = (TextView) findViewById(R.id.login_register);
		forgetPswdButton = (TextView) findViewById(R.id.login_forget_pswd);
		savePasswordCheckBox = (CheckBox) findViewById(R.id.chx_save_pass);
	}

	@Override
	protected void initListeners() {
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		forgetPswdButton.setOnClickListener(this);
		savePasswordCheckBox
				.setOnCheckedChangeListener(new FreeLoginCheckedListener(this));
	}

	/**
	 * Builds and shows the free-login dialog; FreeLoginCheckedListener calls it when the box is
	 * checked.
	 */
	final void initTitleBar() {
		FreeLoginDialog dialog = new FreeLoginDialog(LoginActivity.this);
		// The builder is an inner class of FreeLoginDialog, so it needs an enclosing instance; the
		// dialog it builds is a separate one, and this outer instance serves only as that
		// enclosing object.
		dialog.new FreeLoginDialogBuilder(LoginActivity.this).build().show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_next:
			String username = usernameInput.getText().toString();
			String pswd = passwordInput.getText().toString();
			if (username == null || "".equals(username)) {
				ToastUtil.showToast(context,
						getResources().getString(R.string.login_input_username));
				usernameInput.requestFocus();
			} else {
				// Allows 2 to 20 characters drawn from ASCII letters, digits, underscore and CJK
				// ideographs in U+4E00 to U+9FFF; for example, "doc_01" passes, while "a" and
				// "dr.li" fail.
				Pattern pattern = Pattern
						.compile("^[a-zA-Z0-9_\u4e00-\u9fff]{2,20}$");

				Matcher matcher = pattern.matcher(username);

				if (matcher.matches()) {
					if (pswd == null || "".equals(pswd)) {
						ToastUtil.showToast(context,
								getResources().getString(
										R.string.login_input_pswd));
						passwordInput.requestFocus();
					} else {
						// Set before the request starts, so a second tap while the first is
						// pending is ignored; LoginCancelListener clears it when the user cancels.
						if (!loginInProgress) {
							loginInProgress = true;

							login(username, pswd);
						}
					}
				}else {
                    ToastUtil
                            .showToast(context,
                                    getResources()
                                            .getString(
                                                    R.string.login_input_username_format_error));
                    usernameInput.requestFocus();
                }
            }

            break;
        case R.id.login_register:
            Intent intent3 = new Intent(LoginActivity.this,
                    RegisterFirstActivity.class);
            startActivity(intent3);
            break;
        case R.id.login_forget_pswd:
            Intent intent4 = new Intent(LoginActivity.this,
                    ForgetPswdActivity.class);
            startActivity(intent4);
            break;
        default:
            break;
        }
    }

    /**
     * A plain Dialog subclass whose inner builder inflates the free-login layout into an instance
     * that uses the Dialog style.
     */
    class FreeLoginDialog extends Dialog {

        public FreeLoginDialog(Context context) {
            super(context);
        }

        public FreeLoginDialog(Context context, int theme) {
            super(context, theme);
        }

        public class FreeLoginDialogBuilder {
            private Context context;

            public FreeLoginDialogBuilder(Context context) {
                this.context = context;
            }

            public FreeLoginDialog build() {

                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                FreeLoginDialog dialog = new FreeLoginDialog(context,
                        R.style.Dialog);

                // Inflated without a parent, so the layout params are supplied when the view is
                // added below.
                View layout = inflater.inflate(R.layout.dialog_free_login, null);

                dialog.addContentView(layout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                dialog.getWindow().getAttributes().windowAnimations = 1;

                // The ok button is wired through DismissDialogListener, which receives this
                // builder and the new dialog.
                dialog.findViewById(R.id.btn_ok).setOnClickListener(
                        new DismissDialogListener(this, dialog));

                // The findViewById call above works only because addContentView has already
                // attached the layout; this call then makes that layout the sole content.
                dialog.setContentView(layout);

                return dialog;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this activity, and the key is still passed on to the default handling
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 登录请求
     */
    private void login(final String username, final String password) {

        // Dismisses a dialog left over from an earlier attempt, so only one loading dialog is on
        // screen.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        loadingDialog = DialogHelper.showLoadingDialog(this, null,
                getResources().getString(R.string.please_wait), true,
                new LoginCancelListener(this));

        Map<String, String> params = new HashMap<>();
        params.put("loginName", username);
        // The request carries only the encoded password, while the plain text goes to the response
        // callback.
        params.put("password", PasswordEncoder.encode(password));

        loginRequest = HttpManager.doJsonObjectRequest(false, ApiUrls.LOGIN_URL, params,
                new LoginResponseCallback(this, password));
    }
}
