/*
 * Handles a retry on the reservation detail loading layout by requesting the reservation info
 * again.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class ReserveDetailRetryListener implements LoadingLayout.RetryListener {
            final ReserveDetailActivity activity;

            ReserveDetailRetryListener(ReserveDetailActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onRetry() {
                // Reloads with recordId as it stands when retry is tapped.
                ReserveDetailActivity.requestReserveInfo(activity, activity.recordId);
            }
        }
