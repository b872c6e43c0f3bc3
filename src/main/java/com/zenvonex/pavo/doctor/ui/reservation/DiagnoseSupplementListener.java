package com.zenvonex.pavo.doctor.ui.reservation;

import com.zenvonex.pavo.doctor.view.SymmetricTextView;

class DiagnoseSupplementListener implements SymmetricTextView.TextClickListener {
    final CaseRecordDetailActivity activity;

    DiagnoseSupplementListener(CaseRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick2() {
        // Opens the editor in mode 1 with diagnoseDoc, read from the activity when the click
        // happens.
        activity.openEditRecord(1, activity.diagnoseDoc);
    }

    @Override
    public void onDismiss() {

    }
}
