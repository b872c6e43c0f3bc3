/*
 * Handles the reply to the detail screen's cancel action and clears cancelPending on every
 * outcome. On code 1 it calls initTitleBar on the activity, and it toasts the server message
 * either way.
 */
package com.zenvonex.pavo.doctor.ui.extraResource;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DetailActionCallback implements HttpManager.HttpCallback {

	final ExtraResourceDetailActivity activity;
	
	DetailActionCallback(ExtraResourceDetailActivity act) {
		activity = act;
	}
	
	@Override
	public void onSuccess(String result) {
		activity.cancelPending = false;
		try {
			JSONObject json = new JSONObject(result);
			int code = json.optInt("code");
			if(1 == code) {
				// This is the same call DetailRetryListener makes on retry, so a successful action
				// leads into that same path.
				activity.initTitleBar();
			}
			ToastUtil.showToast(activity.context, json.optString("message"));
		} catch (JSONException e) {
			ToastUtil.showToast(activity.context, activity.getResources().getString(R.string.msg_json_error));
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String error) {
		activity.cancelPending = false;
		ToastUtil.showFirstNonEmptyToast(activity.context, error, activity.getResources().getString(R.string.msg_http_error_operate_failure));
	}

}
