/*
 * Handles a retry from the case list's empty or failed state by showing the loading layout again
 * and reloading the case list.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.view.View;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class PatientCaseEmptyRetryListener implements LoadingLayout.RetryListener {
    final PatientCaseActivity activity;

    PatientCaseEmptyRetryListener(PatientCaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        // Made visible before reloading, so the loading cover is shown while the request is in
        // progress.
        activity.loadingListLayout.setVisibility(View.VISIBLE);
        activity.loadCaseList();
    }
}
