/*
 * First step of password recovery: the user enters a phone number, requests a verification code
 * and then submits it. Both buttons validate the input locally before sending a GET request. A
 * flag for each button blocks a second request until its callback clears the flag. A successful
 * code request starts the shared countdown runnable and handler, which relabel the get-code button
 * once a second, and a successful validation moves on to the next screen.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPswdActivity extends BaseActivity implements OnClickListener {

	Context context = this;

	private EditText phoneInput;
	private EditText authCodeInput;

	private TextView nextButton;

	/**
	 * Package-visible so the countdown handler can change its background and text.
	 */
	TextView getCodeButton;

	private String phone;
	private String authCode;
	/**
	 * Filled by the validation callback from the server reply and passed on to the reset screen.
	 */
	String token;

	/**
	 * 防止对同一按钮多次操作
	 */
	boolean[] requestSent = new boolean[2];

	/** 获取验证码计数器 */
	int countdownSeconds = 60;
	/**
	 * Created with the activity on the main thread, so tick messages and label changes run on the
	 * UI thread.
	 */
	Handler countdownHandler = new CountdownHandler(this);
	Runnable countdownRunnable = new CountdownRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
	protected int getLayoutId() {
		return R.layout.activity_forget_pswd;
	}

	@Override
	protected void initViews() {
		phoneInput = (EditText) findViewById(R.id.forget_pswd_phone_number);
		authCodeInput = (EditText) findViewById(R.id.forget_pswd_auth_code);

		getCodeButton = (TextView) findViewById(R.id.forget_pswd_get_authcode);
		nextButton = (TextView) findViewById(R.id.forget_pswd_next);
	}

	@Override
	protected void initListeners() {
		getCodeButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.forget_pswd_get_authcode:
			phone = phoneInput.getText().toString();
			// An empty field shows a prompt and returns focus to the phone input without sending
			// any request.
			if ("".equals(phone) || phone == null) {
				ToastUtil.showToast(context, getResources().getString(
						R.string.forgot_password_input_phone));
				phoneInput.requestFocus();
			} else {
				// Accepts 11 digits that start with 1 and whose second digit is 3 to 9; for
				// example, 13812345678 matches but 12812345678 does not.
				Pattern pattern = Pattern.compile("^[1][3-9]{1}[0-9]{9}$");
				Matcher matcher = pattern.matcher(phone);
				if (matcher.matches()) {
					// Index 0 guards the get-code button: while a request is pending, further taps
					// are ignored until GetCaptchaCallback resets the flag.
					if (!requestSent[0]) {
						requestCaptcha(phone);
						requestSent[0] = true;
					}
				} else {
					ToastUtil
							.showToast(
									context,
									getResources()
											.getString(
													R.string.forgot_password_input_right_phone));
					phoneInput.requestFocus();
				}
			}
			break;
		case R.id.forget_pswd_next:
			phone = phoneInput.getText().toString();
			authCode = authCodeInput.getText().toString();
			if ("".equals(phone) || phone == null) {
				ToastUtil.showToast(context, getResources().getString(
						R.string.forgot_password_input_phone));
				phoneInput.requestFocus();
			} else {
				Pattern pattern = Pattern.compile("^[1][3-9]{1}[0-9]{9}$");
				Matcher matcher = pattern.matcher(phone);
				if (matcher.matches()) {
					if ("".equals(authCode) || authCode == null) {
						ToastUtil.showToast(context, getResources().getString(
								R.string.forgot_password_input_code));
						authCodeInput.requestFocus();
					} else {

						// The code must be exactly six digits, so 12345 and 12a456 are both
						// rejected locally.
						pattern = Pattern.compile("^[0-9]{6}$");
						matcher = pattern.matcher(authCode);
						if (matcher.matches()) {
							// Index 1 guards the next button in the same way and is reset by
							// ValidateCaptchaCallback.
							if (!requestSent[1]) {
								validateCaptcha(phone, authCode);
								requestSent[1] = true;
							}
						} else {
							ToastUtil
									.showToast(
											context,
											getResources()
													.getString(
															R.string.forgot_password_input_right_authcode));
							authCodeInput.requestFocus();
						}
					}
				} else {
					ToastUtil
							.showToast(
									context,
									getResources()
											.getString(
													R.string.forgot_password_input_right_phone));
					phoneInput.requestFocus();
				}
			}
			break;

		default:
			break;
		}
	}

    /**
     * 获取验证码
     *
     * @param phoneStr 电话号码
     */
    private void requestCaptcha(String phoneStr) {
        // The phone number is appended directly to the endpoint path.
        String url = ApiUrls.LOGIN_CAPTCHA_URL + phoneStr;

        HttpManager.doStringRequest(false, Request.Method.GET, url, null, null,
                new GetCaptchaCallback(this));
    }

    /**
     * 校验验证码
     *
     * @param phoneStr     电话号码
     * @param captchaCodes 验证码
     */
    private void validateCaptcha(final String phoneStr, String captchaCodes) {
        // Sends the phone in the path and the code as the captcha query parameter; the phone is
        // also handed to the callback for the next screen.
        String url = ApiUrls.LOGIN_VALIDATE_CAPTCHA_URL + phoneStr + "?captcha="
                + captchaCodes;

        HttpManager.doStringRequest(false, Request.Method.GET, url, null, null,
                new ValidateCaptchaCallback(this, phoneStr));
	}

    @Override
    protected void onPause() {
        // Hides the soft keyboard whenever the screen is paused, using the decor view's window
        // token.
        super.onPause();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * The message code that CountdownRunnable sends and CountdownHandler handles.
     */
    static final int MSG_COUNTDOWN = 1;
}
