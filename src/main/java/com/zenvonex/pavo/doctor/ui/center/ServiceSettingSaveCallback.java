/*
 * Handles the save reply for ServiceSettingActivity's service settings. On code "1" it calls
 * saveServicePrices, then stores the two service switches as 1 or 0 through UserManager and leaves
 * the screen open. Other codes, bad JSON and network failures only show a toast.
 */
package com.zenvonex.pavo.doctor.ui.center;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.entity.ServicesSetting;
import com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ServiceSettingSaveCallback implements HttpCallback {
	
	final ServiceSettingActivity activity;
	
	ServiceSettingSaveCallback(ServiceSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			String code = json.optString("code");
			String message = json.optString("message");
			if ("1".equals(code)) {
				// Prices are handled before the config is stored; a missing code reads as an empty
				// string and takes the error branch.
				activity.saveServicePrices();
				
				// 更新服务配置
				ServicesSetting serviceConfig = new ServicesSetting();
				serviceConfig.extraResource = activity.extraResourceEnabled ? 1 : 0;
				serviceConfig.freeConsultation = activity.freeConsultationEnabled ? 1 : 0;
				UserManager.getInstance().saveServiceConfig(activity.getApplicationContext(), serviceConfig);
			} else {
				ToastUtil.showToastOrRes(activity.getApplicationContext(), message, R.string.msg_json_error);
			}
		} catch (JSONException e) {
			ToastUtil.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.msg_json_error));
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String response) {
		// On network failure the toast gets the response text along with the lock-reset failure
		// string resource.
		ToastUtil.showToastOrRes(activity.getApplicationContext(), response, R.string.service_lock_reset_failed);
	}

}
