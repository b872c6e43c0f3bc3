package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class HospitalRetryListener implements LoadingLayout.RetryListener {
	final ActiveChooseHosptActivity activity;

	HospitalRetryListener(ActiveChooseHosptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		// Retry calls loadHospitals with false.
		activity.loadHospitals(false);
	}
}
