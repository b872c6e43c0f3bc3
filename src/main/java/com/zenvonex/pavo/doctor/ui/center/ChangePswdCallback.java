/*
 * Handles the change-password reply for ChangePswdActivity. Both outcomes clear the activity's
 * submitting flag first. A JSON reply with code 1 opens SettingActivity and finishes this screen.
 * The server's message is then toasted.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.content.Intent;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ChangePswdCallback implements HttpCallback {

    final ChangePswdActivity activity;

    ChangePswdCallback(ChangePswdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg) {
        activity.submitting = false;
        try {
            JSONObject json = new JSONObject(msg);
            // Only code 1 navigates; optInt returns 0 when the code is missing, so such a reply
            // stays on this screen.
            if (1 == json.optInt("code")) {
                Intent intent = new Intent(activity.activityContext, SettingActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
            // This runs on both branches, so the server message is also toasted after finish().
            ToastUtil.showToast(activity.activityContext, json.optString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(activity.activityContext, activity.getResources().getString(R.string.msg_json_error));
        }
    }

    @Override
    public void onFailure(String error) {
        activity.submitting = false;
        ToastUtil.showToastOrRes(activity.activityContext, error, R.string.msg_http_error_operate_failure);
    }
}
