package com.zenvonex.pavo.doctor.ui.regist;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.preference.LoginPrefs;
import com.zenvonex.pavo.doctor.response.ApiResult;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

/**
 * Handles the account submit of RegisterSecondActivity, and the submit of the first activation
 * step (ActiveFirstActivity); on success the latter moves on to the second step.
 */
class RegisterCallback implements HttpManager.HttpCallback {
	final RegisterSecondActivity	activity;
	final String			userName;
	final ActiveFirstActivity	activeActivity;

	RegisterCallback(RegisterSecondActivity activity, String userName) {
		this.activity = activity;
		this.userName = userName;
		this.activeActivity = null;
	}

	RegisterCallback(ActiveFirstActivity activeActivity) {
		this.activity = null;
		this.userName = null;
		this.activeActivity = activeActivity;
	}

	@Override
	public void onSuccess(String t) {
		if (activeActivity != null) {
			onActiveSubmitSuccess(t);
			return;
		}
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
				// Same slots as the login reply: the username in UserId and Phone, the phone in VoPass.
				doctor.setUserId(userName);
				doctor.setVoPass(activity.phone);
				doctor.setPhone(userName);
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

	private void onActiveSubmitSuccess(String result) {
		if (!StringUtils.isEmpty(result)) {
			ApiResult apiResult = GsonUtils.fromJson2(result, ApiResult.class);
			// Only result code 1 counts. Any other code keeps the user on this screen with no
			// message.
			if (1 == apiResult.getCode()) {
				ToastUtil.showToast(
						activeActivity.getApplicationContext(),
						activeActivity.getResources().getString(
								R.string.active_first_submit_success));
				// The display name lives in LoginName (Name holds the userId, as after login).
				GlobalVar.getInstance().getUserInfo()
						.setLoginName(activeActivity.doctorName);
				// The name goes to both the in-memory user info and the login preferences under
				// "LOGIN_NAME", so it is kept after a restart. commit() writes before it returns.
				LoginPrefs
						.getInstance()
						.getPrefs(activeActivity.getApplicationContext())
						.edit()
						.putString("LOGIN_NAME",
								activeActivity.doctorName).commit();

				activeActivity.nextIntent = new Intent(activeActivity,
						ActiveSecondActivity.class);
				activeActivity.startActivity(activeActivity.nextIntent);
				// Finishing removes this screen, so going back does not return to the submitted
				// form.
				activeActivity.finish();
			}

		}
	}

	@Override
	public void onFailure(String strMsg) {
		if (activeActivity != null) {
			ToastUtil.showFirstNonEmptyToast(
					activeActivity.getApplicationContext(), strMsg,
					activeActivity.getResources().getString(
							R.string.active_first_submit_failure));
			return;
		}
		activity.submitting = false;
		ToastUtil.showToastOrRes(activity.context, strMsg, R.string.msg_http_error_operate_failure);
	}
}
