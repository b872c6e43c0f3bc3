package com.zenvonex.pavo.doctor.ui.reservation;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class ReserveDetailRetryListener implements LoadingLayout.RetryListener {
            final ReserveDetailActivity activity;

            ReserveDetailRetryListener(ReserveDetailActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onRetry() {
                // Reloads with reserveId as it stands when retry is tapped.
                activity.loadReserveInfo(activity.reserveId);
            }
        }
