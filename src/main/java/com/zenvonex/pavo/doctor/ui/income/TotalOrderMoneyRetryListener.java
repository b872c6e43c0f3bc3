/*
 * Retry hook for the total order money screen's loading layout; a retry calls the activity's
 * initTitleBar.
 */
package com.zenvonex.pavo.doctor.ui.income;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class TotalOrderMoneyRetryListener implements LoadingLayout.RetryListener {
    final TotalOrderMoneyActivity context;

    TotalOrderMoneyRetryListener(TotalOrderMoneyActivity context) {
        this.context = context;
    }

    @Override
    public void onRetry() {
        context.initTitleBar();
    }
}
