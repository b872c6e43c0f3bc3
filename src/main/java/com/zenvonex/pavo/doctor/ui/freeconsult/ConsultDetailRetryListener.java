/*
 * Retry always reloads the solutions with both flags false, and also reloads the consultation
 * itself unless the activity's loadingMore flag is set.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class ConsultDetailRetryListener implements LoadingLayout.RetryListener {
	final ConsultDetailActivity activity;

	ConsultDetailRetryListener(ConsultDetailActivity act) {
		this.activity = act;
	}

	@Override
	public void onRetry() {
		if (!activity.loadingMore) {
			activity.loadConsultation();
		}
		activity.loadSolutions(false, false);
	}
}
