/*
 * Responds to a department pick on the hospital search screen by recording it and, unless it is
 * the featured-departments entry, sending the department and hospital back to the first
 * registration screen.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenvonex.pavo.doctor.R;

class SearchDeptClickListener implements AdapterView.OnItemClickListener {

    final ActiveSearchHosptActivity activity;

    SearchDeptClickListener(ActiveSearchHosptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
            long arg3) {
        activity.selectedDeptPosition = position;
        activity.selectedDeptResult = activity.rightAdapter.departments.get(position);

        // The check compares the display name with a string resource, so that row stays on this
        // screen only while its name matches the resource text exactly.
        if (activity.getResources().getString(R.string.active_choose_hospt_characteristic)
                .equals(activity.selectedDeptResult.getDepartmentName())) {
            // 如果选择了"该医院的特色科室"，则不跳转，否则跳转
        } else {

            Intent intent = new Intent(activity,
                    ActiveFirstActivity.class);
            Bundle bundle = new Bundle();

            // Both objects go into one bundle stored under the selectedDeptBundle extra, so the
            // receiver must read that bundle and then these two keys.
            bundle.putSerializable("selectedDept",
                    activity.selectedDeptResult);
            bundle.putSerializable("selectedHospt",
                    activity.selectedHospitalResult);

            intent.putExtra("selectedDeptBundle", bundle);

            // CLEAR_TOP removes any activities above an existing ActiveFirstActivity in the task,
            // and finish() closes this screen, so Back does not return to the search list.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            activity.startActivity(intent);
            activity.finish();

        }
    }

}
