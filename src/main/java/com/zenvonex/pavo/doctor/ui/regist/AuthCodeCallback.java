/*
 * Handles the reply to a verification-code request on the first registration screen. On code 1 it
 * starts the countdown, and it toasts the server message in every parsed case.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class AuthCodeCallback implements HttpManager.HttpCallback {
	final RegisterFirstActivity	activity;

	AuthCodeCallback(RegisterFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		// The in-flight flag is cleared before the reply is parsed, so another request can be sent
		// whatever the reply holds.
		activity.codeRequestSent[0] = false;

		try {
			JSONObject root = new JSONObject(t);

			if (1 == root.optInt("code")) {
				// A 1 ms delay starts countdownTask almost at once; from then on the task reposts
				// itself every second.
				activity.countdownHandler.postDelayed(activity.countdownTask, 1);
			}
			ToastUtil.showToast(activity.context, root.optString("message"));
		} catch (JSONException e) {
			ToastUtil.showToast(activity.context, activity.getResources().getString(R.string.msg_json_error));
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String strMsg) {
		ToastUtil
				.showFirstNonEmptyToast(activity.context, strMsg, activity.getResources().getString(R.string.msg_get_authcode_failed));
		activity.codeRequestSent[0] = false;
	}
}
