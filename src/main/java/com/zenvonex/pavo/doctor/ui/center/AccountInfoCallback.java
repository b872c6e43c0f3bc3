/*
 * Handles the reply that loads the doctor's account details. When the reply parses, reports
 * success and has results, it removes the loading view, keeps the head image URL for a later save,
 * fills the introduction and specialty fields, and attaches the activity as the save button's
 * click listener. Otherwise it shows the loading view's failed state and toasts the server message
 * or a generic error.
 */
package com.zenvonex.pavo.doctor.ui.center;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.MyDoctorGet;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class AccountInfoCallback implements HttpManager.HttpCallback {
    final AccountActivity activity;

    AccountInfoCallback(AccountActivity accountActivity) {
        activity = accountActivity;
    }

    @Override
    public void onSuccess(String response) {
        MyDoctorGet responseInfo = GsonUtils.fromJson2(response, MyDoctorGet.class);
        if (responseInfo != null && responseInfo.isSuccess() && responseInfo.getResults() != null) {
            activity.contentLayout.removeView(activity.loadingLayout);
            activity.headImageUrl = responseInfo.getResults().getDoctorHeadImage();
            activity.summaryInput.setText(responseInfo.getResults().getIntroduce());
            activity.specialtyInput.setText(responseInfo.getResults().getSpecialtyDesc());
            // The save listener is attached only on this path, after the fields hold the loaded
            // values.
            activity.saveButton.setOnClickListener(activity);
        } else {
            activity.loadingLayout.showFailed();
            if (responseInfo != null && !StringUtils.isEmpty(responseInfo.getMessage())) {
                ToastUtil.showToast(activity.getApplicationContext(), responseInfo.getMessage());
            } else {
                ToastUtil.showToastRes(activity.getApplicationContext(), R.string.msg_get_data_failed);
            }
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.loadingLayout.showFailed();
        activity.dismissWaitingDialog();
    }
}
