/*
 * Lets the loading overlay's retry action resend the detail request by calling the activity's
 * initTitleBar again.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult.chatconsult;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class RetryListener implements LoadingLayout.RetryListener {

    final ConsultTuWenDetailActivity activity;

    RetryListener(ConsultTuWenDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.initTitleBar();
    }

}
