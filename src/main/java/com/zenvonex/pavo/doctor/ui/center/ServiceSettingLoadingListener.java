/*
 * Handles the loading layout's retry by calling the activity's loadServices again, so a failed
 * load can be repeated.
 */
package com.zenvonex.pavo.doctor.ui.center;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class ServiceSettingLoadingListener implements LoadingLayout.RetryListener {

    final ServiceSettingActivity activity;

    ServiceSettingLoadingListener(ServiceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.loadServices();
    }
}
