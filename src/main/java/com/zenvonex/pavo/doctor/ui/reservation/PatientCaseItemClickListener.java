/*
 * Opens CaseRecordDetailActivity for the tapped case, passing its visit record id and the patient
 * id.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PatientCaseItemClickListener implements AdapterView.OnItemClickListener {
    final PatientCaseActivity activity;

    PatientCaseItemClickListener(PatientCaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ids are read when the tap happens, so they come from the list as it is then.
        Intent intent = new Intent(activity, CaseRecordDetailActivity.class);
        // position indexes adapter.records directly, so ListView header views would offset it.
        intent.putExtra("visitRecordId", activity.adapter.records.get(position).getVisitRecordId());
        intent.putExtra("patientId", activity.patientId);

        activity.startActivity(intent);
    }
}
