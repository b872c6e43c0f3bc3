/*
 * Second registration screen. It receives the phone and token through Intent extras, lets the user
 * choose a username and password, and submits them. When the username field loses focus, the
 * server checks the name through UsernameCheckCallback. Next runs the local checks in order and
 * stops at the first failure with a toast and focus on that field. Only when all checks pass does
 * it send the register request. The submitting flag keeps repeated taps from sending more than one
 * request and is not reset in this class.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.crypto.PasswordEncoder;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterSecondActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
	/**
	 * Extra keys read in initViews. A missing extra comes back as null, and that null goes into
	 * the register params.
	 */
	public static final String EXTRA_TOKEN = "token";
	public static final String EXTRA_PHONE = "phone";
	private String token;
	String phone;
	Context context = this;
	EditText userNameEditText;
	private EditText passwordEditText;
	private EditText rePasswordEditText;
	private TextView nextButton;
	private String userName;
	private String password;
	private String rePassword;
	boolean submitting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_second;
    }

    @Override
    protected void initViews() {
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        token = getIntent().getStringExtra(EXTRA_TOKEN);

        userNameEditText = (EditText) findViewById(R.id.register_second_user_name);
        passwordEditText = (EditText) findViewById(R.id.register_second_pswd);
        rePasswordEditText = (EditText) findViewById(R.id.register_second_repswd);
        nextButton = (TextView) findViewById(R.id.register_second_next);
    }

    @Override
    protected void initListeners() {
        userNameEditText.setOnFocusChangeListener(this);
        passwordEditText.setOnFocusChangeListener(this);
        rePasswordEditText.setOnFocusChangeListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.register_second_user_name:
			try {
				// Encoded on every focus change, gained or lost, because the name is placed in a
				// URL. A space becomes + and Chinese characters become %-escaped UTF-8 bytes.
				userName  = URLEncoder.encode(userNameEditText.getText().toString(),"UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The server check runs only when focus leaves the field and the encoded name is not
			// empty.
			if (!hasFocus) {
				if (userName != null && !"".equals(userName)) {
					checkUsername(userName);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_second_next:
			// Takes the raw text and replaces the encoded value from onFocusChange. The regexes
			// and the register request therefore see the name as typed.
			userName = userNameEditText.getText().toString();
			password = passwordEditText.getText().toString();
			rePassword = rePasswordEditText.getText().toString();
			if (userName == null || "".equals(userName)) {
				ToastUtil.showToast(context, getResources().getString(R.string.register_second_input_name));
				userNameEditText.requestFocus();
			} else {
				// 2 to 20 ASCII letters, digits, underscores or CJK ideographs U+4E00 to U+9FFF.
				// For example doctor_li and 李医生 pass, while a single character or a name with a
				// space fails.
				Pattern usernameReg = Pattern.compile("^[a-zA-Z0-9_\u4e00-\u9fff]{2,20}$");
				Matcher userNameMatcher = usernameReg.matcher(userName);
				if (!userNameMatcher.matches()) {
					ToastUtil.showToast(context, getResources().getString(R.string.register_second_username_format_error));
					userNameEditText.requestFocus();
				} else {
					Pattern number = Pattern.compile("^[0-9]*$");//用户名全是数字不让提交
					Matcher numberMatcher = number.matcher(userName);
					// A second rule: 123456 passes the pattern above but is rejected here for
					// being all digits.
					if (numberMatcher.matches()) {
						ToastUtil.showToast(context, getResources().getString(R.string.register_second_username_format_error_notallnum));
						userNameEditText.requestFocus();
					} else {
						if (password == null || "".equals(password)) {
							ToastUtil.showToast(context, getResources().getString(R.string.register_second_input_password));
							passwordEditText.requestFocus();
						} else {
							// A letter followed by 5 to 17 letters, digits or underscores, so 6 to
							// 18 characters in total. For example a12345 passes, 1abcde fails on
							// its first character and abc is too short.
							Pattern passwordPattern = Pattern.compile("^[a-zA-Z]{1}[0-9a-zA-Z_]{5,17}$");
							Matcher passwordMatcher = passwordPattern.matcher(password);
							if (!passwordMatcher.matches()) {
								ToastUtil.showToast(context,getResources().getString(R.string.register_second_password_format_error));
								passwordEditText.requestFocus();
							} else {
								if (rePassword == null || "".equals(rePassword)) {
									ToastUtil.showToast(context, getResources().getString(R.string.register_second_input_password_again));
									rePasswordEditText.requestFocus();
								}else if(!rePassword.equals(password)) {
									ToastUtil.showToast(context,getResources().getString(R.string.register_second_password_different));
									rePasswordEditText.requestFocus();
								} else {
									// The flag is set after sending, so further taps send nothing.
									if (!submitting) {
										registerAccount(userName, password);
										submitting = true;
									}
								}
							}
						}
					}
				}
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
			finish();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}


	private void checkUsername(String userName) {
        // The URL is built from the field this.userName. At the only call site, that field holds
        // the same encoded value as the argument.
        HttpManager.doStringRequest(false, 0
                ,ApiUrls.CHECK_USERNAME_URL+ this.userName, null, null,new UsernameCheckCallback(this));
    }

	private void registerAccount(String userName, String rawPassword) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("token", token);
		params.put("username", userName);
		// Only the encoded password is sent. Phone and token come from the Intent extras.
		params.put("password", PasswordEncoder.encode(rawPassword));
        // RegisterCallback receives the username as typed along with this activity.
        HttpManager.doJsonObjectRequest(false, ApiUrls.SAVE_ACCOUNT_INFO_URL,
                params, new RegisterCallback(this,userName));
    }
}
