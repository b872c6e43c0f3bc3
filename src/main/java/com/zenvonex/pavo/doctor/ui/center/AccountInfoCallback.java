package com.zenvonex.pavo.doctor.ui.center;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.ContactResponse;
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
        ContactResponse responseInfo = GsonUtils.fromJson2(response, ContactResponse.class);
        if (responseInfo != null && responseInfo.isSuccess() && responseInfo.getContact() != null) {
            activity.contentLayout.removeView(activity.loadingLayout);
            activity.headImageUrl = responseInfo.getContact().getHeadImageUrl();
            activity.summaryInput.setText(responseInfo.getContact().getSummary());
            activity.specialtyInput.setText(responseInfo.getContact().getSpecialty());
            activity.saveButton.setOnClickListener(activity);
        } else {
            activity.loadingLayout.showFailed();
            if (responseInfo != null && !StringUtils.isEmpty((CharSequence) responseInfo.getMessage())) {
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
