/*
 * Cancel callback for the withdraw screen's bank list dialog that dismisses the activity's
 * bankListDialog when the dialog is cancelled.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.content.DialogInterface;

import com.zenvonex.pavo.doctor.view.DialogHelper;

class WithdrawDialogDismissListener implements DialogHelper.CancelCallback {
    final WithdrawMoneyActivity activity;

    WithdrawDialogDismissListener(WithdrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.bankListDialog.dismiss();
    }
}
