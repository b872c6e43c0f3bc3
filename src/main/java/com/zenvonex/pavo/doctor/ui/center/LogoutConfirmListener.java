/*
 * Handles the logout confirmation dialog. Only the positive button starts the logout through
 * initTitleBar, and every button dismisses the dialog.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.content.DialogInterface;

import com.zenvonex.pavo.doctor.view.DialogHelper;

class LogoutConfirmListener implements DialogHelper.ButtonClickCallback {
    final SettingActivity activity;

    LogoutConfirmListener(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
            activity.initTitleBar();
            break;
        default:
            break;
        }
        // Runs after the switch, so the cancel button also closes the dialog.
        dialog.dismiss();
    }
}
