package com.zenvonex.pavo.doctor.ui.regist;

import android.content.DialogInterface;

import com.zenvonex.pavo.doctor.view.DialogHelper;

/**
 * Cancels the pending login request of PreRegisterLoginActivity when the dialog is cancelled.
 */
class PreRegisterLoginDismissListener implements DialogHelper.CancelCallback {
    final PreRegisterLoginActivity activity;
    PreRegisterLoginDismissListener(PreRegisterLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (activity.loginRequest != null) {
            activity.loginRequest.cancel();
        }
    }
}
