/*
 * Handles the result of the consultation detail request for the activity. A response counts as
 * good only when it parses, has code 1 and carries a non-null detail; then the overlay is hidden
 * and showDetail runs. Every other path, including a transport failure, puts the overlay into its
 * failed state.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult.chatconsult;

import android.view.View;

import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.ApiRecord;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class DetailCallback implements HttpManager.HttpCallback {

    final ConsultTuWenDetailActivity activity;

    DetailCallback(ConsultTuWenDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.detailResponse = GsonUtils.fromJson2(response, ApiRecord.class);
        // When the response parses but has another code, its server message is shown as a toast; a
        // response that fails to parse shows no toast.
        if (activity.detailResponse== null || activity.detailResponse.getCode() != 1) {
            activity.loadingLayout.showFailed();
            if (activity.detailResponse != null) {
                ToastUtil.showToast(activity, activity.detailResponse.getMessage());
            }
            return;
        }
        if (activity.detailResponse.getDetail() != null) {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.showDetail(activity.detailResponse);
        } else {
            activity.loadingLayout.showFailed();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        activity.loadingLayout.showFailed();
        ToastUtil.showToast(activity, errorMsg);
    }

}
