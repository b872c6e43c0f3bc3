package com.zenvonex.pavo.doctor.ui.reservation;

import com.zenvonex.pavo.doctor.view.SymmetricTextView;

class CaseRecordSecondTabListener implements SymmetricTextView.TextClickListener {
    final CaseRecordDetailActivity activity;

    CaseRecordSecondTabListener(CaseRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick2() {
        // Same as the first tab, but mode 2 with selectedTips, read when the click happens.
        activity.openEditRecord(2, activity.selectedTips);
    }

    @Override
    public void onDismiss() {

    }
}
