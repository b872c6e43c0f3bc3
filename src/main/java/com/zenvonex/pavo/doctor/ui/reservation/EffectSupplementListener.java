package com.zenvonex.pavo.doctor.ui.reservation;

import com.zenvonex.pavo.doctor.view.SymmetricTextView;

class EffectSupplementListener implements SymmetricTextView.TextClickListener {
    final CaseRecordDetailActivity activity;

    EffectSupplementListener(CaseRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick2() {
        // Same as DiagnoseSupplementListener, but mode 2 with effectDoc, read when the click happens.
        activity.openEditRecord(2, activity.effectDoc);
    }

    @Override
    public void onDismiss() {

    }
}
