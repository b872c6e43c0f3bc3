/*
 * Handles the reply to a feedback submission for FeedbackActivity. A successful reply closes the
 * screen and toasts the success string. A non-success reply toasts the failure string and leaves
 * the screen open. A transport failure passes the error text with the same failure string as
 * fallback.
 */
package com.zenvonex.pavo.doctor.ui.center;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback;
import com.zenvonex.pavo.doctor.response.ResponseInfo;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class FeedbackCallback implements HttpCallback {

    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg) {
        ResponseInfo response = ResponseInfo.getResponseInfo(msg);
        if (response.isSuccess()) {
            // The screen finishes before the toast; the toast uses the application context, which
            // outlives the finished activity.
            activity.finish();
            ToastUtil.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.suggestion_feedback_success));
        } else {
            ToastUtil.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.suggestion_feedback_failed));
        }
    }

    @Override
    public void onFailure(String error) {
        ToastUtil.showToastOrRes(activity.getApplicationContext(), error, R.string.suggestion_feedback_failed);
    }
}
