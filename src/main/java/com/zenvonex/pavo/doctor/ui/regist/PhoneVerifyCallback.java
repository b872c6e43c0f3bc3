/*
 * Handles the phone-verification reply. It clears codeRequestSent[1]. On code 1 it reads the token
 * and opens the next screen, then closes this one. The server message is toasted after a parsed
 * reply of any code.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class PhoneVerifyCallback implements HttpManager.HttpCallback {
	final RegisterFirstActivity	activity;
	final String			phone;

	PhoneVerifyCallback(RegisterFirstActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onSuccess(String t) {
		activity.codeRequestSent[1] = false;

		try {
			JSONObject root = new JSONObject(t);

			if (1 == root.optInt("code")) {
				// results is read as text and parsed a second time, which works whether it is a
				// nested object or a string of JSON. When results is missing, the empty text
				// throws JSONException and the JSON-error toast is shown.
				JSONObject results = new JSONObject(root.optString("results"));
				activity.token = results.optString("token");
				// An inner code of "2" sends the phone number to PreRegisterFPActivity. Any other
				// value goes on to RegisterSecondActivity with both the phone number and the
				// token.
				if (results.optString("code").equals("2")) {
					Intent intent = new Intent(activity.context, PreRegisterFPActivity.class);
					intent.putExtra("pre_phone_num_1", phone);
					activity.startActivity(intent);
				} else {
					Intent intent = new Intent(activity.context, RegisterSecondActivity.class);
					intent.putExtra("phone", phone);
					intent.putExtra("token", activity.token);
					activity.startActivity(intent);
				}

				activity.finish();
			}
			ToastUtil.showToast(activity.context, root.optString("message"));
		} catch (JSONException e) {
			ToastUtil.showToast(activity.context, activity.getResources().getString(R.string.msg_json_error));
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String strMsg) {
		ToastUtil.showFirstNonEmptyToast(activity.context, strMsg,
				activity.getResources().getString(R.string.msg_http_error_operate_failure));
		// The flag is cleared after the toast, so another verification can be started.
		activity.codeRequestSent[1] = false;
	}
}
