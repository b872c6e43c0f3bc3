/*
 * Handles the reply to saving the account details. The waiting dialog is dismissed first in every
 * case. A successful reply stores the activity's headImageUrl as the doctor's head image, sends
 * the avatar refresh broadcast, toasts the server message or a default success string, and closes
 * the screen. An unsuccessful reply or a failed request only toasts and leaves the screen open.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.content.Intent;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.ResponseInfo;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class SaveAccountCallback implements HttpManager.HttpCallback {

    final AccountActivity activity;

    SaveAccountCallback(AccountActivity accountActivity) {
        activity = accountActivity;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissWaitingDialog();
        ResponseInfo responseInfo = ResponseInfo.getResponseInfo(response);
        if (responseInfo != null && responseInfo.isSuccess()) {
            // Local state is updated only after the server confirms, so a failed save leaves the
            // stored head image untouched.
            UserManager.getInstance().setDoctorHeadImage(activity.getApplicationContext(), activity.headImageUrl);
            activity.sendBroadcast(new Intent("com.zenvonex.pavo.doctor.BROADCAST.REFRESH.AVATAR"));
            if (!StringUtils.isEmpty(responseInfo.getMessage())) {
                ToastUtil.showToast(activity.getApplicationContext(), responseInfo.getMessage());
            } else {
                ToastUtil.showToastRes(activity.getApplicationContext(), R.string.msg_save_success);
            }
            activity.finish();
        } else {
            if (responseInfo != null && !StringUtils.isEmpty(responseInfo.getMessage())) {
                ToastUtil.showToast(activity.getApplicationContext(), responseInfo.getMessage());
            } else {
                ToastUtil.showToastRes(activity.getApplicationContext(), R.string.msg_save_failure);
            }
        }

    }

    @Override
    public void onFailure(String errorMsg) {
        activity.dismissWaitingDialog();
        ToastUtil.showToastOrRes(activity.getApplicationContext(), errorMsg,
                R.string.msg_http_error_save_data_failed);
    }
}
