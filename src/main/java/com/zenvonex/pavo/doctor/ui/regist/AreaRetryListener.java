/*
 * When the area screen's loading layout asks for a retry, this calls the activity's
 * initTitleBar().
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class AreaRetryListener implements LoadingLayout.RetryListener {
	final ActiveChooseAreaActivity	activity;

	AreaRetryListener(ActiveChooseAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.initTitleBar();
	}
}
