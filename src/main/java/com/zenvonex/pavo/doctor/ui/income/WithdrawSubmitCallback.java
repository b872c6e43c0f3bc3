/*
 * Handles the reply to a withdrawal submit from the withdraw screen. On success it toasts the
 * server message, or a stock success text if that is empty, and closes the screen. Otherwise it
 * toasts the error and leaves the screen open for another try.
 */
package com.zenvonex.pavo.doctor.ui.income;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.BaseResponse;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class WithdrawSubmitCallback implements HttpManager.HttpCallback {
    final WithdrawMoneyActivity activity;

    WithdrawSubmitCallback(WithdrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg) {
        BaseResponse baseResponse = GsonUtils.fromJson2(msg, BaseResponse.class);
        if (baseResponse != null && baseResponse.isSuccess()) {
            if (!StringUtils.isEmpty(baseResponse.getMessage())) {
                // Toasts use the application context, so the success toast can still show after
                // finish closes the activity.
                ToastUtil.showToast(activity.getApplicationContext(), baseResponse.getMessage());
            } else {
                ToastUtil.showToastRes(activity.getApplicationContext(), R.string.msg_submit_success);
            }
            activity.finish();
        } else {
            if (baseResponse != null && !StringUtils.isEmpty(baseResponse.getMessage())) {
                ToastUtil.showToast(activity.getApplicationContext(), baseResponse.getMessage());
            } else {
                ToastUtil.showToastRes(activity.getApplicationContext(), R.string.msg_http_error_operate_failure);
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        // A network failure shows a fixed try-later text instead of msg.
        ToastUtil.showToast(activity.getApplicationContext(), "提交失败，稍后再试！");
    }
}
