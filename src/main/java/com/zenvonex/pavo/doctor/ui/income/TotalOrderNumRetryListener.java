/*
 * Retry hook for the total order count screen's loading layout; a retry calls the activity's
 * initTitleBar.
 */
package com.zenvonex.pavo.doctor.ui.income;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class TotalOrderNumRetryListener implements LoadingLayout.RetryListener {
    final TotalOrderNumActivity activity;

    TotalOrderNumRetryListener(TotalOrderNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.initTitleBar();
    }
}
