/*
 * Cancels the activity's pending avatar upload when the progress dialog is cancelled, but only if
 * a handler exists and has not already been cancelled.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.content.DialogInterface;

import com.zenvonex.pavo.doctor.view.DialogHelper.CancelCallback;

class CancelDialogHandler implements CancelCallback {

    final AccountActivity activity;

    CancelDialogHandler(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (null != activity.avatarUploadHandler && !activity.avatarUploadHandler.isCancelled()) {
            activity.avatarUploadHandler.cancel();
        }
    }
}
