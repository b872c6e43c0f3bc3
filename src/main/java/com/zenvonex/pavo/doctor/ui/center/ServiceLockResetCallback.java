/*
 * Handles the service lock reset reply for ServiceSettingActivity. On code "1" it shows a toast,
 * stores the activity's two service switches through UserManager and closes the screen. Other
 * codes and unparsable JSON only show an error toast.
 */
package com.zenvonex.pavo.doctor.ui.center;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.entity.ServicesSetting;
import com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ServiceLockResetCallback implements HttpCallback {
	
	final ServiceSettingActivity activity;
	
	ServiceLockResetCallback(ServiceSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			// optString returns an empty string for a missing key, so a reply without code takes
			// the error branch.
			String code = json.optString("code");
			String message = json.optString("message");
			if ("1".equals(code)) {
				ToastUtil.showToastOrRes(activity.getApplicationContext(), message, R.string.service_lock_reset_success);
				// 更新服务配置
				ServicesSetting serviceConfig = new ServicesSetting();
				// Each switch is stored as 1 or 0; for example, extraResource on and free
				// consultation off saves 1 and 0.
				serviceConfig.extraResource = activity.extraResourceEnabled ? 1 : 0;
				serviceConfig.freeConsultation = activity.freeConsultationEnabled ? 1 : 0;
				UserManager.getInstance().saveServiceConfig(activity.getApplicationContext(), serviceConfig);
				
				// The screen closes only after the config has been saved.
				activity.finish();
			} else {
				ToastUtil.showToastOrRes(activity.getApplicationContext(), message, R.string.msg_json_error);
			}
		} catch (JSONException e) {
			ToastUtil.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.msg_json_error));
			e.printStackTrace();
		}
	}

	/**
	 * On network failure the screen stays open and a message is shown.
	 */
	@Override
	public void onFailure(String response) {
		ToastUtil.showToastOrRes(activity.getApplicationContext(), response, R.string.msg_json_error);
	}

}
