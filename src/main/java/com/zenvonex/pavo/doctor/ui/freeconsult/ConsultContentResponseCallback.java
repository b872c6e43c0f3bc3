/*
 * Handles the server reply for a consultation's content on behalf of ConsultContentDetailActivity,
 * writing straight into its fields. A reply with code 1 has its results member parsed into a
 * PatientInfoItem, which is stored as consultationDetail; the title bar is then built and the
 * loading view hidden. Any other code, or a body that is not JSON, shows a toast and leaves the
 * loading layout in its failed state.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.view.View;

import com.google.gson.Gson;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.PatientInfoItem;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

class ConsultContentResponseCallback implements HttpManager.HttpCallback {
	final ConsultContentDetailActivity activity;

	ConsultContentResponseCallback(ConsultContentDetailActivity act) {
		this.activity = act;
	}

	@Override
	public void onFailure(String httpErrorMsg) {
		// A network failure shows a toast and switches the loading layout to its failed state.
		ToastUtil.showToast(activity.context, activity.getResources()
		          .getString(R.string.msg_http_error_operate_failure));
		activity.loadingLayout.showFailed();
	}

	@Override
	public void onSuccess(String responseBody) {
		JSONObject json;
		try {
			json = new JSONObject(responseBody);
			// optInt yields 0 when code is absent, so a reply without a code takes the failure
			// branch.
			int code = json.optInt("code");
			if (1 == code) {
				// 0：失败 1：成功
				String consultation = json.optString("results");

				Gson gson = GsonUtils.getGson();

				Type type = new ConsultContentTypeToken(this)
						        .getType();

				PatientInfoItem result = gson.fromJson(consultation, type);
				
				activity.consultationDetail = result;
				activity.initTitleBar();
				activity.loadingView.setVisibility(View.GONE);
			} else {
				// 失败时
				ToastUtil.showToast(activity.context,
						json.optString("message"));
				activity.loadingLayout.showFailed();
			}
		} catch (JSONException e) {
			activity.loadingLayout.showFailed();
			ToastUtil.showToast(activity.context, activity.getResources()
		          .getString(R.string.msg_json_error));
			e.printStackTrace();
		}
	}
}
