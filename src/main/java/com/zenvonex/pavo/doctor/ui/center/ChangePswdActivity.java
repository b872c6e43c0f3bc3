/*
 * Validates the old, new and repeated passwords in order. When all of them pass, it sends the
 * current user id and the encoded old and new passwords to the password update endpoint, and
 * ChangePswdCallback receives the reply. The submitting flag keeps another tap from sending a
 * second request while it is set.
 */
package com.zenvonex.pavo.doctor.ui.center;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.crypto.PasswordEncoder;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class ChangePswdActivity extends BaseActivity implements View.OnClickListener {
	Context activityContext = this;

	private EditText oldPswdInput;
	private EditText newPswdInput;
	private EditText confirmPswdInput;

	private String oldPswd;
	private String newPswd;
	private String confirmPswd;

	private TextView nextButton;

	/**
	 * Set just before updatePassword runs; while it is true, further taps with valid input send no
	 * request.
	 */
	boolean submitting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_change_pswd;
	}

	@Override
	protected void initViews() {
		/* 获取控件 */
		oldPswdInput = (EditText) findViewById(R.id.change_pswd_old);
		newPswdInput = (EditText) findViewById(R.id.change_pswd_new);
		confirmPswdInput = (EditText) findViewById(R.id.change_pswd_renew);
		nextButton = (TextView) findViewById(R.id.change_pswd_next);
	}

	@Override
	protected void initListeners() {
		/* 设置标监听器 */
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View viewParam) {
		switch (viewParam.getId()) {
		case R.id.change_pswd_next:
			oldPswd = oldPswdInput.getText().toString();
			newPswd = newPswdInput.getText().toString();
			confirmPswd = confirmPswdInput.getText().toString();
			// A password must start with one letter followed by 5 to 17 letters, digits or
			// underscores, so 6 to 18 characters in all. For example, a12345 matches, while 1abcde
			// and abc12 do not.
			Pattern pattern = Pattern.compile("^[a-zA-Z]{1}[0-9a-zA-Z_]{5,17}$");
			// Checks run top to bottom and stop at the first failure, which shows its message and
			// focuses that field. The old password must also match the format.
			if (oldPswd == null || "".equals(oldPswd)) {
				ToastUtil.showToast(activityContext, getResources().getString(R.string.change_pswd_old_pswd));
				oldPswdInput.requestFocus();
			} else if (!pattern.matcher(oldPswd).matches()) {
				ToastUtil.showToast(activityContext, getResources().getString(R.string.change_pswd_format_error));
				oldPswdInput.requestFocus();
			} else if (newPswd == null || "".equals(newPswd)) {
				ToastUtil.showToast(activityContext, getResources().getString(R.string.change_pswd_new_pswd));
				newPswdInput.requestFocus();
			} else if (!pattern.matcher(newPswd).matches()) {
				ToastUtil.showToast(activityContext, getResources().getString(R.string.change_pswd_format_error));
				newPswdInput.requestFocus();
			} else if (confirmPswd == null || "".equals(confirmPswd)) {
				ToastUtil.showToast(activityContext, getResources().getString(R.string.change_pswd_new_pswd_again));
				confirmPswdInput.requestFocus();
			} else if (!confirmPswd.equals(newPswd)) {
				ToastUtil.showToast(activityContext, getResources().getString(R.string.change_pswd_password_different));
				confirmPswdInput.requestFocus();
			} else {
				if (!submitting) {
					submitting = true;
					updatePassword(oldPswd, newPswd);
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 按返回键时关闭当前界面
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void updatePassword(String oldPassword, String newPassword) {
		Map<String, String> params = new HashMap<String, String>();
		// getAccountInfo must return an account here, since the user id is read from it.
		params.put("userId", UserManager.getInstance().getAccountInfo().getUserId());
		// Both passwords go through PasswordEncoder before sending; the repeated entry is not
		// sent.
		params.put("oldPassword", PasswordEncoder.encode(oldPassword));
		params.put("password", PasswordEncoder.encode(newPassword));
		String url = ApiUrls.UPDATE_PASSWORD_URL;
		HttpManager.doJsonObjectRequest(true, url, params, new ChangePswdCallback(this));
	}
}
