/*
 * On retry, makes the activity's loading view visible again, puts its loading layout into the
 * loading state and requests the consultation anew.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.view.View;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class ConsultContentRetryListener implements LoadingLayout.RetryListener {
	final ConsultContentDetailActivity activity;

	ConsultContentRetryListener(ConsultContentDetailActivity act) {
		this.activity = act;
	}

	@Override
	public void onRetry() {
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.loadingLayout.showLoading();
		activity.loadConsultation();
	}
}
