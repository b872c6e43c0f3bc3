/*
 * Forwards a retry from the account screen's loading view to the activity's initTitleBar.
 */
package com.zenvonex.pavo.doctor.ui.center;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class LoadingRetryListener implements LoadingLayout.RetryListener {
    final AccountActivity activity;

    LoadingRetryListener(AccountActivity accountActivity) {
        activity = accountActivity;
    }

    @Override
    public void onRetry() {
        activity.initTitleBar();
    }
}
