/*
 * Shows the patients evaluate layout, with no views looked up and no listeners attached.
 */
package com.zenvonex.pavo.doctor.ui.center;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.ui.BaseActivity;

public class PatientsEvaluateActivity extends BaseActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_patients_evaluate;
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initListeners() {

	}

}
