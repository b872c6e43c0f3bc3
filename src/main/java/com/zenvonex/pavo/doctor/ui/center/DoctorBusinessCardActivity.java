/*
 * Shows the business card layout as a static screen: no views are looked up, no listeners are set,
 * and every click falls to an empty default branch.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.os.Bundle;
import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.ui.BaseActivity;

public class DoctorBusinessCardActivity extends BaseActivity implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_doctor_business_card;
	}

	@Override
	protected void initViews() {
	}
	
	@Override
	protected void initListeners() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

}
