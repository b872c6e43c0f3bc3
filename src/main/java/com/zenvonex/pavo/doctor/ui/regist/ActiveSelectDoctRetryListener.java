/*
 * Connects the loading layout's retry action to the doctor-selection activity by calling its
 * initTitleBar again whenever the user retries.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class ActiveSelectDoctRetryListener implements LoadingLayout.RetryListener {
    final ActiveSelectDoctActivity activity;

    ActiveSelectDoctRetryListener(ActiveSelectDoctActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.initTitleBar();
    }
}
