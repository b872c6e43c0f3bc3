package com.zenvonex.pavo.doctor.ui.regist;

import android.content.DialogInterface;

import com.zenvonex.pavo.doctor.view.DialogHelper.CancelCallback;

class LoginCancelListener implements CancelCallback {
    final LoginActivity activity;

    LoginCancelListener(LoginActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // This is null until the first login attempt. Cancelling the loading dialog cancels the
        // request in flight; no callback follows, so the screen is ready for another try here.
        if (activity.loginRequest != null) {
            activity.loginRequest.cancel();
        }
        activity.loginInProgress = false;
    }
}
