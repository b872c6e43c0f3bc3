/*
 * Handles the server reply to a login attempt from LoginActivity. Both outcomes first hide the
 * activity's loading dialog and clear loginInProgress so another attempt can start. On a success
 * code the results object is copied into a DoctorInfo, and its isActivated value picks the next
 * screen: the pre-registration login screen, given the phone and encoded password, or the main
 * screen after the doctor is stored globally and saved as the account. The "freelogin" preference
 * is then written to match the save-password checkbox, while parse errors and request failures
 * clear the checkbox and write false.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.content.Intent;
import android.os.Bundle;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.zenvonex.pavo.doctor.utils.crypto.PasswordEncoder;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：登录信息回调
 */
class LoginResponseCallback implements HttpManager.HttpCallback {
    final LoginActivity activity;
    final String password;

    /**
     * The plain password is kept so it can be encoded and passed on if the account turns out not
     * to be activated.
     */
    LoginResponseCallback(LoginActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onSuccess(String response) {
        // 加载对话框隐藏
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.loginInProgress = false;
        try {
            JSONObject json = new JSONObject(response);
            // optInt gives 0 when "code" is missing, so only an explicit 1 counts as success;
            // getJSONObject throws when "results" is absent, which lands in the catch below.
            if (1 == json.optInt("code")) {
                JSONObject data = json.getJSONObject("results");
                DoctorInfo doctor = new DoctorInfo();
                // Each setter takes the JSON key written beside it, and later reads rely on that
                // pairing: getVoPass returns the "phone" value and getExtraInfo returns
                // "isActivated".
                doctor.setUserName(data.optString("activeStatus"));
                doctor.setActiveStatus(data.optString("activeStep"));
                doctor.setHeadImage(data.optString("doctorHeadImage"));
                doctor.setAuditStatus(data.optString("email"));
                doctor.setPhone(data.optString("loginName")); // login
                // name
                doctor.setLoginName(data.optString("name"));
                doctor.setDoctorId(data.optString("pavoid"));
                doctor.setVoPass(data.optString("phone"));
                doctor.setVoip(data.optString("voip"));
                doctor.setName(data.optString("userId"));
                doctor.setUserId(data.optString("username"));
                doctor.setUserId(data.optString("username"));
                doctor.setExtraInfo(data.optString("isActivated"));

                // 未预注册
                if (doctor.getExtraInfo().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pre_phone_num_login", doctor.getVoPass());
                    // The password leaves here already encoded; PreRegisterLoginActivity sends it
                    // unchanged as newpassword when its new-password field is left blank.
                    bundle.putString("pre_password_login",
                            PasswordEncoder.encode(password));
                    Intent preLogin = new Intent(activity.context,
                            PreRegisterLoginActivity.class);
                    preLogin.putExtras(bundle);
                    activity.startActivity(preLogin);
                } else {

                    // The doctor is made the current user and saved before MainActivity starts, so
                    // both are in place when it opens.
                    GlobalVar.getInstance().setUserInfo(doctor);
                    UserManager.getInstance().saveAccount(activity.context, doctor);

                    Intent mainIntent = new Intent(activity.context, MainActivity.class);
                    activity.startActivity(mainIntent);
                    activity.finish();
                }
                // commit writes synchronously, and the stored flag follows the checkbox in both
                // activation branches.
                if (activity.savePasswordCheckBox.isChecked()) {
                    activity.savePasswordCheckBox.setChecked(true);
                    activity.getSharedPreferences("freelogin",
                            activity.MODE_PRIVATE).edit()
                            .putBoolean("freelogin", true).commit();
                } else {
                    activity.savePasswordCheckBox.setChecked(false);
                    activity.getSharedPreferences("freelogin",
                            activity.MODE_PRIVATE).edit()
                            .putBoolean("freelogin", false).commit();
                }
            } else {
                // A non-success code only toasts the server message and leaves the checkbox and
                // stored flag as they were.
                ToastUtil.showToast(activity.context, json.optString("message"));
            }
        } catch (JSONException e) {
            // A malformed reply is handled like a failed request: error toast, checkbox cleared
            // and free login stored as false.
            e.printStackTrace();
            ToastUtil.showToast(activity.context, activity.getResources().getString(R.string.msg_json_error));
            activity.savePasswordCheckBox.setChecked(false);
            activity.getSharedPreferences("freelogin",
                    activity.MODE_PRIVATE).edit()
                    .putBoolean("freelogin", false).commit();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        // 加载对话框隐藏
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.loginInProgress = false;
        ToastUtil.showToastOrRes(activity.context, errorMsg, R.string.msg_http_error_operate_failure);
        activity.savePasswordCheckBox.setChecked(false);
        activity.getSharedPreferences("freelogin",
                activity.MODE_PRIVATE).edit()
                .putBoolean("freelogin", false).commit();
    }
}
