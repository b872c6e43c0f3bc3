/*
 * Sets a new password for the phone and token received through Intent extras. On Next, the new
 * password must be non-empty and follow the same letter-first 6 to 18 character rule as
 * registration, and the confirmation must equal it. Each failure shows a toast and focuses the
 * field. The accepted password is encoded with PasswordEncoder and sent with the token to a URL
 * ending in the phone number, and ResetPswdCallback handles the reply.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.crypto.PasswordEncoder;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPswdActivity extends BaseActivity implements View.OnClickListener {
	public static final String EXTRA_PHONE = "phone";
	public static final String EXTRA_TOKEN = "token";
	private String phone;
	private String token;
	private EditText newPasswordEditText;
	private EditText confirmPasswordEditText;
	private String newPassword;
	private String confirmPassword;
	private TextView nextButton;
	Context context = this;
    boolean submitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pswd;
    }

    @Override
    protected void initViews() {
        // A missing extra reads as null and is used as such in the request.
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        token = getIntent().getStringExtra(EXTRA_TOKEN);

        newPasswordEditText = (EditText) findViewById(R.id.reset_pswd_new);
        confirmPasswordEditText = (EditText) findViewById(R.id.reset_pswd_new_again);
        nextButton = (TextView) findViewById(R.id.reset_pswd_next);
    }

    @Override
    protected void initListeners() {
        nextButton.setOnClickListener(this);
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_pswd_next:
			newPassword = newPasswordEditText.getText().toString();
			confirmPassword = confirmPasswordEditText.getText().toString();
			if (newPassword == null || "".equals(newPassword)) {
				ToastUtil.showToast(context, getResources().getString(R.string.reset_password_input_password));
				newPasswordEditText.requestFocus();
			} else {
				// For example Doctor_1 passes, 9abcdef fails on its first character, and a
				// 19-character password fails the length.
				Pattern password = Pattern.compile("^[a-zA-Z]{1}[0-9a-zA-Z_]{5,17}$");
				Matcher pswdMatcher = password.matcher(newPassword);
				if (!pswdMatcher.matches()) {
					ToastUtil.showToast(context, getResources().getString(R.string.reset_password_format_error));
					newPasswordEditText.requestFocus();
				} else {
					if (confirmPassword == null || "".equals(confirmPassword)) {
						ToastUtil.showToast(context, getResources().getString(R.string.reset_password_input_password_again));
						confirmPasswordEditText.requestFocus();
					} else if(!confirmPassword.equals(newPassword)) {
						ToastUtil.showToast(context, getResources().getString(R.string.reset_password_different));
						confirmPasswordEditText.requestFocus();
					} else {
                        // Set after the request and not reset in this class, so further taps send
                        // nothing.
                        if (!submitting) {
                            updatePassword(newPassword);
                            submitting = true;
                        }
					}
				}
			}
			break;
		default:
			break;
		}
	}

    private void updatePassword(String rawPassword) {
        Map<String, String> params = new HashMap();
        params.put("token", token);
        params.put("password", PasswordEncoder.encode(rawPassword));
        // The phone is appended to the URL, while token and encoded password go in the params map.
        HttpManager.doJsonObjectRequest(false, ApiUrls.LOGIN_UPDATE_FORGET_PASSWORD_URL + phone,
                params, new ResetPswdCallback(this));
    }
}
