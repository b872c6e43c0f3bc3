/*
 * Handles the reply to an auth code request from PreRegisterLoginActivity. Code 1 starts the
 * resend countdown, and every reply ends with a toast.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Auth code request callback of PreRegisterLoginActivity.
 */
class PreRegisterLoginAuthcodeCallback implements HttpManager.HttpCallback {
    final PreRegisterLoginActivity activity;
    PreRegisterLoginAuthcodeCallback(PreRegisterLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // Cleared before parsing, so even a malformed reply leaves captchaSending[0] false.
        activity.captchaSending[0] = false;
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt("code");
            if (1 == code) {
                // A 1 ms delay runs the first tick almost at once; the task then reposts itself
                // every second.
                activity.countdownHandler.postDelayed(activity.countdownTask, 1L);
            }

            ToastUtil.showToast(activity.context, json.optString("message"));
        } catch (JSONException e) {
            ToastUtil.showToast(activity.context, activity.getResources().getString(R.string.msg_json_error));
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String message) {

        // Shows the failure message, or the auth code failure string when that message is empty.
        ToastUtil.showFirstNonEmptyToast(activity.context, message, activity.getResources().getString(R.string.msg_get_authcode_failed));
        activity.captchaSending[0] = false;
    }
}
