/*
 * Routes pull-to-refresh gestures on the case list. Pulling down and pulling up both call
 * loadCaseList, so any difference between them is decided there.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.widget.ListView;

import com.zenvonex.pavo.doctor.view.pull.PullToRefreshBase;

class PatientCaseRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        final PatientCaseActivity activity;

        PatientCaseRefreshListener(PatientCaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            activity.loadCaseList();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            activity.loadCaseList();
        }
    }
