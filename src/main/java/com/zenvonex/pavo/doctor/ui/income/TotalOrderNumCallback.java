/*
 * Handles the order count reply for the total order count screen. A non-empty item list is stored
 * on the activity for updateCountViews; any other reply shows the loading layout's failed state.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.ApiResult;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class TotalOrderNumCallback implements HttpManager.HttpCallback {
    final TotalOrderNumActivity activity;

    TotalOrderNumCallback(TotalOrderNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg) {
        activity.loadingLayout.setVisibility(View.GONE);
        ApiResult response = GsonUtils.fromJson2(msg, ApiResult.class);
        // Code 1 with a non-null list is the success test. An empty list goes to showFailed
        // without a toast.
        if (response != null && response.getCode() == 1 && response.getItems() != null) {
            activity.orderCounts = response.getItems();
            if (activity.orderCounts.size() > 0) {
                activity.updateCountViews();
            } else {
                activity.loadingLayout.showFailed();
            }
        } else {
            activity.loadingLayout.showFailed();
            // Error replies here show the generic failure text, not the server message.
            ToastUtil.showToastRes(activity, R.string.msg_get_data_failed);
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.loadingLayout.showFailed();
        ToastUtil.showToastRes(activity, R.string.msg_get_data_failed);
    }
}
