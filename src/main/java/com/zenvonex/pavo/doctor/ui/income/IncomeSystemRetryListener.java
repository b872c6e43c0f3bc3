/*
 * Retry hook for the income overview's loading layout that runs the activity's loadAccountInfo
 * again.
 */
package com.zenvonex.pavo.doctor.ui.income;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class IncomeSystemRetryListener implements LoadingLayout.RetryListener {
    final IncomeSystemActivity activity;

    IncomeSystemRetryListener(IncomeSystemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadAccountInfo();
    }
}
