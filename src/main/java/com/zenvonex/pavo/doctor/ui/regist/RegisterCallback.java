package com.zenvonex.pavo.doctor.ui.regist;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class RegisterCallback implements HttpManager.HttpCallback {
	final RegisterSecondActivity	activity;
	final String			phone;

	RegisterCallback(RegisterSecondActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onSuccess(String t) {
		// Reset before parsing so a JSON error still allows resubmitting.
		activity.submitting = false;

		try {
			JSONObject root = new JSONObject(t);

			if (1 == root.optInt("code")) {
				// getJSONObject throws if results is missing, so the JSON-error toast shows and
				// nothing is saved.
				JSONObject results = root.getJSONObject("results");
				DoctorInfo doctor = new DoctorInfo();
				doctor.setDoctorId(results.optString("pavoid"));
				doctor.setName(results.optString("userId"));
				doctor.setUserId(phone);
				doctor.setVoPass(activity.password);
				doctor.setPhone(activity.password);
				doctor.setLoginName("");
				// The account is set globally and persisted before ActiveFirstActivity starts,
				// which receives the value set by setName (results userId).
				GlobalVar.getInstance().setUserInfo(doctor);
				UserManager.getInstance().saveAccount(activity.context, doctor);
				Intent intent = new Intent(activity.context, ActiveFirstActivity.class);
				intent.putExtra("doctor_id", doctor.getName());
				activity.startActivity(intent);
				activity.finish();
			}
			ToastUtil.showToast(activity.context, root.optString("message"));
		} catch (JSONException e) {
			ToastUtil.showToast(activity.context, activity.getResources().getString(R.string.msg_json_error));
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String strMsg) {
		activity.submitting = false;
		ToastUtil.showToastOrRes(activity.context, strMsg, R.string.msg_http_error_operate_failure);
	}
}
