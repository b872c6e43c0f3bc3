/*
 * Callback for the dialog shown when ClipPictureActivity cannot decode its picture; the button
 * press simply finishes that activity.
 */
package com.zenvonex.pavo.doctor.utils.image;

import android.content.DialogInterface;

import com.zenvonex.pavo.doctor.view.DialogHelper;

class ClipCloseListener implements DialogHelper.ButtonClickCallback {
    final ClipPictureActivity activity;

    ClipCloseListener(ClipPictureActivity clipPictureActivity) {
        activity = clipPictureActivity;
    }

    @Override
    public void onButtonClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
