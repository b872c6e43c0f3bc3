/*
 * Handles the reply to the code check on the forgot-password screen. It first clears the
 * next-button guard. On a JSON "code" of 1 it stores the token and opens PreRegisterFPActivity
 * when the nested code is "2", or ResetPswdActivity with the phone and token otherwise, and then
 * finishes this screen. The server message is shown in every case where the reply parses.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.content.Intent;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ValidateCaptchaCallback implements HttpCallback {
    final ForgetPswdActivity activity;
    /**
     * The phone as it was when the request was sent, so later edits to the input do not change
     * what is forwarded.
     */
    final String phone;

    ValidateCaptchaCallback(ForgetPswdActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(String responseString) {
        activity.requestSent[1] = false;
        try {
            JSONObject json = new JSONObject(
                    responseString);
            if (1 == json.optInt("code")) {
                // "results" is read as a string and parsed again, so it must hold an object or
                // JSON text; any other value, or a missing one, throws and ends in the JSON error
                // toast.
                JSONObject resJson = new JSONObject(json.optString("results"));
                activity.token = resJson.optString("token");
                if (resJson.optString("code").equals("2")) {
                    Intent intent = new Intent(activity.context,
                            PreRegisterFPActivity.class);
                    intent.putExtra("pre_phone_num_1", phone);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity.context,
                            ResetPswdActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("token", activity.token);
                    activity.startActivity(intent);
                }
                activity.finish();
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
                activity.getResources().getString(R.string.msg_http_error_operate_failure));
        activity.requestSent[1] = false;
    }
}
