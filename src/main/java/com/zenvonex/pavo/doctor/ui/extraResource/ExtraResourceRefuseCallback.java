/*
 * Handles the server reply to a refuse request from ExtraResourceRefuseActivity. Both outcomes
 * clear the activity's submitting flag. A reply whose code is 1 returns RESULT_OK and closes the
 * activity. The server message, a JSON error or an HTTP error is then shown as a toast.
 */
package com.zenvonex.pavo.doctor.ui.extraResource;

import android.app.Activity;
import android.content.Intent;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Description : 拒绝接口返回结果处理
 *
 */
class ExtraResourceRefuseCallback implements HttpCallback {
	
	final ExtraResourceRefuseActivity activity;
	
	ExtraResourceRefuseCallback(ExtraResourceRefuseActivity act) {
		activity = act;
	}
	
	@Override
	public void onSuccess(String result) {
		// Cleared before parsing, so the flag is reset even when the JSON parsing throws.
		activity.submitting = false;
		try {
			JSONObject jsonObject = new JSONObject(result);
			int state = jsonObject.optInt("code");
			if (1 == state) {
				Intent data = new Intent();
				activity.setResult(Activity.RESULT_OK, data);
				activity.finish();				
			}
			// Runs for every parsed reply, including after finish(), so the server message is
			// shown on success and on failure alike.
			ToastUtil.showToast(activity.context,
					jsonObject.optString("message"));
		} catch (JSONException e) {
			ToastUtil.showToast(activity.context, activity.getResources()
					.getString(R.string.msg_json_error));
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String error) {
		activity.submitting = false;
		ToastUtil.showFirstNonEmptyToast(activity.context, error, activity
				.getResources().getString(R.string.msg_http_error_operate_failure));
	}

}
