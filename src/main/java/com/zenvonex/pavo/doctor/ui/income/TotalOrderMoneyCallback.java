/*
 * Handles the order amount reply for the total order money screen. A successful, non-empty item
 * list is stored on the activity and drawn by updateAmountViews. Any other reply shows the loading
 * layout's failed state.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.view.View;

import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.ApiResultList;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class TotalOrderMoneyCallback implements HttpManager.HttpCallback {
    final TotalOrderMoneyActivity activity;

    TotalOrderMoneyCallback(TotalOrderMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg) {
        activity.loadingLayout.setVisibility(View.GONE);
        ApiResultList response = GsonUtils.fromJson2(msg, ApiResultList.class);
        // Success means code 1 and a non-null item list. An empty list still goes to showFailed,
        // so updateAmountViews is not called without amounts.
        if (response != null && response.getCode() == 1 && response.getItems() != null) {
            activity.orderAmounts = response.getItems();
            if (activity.orderAmounts.size() > 0) {
                activity.updateAmountViews();
            } else {
                activity.loadingLayout.showFailed();
            }
        } else {
            activity.loadingLayout.showFailed();
            // An error reply toasts the server message only when the body parsed.
            if (response != null) ToastUtil.showToast(activity, response.getMessage());
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.loadingLayout.showFailed();
        ToastUtil.showToast(activity, msg);
    }
}
