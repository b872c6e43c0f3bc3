/*
 * Handles the password-reset reply. The submitting flag is cleared in every outcome. On code 1 the
 * screen opens LoginActivity and closes. The server message is toasted after a parsed reply, and a
 * fallback message appears on bad JSON or a failed request.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class ResetPswdCallback implements HttpManager.HttpCallback {
	final ResetPswdActivity	activity;

	ResetPswdCallback(ResetPswdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		activity.submitting = false;

		try {
			JSONObject root = new JSONObject(t);

			if (1 == root.optInt("code")) {

				Intent intent = new Intent(activity.context, LoginActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
			// The message is shown even after finish(), through activity.context.
			ToastUtil.showToast(activity.context, root.optString("message"));
		} catch (JSONException e) {
			ToastUtil.showToast(activity.context, activity.getResources().getString(R.string.msg_json_error));
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String strMsg) {
		activity.submitting = false;
		// The server text is shown when there is any; otherwise msg_http_error_operate_failure is
		// shown.
		ToastUtil.showToastOrRes(activity.context, strMsg, R.string.msg_http_error_operate_failure);
	}
}
