package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class HospitalRetryListener implements LoadingLayout.RetryListener {
	final ActiveChooseHosptActivity activity;

	HospitalRetryListener(ActiveChooseHosptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		// The failure overlay comes from the department request, so retry reloads the departments
		// of the chosen hospital.
		activity.loadDepartments(activity.areaId);
	}
}
