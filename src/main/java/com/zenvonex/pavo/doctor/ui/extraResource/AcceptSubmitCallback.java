/*
 * Handles the server's answer to the accept submission and clears the activity's submitting flag
 * on every outcome. On code 1 it returns RESULT_OK with an empty intent to the caller and
 * finishes. The server message is toasted whether or not code is 1.
 */
package com.zenvonex.pavo.doctor.ui.extraResource;

import android.app.Activity;
import android.content.Intent;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AcceptSubmitCallback implements HttpManager.HttpCallback {

	final ExtraResourceAcceptActivity activity;
	
	AcceptSubmitCallback(ExtraResourceAcceptActivity act) {
		activity = act;
	}
	
	@Override
	public void onSuccess(String result) {
		// The flag is cleared before parsing, so a malformed reply also releases it.
		activity.submitting = false;
		try {
			JSONObject json = new JSONObject(result);
			int code = json.optInt("code");
			if(1 == code) {
				Intent intent = new Intent();
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
			ToastUtil.showToast(activity.context, json.optString("message"));
		} catch (JSONException e) {
			ToastUtil.showToast(activity.context, activity.getResources().getString(R.string.msg_json_error));
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String error) {
		activity.submitting = false;
		ToastUtil.showToastOrRes(activity.context, error, R.string.msg_http_error_operate_failure);
	}

}
