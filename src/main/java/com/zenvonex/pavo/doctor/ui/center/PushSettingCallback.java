/*
 * Applies the result of a push notification toggle on the settings screen. A reply whose code is 1
 * sets the switch image, the user's canBePushed value and the stored CAN_BE_PUSHED preference to
 * the opposite of their previous state, then flips pushEnabled. Any parseable reply then toasts
 * its message, while unparseable JSON or a failed request shows a resource error message.
 */
package com.zenvonex.pavo.doctor.ui.center;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.preference.LoginPrefs;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PushSettingCallback implements HttpManager.HttpCallback {
    final SettingActivity activity;

    PushSettingCallback(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            // optInt returns 0 when code is missing or not a number, so such replies change
            // nothing.
            int status = jsonResponse.optInt("code");
            if (1 == status) {
                DoctorInfo userInfo = GlobalVar.getInstance().getUserInfo();
                // pushEnabled still holds the state from before the toggle, so true here means
                // push was on and is being turned off.
                if (activity.pushEnabled) {
                    activity.pushSwitch.setImageResource(R.drawable.switch_off_available);
                    userInfo.setCanBePushed("0");
                    LoginPrefs.getInstance().getPrefs(activity.context).edit()
                            .putString("CAN_BE_PUSHED", "0").commit();
                } else {
                    activity.pushSwitch.setImageResource(R.drawable.switch_on);
                    userInfo.setCanBePushed("1");
                    LoginPrefs.getInstance().getPrefs(activity.context).edit()
                            .putString("CAN_BE_PUSHED", "1").commit();
                }
                activity.pushEnabled = !activity.pushEnabled;
            }
            ToastUtil.showToast(activity.context, jsonResponse.optString("message"));
        } catch (JSONException e) {
            ToastUtil.showToast(activity.context, activity.getResources()
                    .getString(R.string.msg_json_error));
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtil.showFirstNonEmptyToast(activity.context, errorMsg, activity.getResources()
                .getString(R.string.msg_http_error_operate_failure));
    }
}
