/*
 * Fragment that inflates the main_orderedincome layout once, keeps it in rootView and returns that
 * same view on later calls.
 */
package com.zenvonex.pavo.doctor.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.utils.LogUtils;

/**
 * 
 * 订单、收入
 * 
 */

public class MainOrderIncomeFragment extends BaseFragment implements
		OnClickListener {

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtils.debug(this.getClass().getName() + ".onCreateView()");
		// Thanks to this cache, a second onCreateView call returns the existing view without
		// inflating it again or rerunning initView and initData.
		if (rootView == null) {
			// With a null parent, the layout's root attributes are not matched against container.
			rootView = inflater.inflate(R.layout.main_orderedincome, null);
			initView(rootView);
			initData();
		}
		return rootView;
	}

	@Override
	protected void initView(View view) {
		
	}
	
	@Override
	protected void initData() {
		
	}

	@Override
	public void onClick(View v) {

	}

}
