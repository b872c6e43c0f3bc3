/*
 * Handles the captcha reply for PreRegisterFPActivity, clearing its in-flight flag in both
 * outcomes so the user can request again.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import org.json.JSONException;
import org.json.JSONObject;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

/**
 * 描述：获取验证码的回调
 */
class PreRegisterFPAuthcodeCallback implements HttpManager.HttpCallback {
    final PreRegisterFPActivity activity;

    PreRegisterFPAuthcodeCallback(PreRegisterFPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.captchaSending[0] = false;
        try {
            JSONObject json = new JSONObject(response);
            if (1 == json.optInt("code")) {
                // Only a success code starts the countdown, posted after 1 ms on the activity's
                // handler; the server's message is shown as a toast either way.
                activity.countdownHandler.postDelayed(activity.countdownTask, 1);
            }
            ToastUtil.showToast(activity.context, json.optString("message"));
        } catch (JSONException e) {
            ToastUtil.showToast(activity.context, activity.getResources().getString(R.string.msg_json_error));
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtil.showFirstNonEmptyToast(activity.context, errorMsg, activity.getResources()
                .getString(R.string.msg_http_error));
        activity.captchaSending[0] = false;
    }
}
