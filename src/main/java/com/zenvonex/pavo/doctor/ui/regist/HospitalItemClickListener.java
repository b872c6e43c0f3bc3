/*
 * Handles a tap on a hospital. It logs an analytics event, stores the hospital as the selection
 * and through AreaManager, highlights it by id, and loads its departments.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.view.View;
import android.widget.AdapterView;

import com.zenvonex.pavo.doctor.core.AreaManager;
import com.umeng.analytics.MobclickAgent;

class HospitalItemClickListener implements AdapterView.OnItemClickListener {
	final ActiveChooseHosptActivity activity;

	HospitalItemClickListener(ActiveChooseHosptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.hospitalListView.setVisibility(View.VISIBLE);
		MobclickAgent.onEvent(activity.getApplicationContext(), "DYT_Makeanappointmentwiththehospital_selection");
		// The tap position indexes hospitalAdapter.hospitals directly, so it must match the order
		// the adapter shows.
		activity.selectedHospital = activity.hospitalAdapter.hospitals.get(position);

		AreaManager.getInstance().saveAreaIds(activity.selectedHospital.getHospId(),
				activity.selectedHospital.getHospName());

		// areaId now holds the hospital id; HospitalRetryListener reloads the departments from
		// this field.
		activity.areaId = activity.selectedHospital.getHospId();
		activity.hospitalAdapter.setSelectedHospId(activity.areaId);

		activity.loadDepartments(activity.areaId);

		activity.hospitalAdapter.notifyDataSetChanged();
	}
}
