/*
 * Cancels the in-flight logout request when the user cancels its waiting dialog.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.content.DialogInterface;

import com.zenvonex.pavo.doctor.view.DialogHelper;

class LogoutCancelListener implements DialogHelper.CancelCallback {
    final SettingActivity activity;

    LogoutCancelListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Null until the first logout request is sent.
        if (null != activity.logoutRequest) {
            activity.logoutRequest.cancel();
        }
    }
}
