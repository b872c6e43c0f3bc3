/*
 * Fills the accept screen's pickup and visit address fields from the server's reply to an info
 * request. A code other than 1 toasts the server message, and a JSON error or HTTP failure toasts
 * a fixed error text instead.
 */
package com.zenvonex.pavo.doctor.ui.extraResource;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AcceptInfoCallback implements HttpManager.HttpCallback {

	final ExtraResourceAcceptActivity activity;
	
	AcceptInfoCallback(ExtraResourceAcceptActivity act) {
		activity = act;
	}
	
	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			int code = json.optInt("code");
			if(1 == code) {
				// optString returns "" for a missing key and "null" for a JSON null, so both cases
				// skip the fill. A results value that is present but not an object still makes
				// getJSONObject throw, which lands in the catch.
				if (!"null".equals(json.optString("results")) && !"".equals(json.optString("results"))) {
					JSONObject jsonObject = json.getJSONObject("results");
					activity.retrieveAddrEdit.setText(jsonObject.optString("retrieveAddress"));// 取件地址
					activity.diagAddrEdit.setText(jsonObject.optString("diagnosisAddress"));// 就诊地址
				}
			}
			else {
				ToastUtil.showToast(activity.context, json.optString("message"));
			}
		} catch (JSONException e) {
			ToastUtil.showToast(activity.context, activity.getResources().getString(R.string.msg_json_error));
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String error) {
		ToastUtil.showFirstNonEmptyToast(activity.context, error, activity.getResources().getString(R.string.msg_http_error_get_data_failed));
	}

}
