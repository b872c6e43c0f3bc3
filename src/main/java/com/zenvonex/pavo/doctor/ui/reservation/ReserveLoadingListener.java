/*
 * Retries the reservation list from the loading layout's failed state. It hides the empty image
 * and requests again with refresh false, so another failure while stateCode is 0 shows the failed
 * view again.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.view.View;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class ReserveLoadingListener implements LoadingLayout.RetryListener {
    final TransactionReserveFragment fragment;

    ReserveLoadingListener(TransactionReserveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.emptyImage.setVisibility(View.GONE);
        TransactionReserveFragment.requestReserveList(fragment, false);
    }
}
