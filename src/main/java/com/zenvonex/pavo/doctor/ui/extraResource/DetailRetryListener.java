/*
 * Retry handler for the detail screen's loading layout; a retry calls initTitleBar on the activity
 * again.
 */
package com.zenvonex.pavo.doctor.ui.extraResource;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class DetailRetryListener implements LoadingLayout.RetryListener {

	final ExtraResourceDetailActivity activity;
	
	DetailRetryListener(ExtraResourceDetailActivity act) {
		activity = act;
	}
	
	@Override
	public void onRetry() {
		activity.initTitleBar();
	}

}
