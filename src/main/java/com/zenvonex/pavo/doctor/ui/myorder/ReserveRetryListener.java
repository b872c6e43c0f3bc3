/*
 * Retries loading the reservation list from the error view by hiding the empty image, showing the
 * loading view and requesting again.
 */
package com.zenvonex.pavo.doctor.ui.myorder;

import android.view.View;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

/**
 * 重试加载
 */
 class ReserveRetryListener implements LoadingLayout.RetryListener {
    final ReserveListActivity activity;

    ReserveRetryListener(ReserveListActivity activity ){
        this.activity= activity;
    }
    @Override
    public void onRetry() {
        activity.emptyImage.setVisibility(View.GONE);
        activity.loadingContainer.setVisibility(View.VISIBLE);
        activity.loadingLayout.showLoading();
        // stateCode is kept, so a failing retry at 0 shows the error view again.
        activity.loadOrders(false);
    }
}
