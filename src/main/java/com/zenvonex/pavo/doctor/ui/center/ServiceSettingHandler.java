/*
 * Handles the service settings load for ServiceSettingActivity. The reply is parsed with Gson, and
 * code 1 hands it to handleServiceResponse. Any other code, or a network failure, shows the
 * loading layout's failed state.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.view.View;

import com.google.gson.Gson;
import com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback;
import com.zenvonex.pavo.doctor.response.ApiDetailResponse;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class ServiceSettingHandler implements HttpCallback {
	
	final ServiceSettingActivity activity;
	
	ServiceSettingHandler(ServiceSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		// The loading layout is hidden first; the error branch below brings it back in its failed
		// state and shows the server message as a toast.
		activity.loadingLayout.setVisibility(View.GONE);
		ApiDetailResponse apiResponse = new Gson().fromJson(response, ApiDetailResponse.class);
		if (apiResponse.getCode() == 1) {
			activity.handleServiceResponse(apiResponse);
		} else {
			activity.loadingLayout.showFailed();
			ToastUtil.showToast(activity, apiResponse.getMessage());
		}
	}

	@Override
	public void onFailure(String response) {
		activity.loadingLayout.showFailed();
	}

}
