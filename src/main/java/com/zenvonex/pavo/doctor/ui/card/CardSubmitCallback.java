/*
 * Handles the server reply to submitting the customized card. A code of "1" in the JSON body shows
 * a success toast and finishes CustomizedCardActivity. Any other code, malformed JSON or a
 * transport failure shows the failure toast and keeps the form open, so the user can submit again.
 */
package com.zenvonex.pavo.doctor.ui.card;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人名片提交的回调
 * 
 */
class CardSubmitCallback implements HttpManager.HttpCallback {
	final CustomizedCardActivity activity;

	CardSubmitCallback(CustomizedCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String json) {
		try {
			JSONObject response = new JSONObject(json);
			String code = response.optString("code");
			// Success is judged only by the string form of code; a numeric 1 also matches, because
			// optString converts it to "1".
			if ("1".equals(code)) {
				ToastUtil.showToast(activity.getApplicationContext(),activity.getResources()
						.getString(R.string.active_custom_card_success));
				activity.finish();
			} else {
				ToastUtil.showToast(activity.getApplicationContext(),activity.getResources()
						.getString(R.string.active_custom_card_failed));
			}
		} catch (JSONException e) {
			// Malformed JSON is logged and shown as a failure; the screen stays open.
			e.printStackTrace();
			ToastUtil.showToast(activity.getApplicationContext(),activity.getResources()
					.getString(R.string.active_custom_card_failed));
		}
	}

	@Override
	public void onFailure(String error) {
		ToastUtil.showToastOrRes(activity.getApplicationContext(), error, R.string.active_custom_card_failed);
	}
}
