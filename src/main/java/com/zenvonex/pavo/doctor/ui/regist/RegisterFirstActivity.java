/*
 * First registration screen. It checks the typed phone number and asks the server to send an SMS
 * code, then checks the code's format and asks the server to verify phone and code together.
 * AuthCodeCallback and PhoneVerifyCallback receive those replies with this activity.
 * RegisterFirstCountdownHandler and RegisterFirstCountdownTask share countdownSeconds,
 * countdownHandler, countdownTask and getAuthCodeButton with it to run the resend countdown. One
 * flag per request kind in codeRequestSent stops repeated taps while set, and onPause clears both.
 * Next only proceeds while the terms toggle is on.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.events.ApiUrls;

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

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.ui.WebviewActivity;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterFirstActivity extends BaseActivity implements View.OnClickListener {
    static final int MSG_COUNTDOWN = 1;

	Context context = this;
	/**
	 * Read and decremented by RegisterFirstCountdownHandler, which restores it to 60 when a
	 * countdown ends.
	 */
	int countdownSeconds = 60;
    /**
     * Package-private so the countdown handler can change its text and background.
     */
    TextView getAuthCodeButton;
	private TextView nextButton;
	private EditText phoneEditText;
	private EditText authCodeEditText;
	private ImageView agreeIcon;
	private TextView agreeText;
	private String phoneNumber;
	private String authCode;
	String token;
	/**
	 * Starts true, so Next is allowed until the user taps the toggle off.
	 */
	private boolean agreed = true;
    /**
     * Created during construction on the main thread, so this no-argument Handler posts to the
     * main looper.
     */
    Handler countdownHandler = new RegisterFirstCountdownHandler(this);
    Runnable countdownTask = new RegisterFirstCountdownTask(this);
    // 获取验证码/验证手机号 两个操作, 防止重复请求
    boolean[] codeRequestSent = new boolean[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_first;
    }

    @Override
    protected void initViews() {
        phoneEditText = (EditText) findViewById(R.id.register_first_phone_number);
        authCodeEditText = (EditText) findViewById(R.id.register_first_authcode);
        getAuthCodeButton = (TextView) findViewById(R.id.register_first_get_authcode);
        agreeIcon = (ImageView) findViewById(R.id.register_first_agree_icon);
        agreeText = (TextView) findViewById(R.id.register_first_agree);
        nextButton = (TextView) findViewById(R.id.register_first_next);
    }

    @Override
    protected void initListeners() {
        getAuthCodeButton.setOnClickListener(this);
        agreeIcon.setOnClickListener(this);
        agreeText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_first_get_authcode:
            phoneNumber = phoneEditText.getText().toString();
            if (StringUtils.isEmpty(phoneNumber) || phoneNumber == null) {
                ToastUtil.showToast(context, getResources().getString(R.string.register_first_phone_hint));
                phoneEditText.requestFocus();
            } else {
                // Eleven digits, a leading 1 and a second digit from 3 to 9. For example
                // 13812345678 matches, 12812345678 fails at the second digit and a ten-digit
                // number fails the length.
                Pattern phonePattern = Pattern.compile("^[1][3-9]{1}[0-9]{9}$");
                Matcher phoneMatcher = phonePattern.matcher(phoneNumber);
                if (!phoneMatcher.matches()) {
                    ToastUtil.showToast(context, getResources().getString(R.string.register_first_input_right_phone));
                    phoneEditText.requestFocus();
                } else {
                    // The flag is set after the call, and later taps are ignored while it stays
                    // set.
                    if (!codeRequestSent[0]) {
                        requestAuthCode(phoneNumber);
                        codeRequestSent[0] = true;
                    }
                }
            }
			break;
		case R.id.register_first_agree_icon:
			// The icon is chosen from the old value before agreed is inverted.
			if (agreed) {
				agreeIcon.setImageResource(R.drawable.seen_contract_not);
			} else {
                agreeIcon.setImageResource(R.drawable.seen_contract);
			}
			agreed = !agreed;
			break;
		case R.id.register_first_agree:
			// Opens the user protocol in WebviewActivity through the url and title extras.
			Intent termIntent = new Intent(context, WebviewActivity.class);
			termIntent.putExtra("url", ApiUrls.USER_PROTOCOL_URL);
			termIntent.putExtra("title", getResources().getString(R.string.register_terms));
			startActivity(termIntent);
			break;
		case R.id.register_first_next:
			// Checked first, so with the toggle off nothing is validated or sent.
			if (!agreed) {
				ToastUtil.showToast(context, getResources().getString(R.string.register_first_agree_terms_tips));
			} else {
                // Re-read here because the phone may have been edited since the code was
                // requested.
                phoneNumber = phoneEditText.getText().toString();
                authCode = authCodeEditText.getText().toString();
                if (StringUtils.isEmpty(phoneNumber) || phoneNumber == null) {
                    ToastUtil.showToast(context, getResources().getString(R.string.register_first_phone_hint));
                    phoneEditText.requestFocus();
                } else {
                    Pattern phonePattern = Pattern.compile("^[1][3-9]{1}[0-9]{9}$");
                    Matcher phoneMatcher = phonePattern.matcher(phoneNumber);
                    if (!phoneMatcher.matches()) {
                        ToastUtil.showToast(context, getResources().getString(R.string.register_first_input_right_phone));
                        phoneEditText.requestFocus();
                    } else {
                        if (StringUtils.isEmpty(authCode) || authCode == null) {
                            ToastUtil.showToast(context, getResources().getString(R.string.register_first_code_hint));
                            authCodeEditText.requestFocus();
                        } else {
                            // Exactly six digits. For example 123456 passes, while 12345 and
                            // 12345a fail.
                            Pattern codePattern = Pattern.compile("^[0-9]{6}$");
                            Matcher codeMatcher = codePattern.matcher(authCode);
                            if (!codeMatcher.matches()) {
                                ToastUtil.showToast(context, getResources().getString(R.string.register_first_input_right_authcode));
                                authCodeEditText.requestFocus();
                            } else {
                                // Uses its own flag, so a set code-request flag does not block
                                // verification.
                                if (!codeRequestSent[1]) {
                                    validateAuthCode(phoneNumber, authCode);
                                    codeRequestSent[1] = true;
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
			// Back finishes the screen, and the event is still handed on to super.
			finish();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}


    private void requestAuthCode(String phoneNumber) {
        // The phone number is appended directly to REGISTER_CAPTCHA_URL, and the reply goes to
        // AuthCodeCallback.
        HttpManager.doStringRequest(false, 0
                , ApiUrls.REGISTER_CAPTCHA_URL + phoneNumber,
                null, null, new AuthCodeCallback(this));
    }

	private void validateAuthCode(String phoneNumber, String authCode) {
        // For 13812345678 and 123456 the URL ends in 13812345678?captcha=123456.
        // PhoneVerifyCallback also receives the phone number.
        HttpManager.doStringRequest(false, 0
                , ApiUrls.REGISTER_VALIDATE_CAPTCHA_URL + phoneNumber + "?captcha=" + authCode,
                null, null, new PhoneVerifyCallback(this, phoneNumber));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing both flags lets each request be sent again once the screen is back.
        for (int i = 0; i < codeRequestSent.length; i++) {
            codeRequestSent[i] = false;
        }
        // Hides the soft keyboard through the decor view's window token while the screen is
        // paused.
        InputMethodManager m = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
