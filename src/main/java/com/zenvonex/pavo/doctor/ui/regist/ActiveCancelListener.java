/*
 * Cancels the activity's in-flight upload when its progress dialog is cancelled, and skips the
 * call if there is no upload handler or it was already cancelled.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.content.DialogInterface;

import com.zenvonex.pavo.doctor.view.DialogHelper;

class ActiveCancelListener implements DialogHelper.CancelCallback {
    final ActiveSecondActivity activity;

    ActiveCancelListener(ActiveSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.uploadHandler != null && !activity.uploadHandler.isCancelled()) {
            activity.uploadHandler.cancel();
        }
    }
}
