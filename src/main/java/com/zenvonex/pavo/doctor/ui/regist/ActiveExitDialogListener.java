/*
 * Handles the exit confirmation dialog on the activation screen: the positive button closes this
 * activity and opens the main screen, while any other button only dismisses the dialog.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.content.DialogInterface;
import android.content.Intent;

import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.zenvonex.pavo.doctor.view.DialogHelper;

class ActiveExitDialogListener implements DialogHelper.ButtonClickCallback {
    final ActiveSecondActivity activity;

    ActiveExitDialogListener(ActiveSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.finish();
                Intent intent = new Intent(activity,
                        MainActivity.class);
                activity.startActivity(intent);
            default:
                break;
        }
        // Reached for every button, because the positive case runs on into default.
        dialog.dismiss();
    }
}
