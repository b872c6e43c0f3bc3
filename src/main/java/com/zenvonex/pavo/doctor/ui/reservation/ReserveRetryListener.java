/*
 * Retry action for the loading layout. Unlike ReserveLoadingListener, it also shows the loading
 * container and the loading state before requesting the list again with refresh false.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.view.View;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class ReserveRetryListener implements LoadingLayout.RetryListener {
    final TransactionReserveFragment fragment;

    ReserveRetryListener(TransactionReserveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.emptyImage.setVisibility(View.GONE);
        fragment.loadingContainer.setVisibility(View.VISIBLE);
        fragment.loadingLayout.showLoading();
        TransactionReserveFragment.requestReserveList(fragment, false);
    }
}
