/*
 * Cancels the account screen's pending save request when the dialog tied to it is cancelled.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.content.DialogInterface;

import com.zenvonex.pavo.doctor.view.DialogHelper;

class AccountCancelListener implements DialogHelper.CancelCallback {
    final AccountActivity activity;

    AccountCancelListener(AccountActivity accountActivity) {
        activity = accountActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Skips the cancel when no save was sent or it is already cancelled.
        if (activity.saveRequest != null && !activity.saveRequest.isCanceled()) {
            activity.saveRequest.cancel();
        }
    }
}
