/*
 * When the loading layout's retry is pressed, reloads the first page of orders in the current
 * displayMode and pageSize, as pull-down does.
 */
package com.zenvonex.pavo.doctor.ui;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class PatientsRetryListener implements  LoadingLayout.RetryListener{

    final MainPatientsFragment fragment;

    PatientsRetryListener(MainPatientsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.loadOrders(true, fragment.adapter.displayMode, fragment.pageSize, 1);
    }
}
