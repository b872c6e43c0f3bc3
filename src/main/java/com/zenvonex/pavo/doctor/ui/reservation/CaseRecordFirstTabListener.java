package com.zenvonex.pavo.doctor.ui.reservation;

import com.zenvonex.pavo.doctor.view.SymmetricTextView;

class CaseRecordFirstTabListener implements SymmetricTextView.TextClickListener {
    final CaseRecordDetailActivity activity;

    CaseRecordFirstTabListener(CaseRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick2() {
        // Opens the editor in mode 1 with selectedPath, read from the activity when the click
        // happens.
        activity.openEditRecord(1, activity.selectedPath);
    }

    @Override
    public void onDismiss() {

    }
}
