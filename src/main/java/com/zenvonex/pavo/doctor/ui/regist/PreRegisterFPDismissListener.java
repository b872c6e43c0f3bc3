/*
 * Cancels PreRegisterFPActivity's registerRequest when the dialog this callback is attached to is
 * cancelled.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.content.DialogInterface;

import com.zenvonex.pavo.doctor.view.DialogHelper;

/**
 * Cancels the pending request of PreRegisterFPActivity when the dialog is cancelled.
 */
class PreRegisterFPDismissListener implements DialogHelper.CancelCallback {
    final PreRegisterFPActivity activity;
    PreRegisterFPDismissListener(PreRegisterFPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The field is read at cancel time, so whatever request is held then gets cancelled; null
        // skips the call.
        if (activity.registerRequest != null) {
            activity.registerRequest.cancel();
        }
    }
}
