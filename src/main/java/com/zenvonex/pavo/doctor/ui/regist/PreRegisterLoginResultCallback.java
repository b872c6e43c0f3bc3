/*
 * Handles the login reply for PreRegisterLoginActivity. Code 1 builds a DoctorInfo from results,
 * stores it in GlobalVar and UserManager, starts push and swaps this screen for MainActivity. Any
 * other code, or a parse error, only shows a toast. Both outcomes first call initTitleBar.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.content.Intent;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.core.PushManager;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login result callback of PreRegisterLoginActivity.
 */
class PreRegisterLoginResultCallback implements HttpManager.HttpCallback {
    final PreRegisterLoginActivity activity;
    PreRegisterLoginResultCallback(PreRegisterLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // Runs before parsing, so the title bar is restored whether or not the reply parses.
        activity.initTitleBar();
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt("code");
            String message = json.optString("message");
            // A missing or non-numeric code reads as 0 through optInt and falls into the message
            // toast.
            if (code == 1) {
                // A missing results object throws JSONException, which is caught below and shown
                // as a JSON error.
                JSONObject content = json.getJSONObject("results");
                // optString turns absent keys into empty strings rather than failing.
                DoctorInfo info = new DoctorInfo();

                info.setUserName(content.optString("activeStatus"));
                info.setActiveStatus(content.optString("activeStep"));
                info.setHeadImage(content.optString("doctorHeadImage"));
                info.setAuditStatus(content.optString("email"));
                info.setPhone(content.optString("loginName"));
                info.setLoginName(content.optString("name"));
                info.setDoctorId(content.optString("pavoid"));
                info.setVoPass(content.optString("phone"));
                info.setVoip(content.optString("voip"));
                info.setName(content.optString("userId"));
                info.setUserId(content.optString("username"));
                info.setUserId(content.optString("username"));

                // Store and save the user before push starts and the main screen opens.
                GlobalVar.getInstance().setUserInfo(info);
                UserManager.getInstance().saveAccount(activity.context, info);
                UserManager.getInstance().saveAccount(activity.getApplicationContext(), info);
                PushManager.getInstance().initPush(activity.getApplicationContext());
                Intent intent = new Intent(activity.context, MainActivity.class);
                activity.startActivity(intent);
                // Finishing removes this screen from the back stack.
                activity.finish();
            } else {
                ToastUtil.showToast(activity.context, json.optString("message"));
            }
        } catch (JSONException e) {
            ToastUtil.showToastRes(activity.getApplicationContext(), R.string.msg_json_error);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message) {
        activity.initTitleBar();
        ToastUtil.showToastOrRes(activity.context, message, R.string.msg_http_error_operate_failure);
    }
}
