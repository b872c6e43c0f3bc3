package com.zenvonex.pavo.doctor.ui.regist;

import android.content.Intent;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.entity.ApiResult;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.preference.LoginPrefs;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

/**
 * Handles the submit of the first activation step; on success it moves on to the second step.
 */
class RegisterCallback implements HttpManager.HttpCallback {

    final ActiveFirstActivity activity;

    RegisterCallback(ActiveFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (!StringUtils.isEmpty((CharSequence) result)) {
            ApiResult apiResult = GsonUtils.fromJson2(result, ApiResult.class);
            // Only result code 1 counts. Any other code keeps the user on this screen with no
            // message.
            if (1 == apiResult.getResultCode()) {
                ToastUtil.showToast(
                        activity.getApplicationContext(),
                        activity.getResources().getString(
                                R.string.active_first_submit_success));
                GlobalVar.getInstance().getUserInfo()
                        .setName(activity.doctorName);
                // The name goes to both the in-memory user info and the login preferences under
                // "NAME", so it is kept after a restart. commit() writes before it returns.
                LoginPrefs
                        .getInstance()
                        .getPrefs(activity.getApplicationContext())
                        .edit()
                        .putString("NAME",
                                activity.doctorName).commit();

                activity.nextIntent = new Intent(activity,
                        ActiveSecondActivity.class);
                activity.startActivity(activity.nextIntent);
                // Finishing removes this screen, so going back does not return to the submitted
                // form.
                activity.finish();
            }

        }
    }

    @Override
    public void onError(String errorMsg) {

        ToastUtil.showFirstNonEmptyToast(
                activity.getApplicationContext(),errorMsg,
                activity.getResources().getString(
                        R.string.active_first_submit_failure));
    }
}
