/*
 * Hands every message this Handler receives straight to the owning CaseRecordDetailActivity's
 * handleMessage2, so all message logic stays in the activity.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.os.Handler;
import android.os.Message;

class CaseRecordDetailHandler extends Handler {

    final CaseRecordDetailActivity activity;

    CaseRecordDetailHandler(CaseRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.handleMessage2(msg);
    }
}
