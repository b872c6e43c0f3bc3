/*
 * Handles the username-check reply. Any code other than 1 moves the focus back to the username
 * field. The server message is toasted in every parsed case. Bad JSON or a failed request shows a
 * fallback toast instead.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class UsernameCheckCallback implements HttpManager.HttpCallback {
	final RegisterSecondActivity	activity;

	UsernameCheckCallback(RegisterSecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		try {
			JSONObject root = new JSONObject(t);

			if (1 != root.optInt("code")) {
				activity.userNameEditText.requestFocus();
			}
			ToastUtil.showToast(activity.context, root.optString("message"));
		} catch (JSONException e) {
			ToastUtil.showToast(activity.context, activity.getResources().getString(R.string.msg_json_error));
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String strMsg) {
		// The server text is shown when it is not empty; otherwise msg_check_username_failed is
		// shown.
		ToastUtil.showFirstNonEmptyToast(activity.context, strMsg,
				activity.getResources().getString(R.string.msg_check_username_failed));
	}
}
