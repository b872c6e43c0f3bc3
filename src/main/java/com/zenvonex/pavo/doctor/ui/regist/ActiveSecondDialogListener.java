/*
 * Cancel callback for ActiveSecondActivity's dialog. Cancelling the dialog cancels the owner's
 * submitRequest, and does nothing when there is no request or it is already cancelled.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.content.DialogInterface;

import com.zenvonex.pavo.doctor.view.DialogHelper;

class ActiveSecondDialogListener implements DialogHelper.CancelCallback {
    final ActiveSecondActivity owner;

    ActiveSecondDialogListener(ActiveSecondActivity activity) {
        owner = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.submitRequest != null && !owner.submitRequest.isCanceled()) {
            owner.submitRequest.cancel();
        }
    }
}
