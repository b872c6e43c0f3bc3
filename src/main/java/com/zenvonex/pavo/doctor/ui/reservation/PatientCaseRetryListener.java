/*
 * On retry from the loading layout, runs initTitleBar on PatientCaseActivity again.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class PatientCaseRetryListener implements LoadingLayout.RetryListener {
            final PatientCaseActivity activity;

            PatientCaseRetryListener(PatientCaseActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onRetry() {
                activity.initTitleBar();
            }
        }
