/*
 * Handles a hospital pick in the left list. It records the hospital, saves its id and name through
 * AreaManager, and marks it as selected in the adapter. It then starts loading that hospital's
 * departments into the right list.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.view.View;
import android.widget.AdapterView;

import com.zenvonex.pavo.doctor.core.AreaManager;
import com.umeng.analytics.MobclickAgent;

class SearchHospitalClickListener implements AdapterView.OnItemClickListener {

    final ActiveSearchHosptActivity activity;

    SearchHospitalClickListener(ActiveSearchHosptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
            long arg3) {
        // The right list becomes visible at once, before the department request has returned.
        activity.rightListView.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(activity.getApplicationContext(), "DYT_Makeanappointmentwiththehospital_selection");
        activity.selectedHospitalResult = activity.leftAdapter.hospitals
                .get(position);
        AreaManager.getInstance().saveAreaIds(activity.selectedHospitalResult.getHospId(), activity.selectedHospitalResult.getHospName());

        activity.selectedHospitalId = activity.selectedHospitalResult.getHospId();
        activity.leftAdapter.setSelectedHospId(activity.selectedHospitalId);
        activity.loadDepartments(activity.selectedHospitalId);
        // The redraw comes after setSelectedHospId so the rows are rebound with the new selected
        // id.
        activity.leftAdapter.notifyDataSetChanged();

    }

}
