/*
 * Handles the reply to a verification-code request on the forgot-password screen. Both outcomes
 * clear the get-code guard so the button works again. A JSON "code" of 1 starts the countdown
 * almost at once, and the server message is shown whatever the code.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class GetCaptchaCallback implements HttpCallback {
    final ForgetPswdActivity activity;

    GetCaptchaCallback(ForgetPswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        activity.requestSent[0] = false;
        try {
            JSONObject json = new JSONObject(
                    responseString);
            if (1 == json.optInt("code")) {
                // The 1 ms delay makes the first tick show 60s almost immediately; after that the
                // runnable posts itself again every second.
                activity.countdownHandler.postDelayed(activity.countdownRunnable, 1);
            }

            ToastUtil.showToast(activity.context,
                    json.optString("message"));

        } catch (JSONException e) {
            ToastUtil.showToast(activity.context,
                    activity.getResources()
                            .getString(R.string.msg_json_error));
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {
        ToastUtil.showFirstNonEmptyToast(activity.context, error,
                activity.getResources().getString(R.string.msg_get_authcode_failed));
        activity.requestSent[0] = false;
    }
}
