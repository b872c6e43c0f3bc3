/*
 * Handles a tap on a department. It always records the department's position and item. It then
 * returns the department and the chosen hospital to the caller under "selectedDept" and
 * "selectedHospt" and closes the screen.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenvonex.pavo.doctor.R;

class DeptItemClickListener implements AdapterView.OnItemClickListener {
	final ActiveChooseHosptActivity activity;

	DeptItemClickListener(ActiveChooseHosptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedDeptPosition = position;
		activity.selectedDeptResult = activity.deptAdapter.departments.get(position);
		// A department whose name equals the active_choose_hospt_characteristic string only
		// updates the selection and leaves the screen open.
		if (!activity.getResources().getString(R.string.active_choose_hospt_characteristic).equals(activity.selectedDeptResult.getDepartmentName())) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("selectedDept", activity.selectedDeptResult);
			bundle.putSerializable("selectedHospt", activity.selectedHospital);
			intent.putExtras(bundle);
			// The result code is ActiveFirstActivity.REQUEST_CHOOSE_HOSPITAL rather than
			// RESULT_OK.
			activity.setResult(ActiveFirstActivity.REQUEST_CHOOSE_HOSPITAL, intent);

			activity.finish();
		}
	}
}
