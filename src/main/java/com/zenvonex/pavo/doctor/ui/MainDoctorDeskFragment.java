/*
 * Doctor's desk home screen: it inflates the layout, lets ButterKnife fill the annotated fields,
 * and sends taps on five of those views to their activities. onCreateView keeps the inflated view
 * in rootView and reuses it when the view is created again. Binding and listener setup still run
 * on every call, because onDestroyView unbinds and nulls the fields each time. Only btnRight,
 * llAppointmentGuahao, btnArtical, btnChuzhenGuanli and btnPatients get listeners, so llOnlineAsk,
 * scrollviewAskList and layoutTop are bound but have no click handling here.
 */
package com.zenvonex.pavo.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.ui.article.MyArticleActivity;
import com.zenvonex.pavo.doctor.ui.center.DoctorBusinessCardActivity;
import com.zenvonex.pavo.doctor.ui.center.PatientsEvaluateActivity;
import com.zenvonex.pavo.doctor.ui.center.ServiceSettingActivity;
import com.zenvonex.pavo.doctor.ui.myorder.ReserveListActivity;
import com.zenvonex.pavo.doctor.utils.LogUtils;

public class MainDoctorDeskFragment extends BaseFragment  implements View.OnClickListener{

	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.btn_right)
	TextView btnRight;
	@Bind(R.id.scrollview_ask_list)
	ScrollView scrollviewAskList;

	@Bind(R.id.layout_top)
	LinearLayout layoutTop;
	@Bind(R.id.ll_appointment_guahao)
	LinearLayout llAppointmentGuahao;
	@Bind(R.id.ll_online_ask)
	LinearLayout llOnlineAsk;
	@Bind(R.id.btn_patients)
	LinearLayout btnPatients;
	@Bind(R.id.btn_chuzhen_guanli)
	LinearLayout btnChuzhenGuanli;
	@Bind(R.id.btn_artical)
	LinearLayout btnArtical;
	/**
	 * Survives onDestroyView, so a later onCreateView returns the same hierarchy without inflating
	 * it again.
	 */
	private View rootView;

	public MainDoctorDeskFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		LogUtils.debug(getClass().getName() + ".onCreateView()");

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_main_doc_desk, null);
		}

		// Must run before setClickListeners, which dereferences the bound fields. Running it on
		// every call refills the fields that the previous unbind cleared.
		ButterKnife.bind(this,rootView);
		setClickListeners();

		return rootView;
	}



	/**
	 * The fragment itself is the listener for all five views, so onClick tells them apart by view
	 * id.
	 */
	private void setClickListeners() {
		btnRight.setOnClickListener(this);
		llAppointmentGuahao.setOnClickListener(this);
		btnArtical.setOnClickListener(this);
		btnChuzhenGuanli.setOnClickListener(this);
		btnPatients.setOnClickListener(this);
	}


	@Override
	public void onClick(View view) {
		int i = view.getId();

		// Only these five ids start an activity. Any other clicked view falls through with no
		// effect.
		switch (i) {
			case R.id.btn_right:
				startActivity(new Intent(getActivity(), DoctorBusinessCardActivity.class));
				break;
			case R.id.ll_appointment_guahao:
				startActivity(new Intent(getActivity(), ReserveListActivity.class));
				break;
			case R.id.btn_chuzhen_guanli:
				startActivity(new Intent(getActivity(), ServiceSettingActivity.class));
				break;
			case R.id.btn_patients:
				startActivity(new Intent(getActivity(), PatientsEvaluateActivity.class));
				break;
			case R.id.btn_artical:
				startActivity(new Intent(getActivity(), MyArticleActivity.class));
				break;
		}
   }

	public void refresh(){

	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound fields after the view is destroyed. They stay null until the next
		// onCreateView binds again.
		ButterKnife.unbind(this);
	}
}
