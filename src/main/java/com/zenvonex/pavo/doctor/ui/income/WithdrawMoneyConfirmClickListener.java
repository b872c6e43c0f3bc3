/*
 * Confirm button handler for the withdraw screen's check dialog. It closes the dialog, then calls
 * initTitleBar on the activity it gets from the builder.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.view.View;

class WithdrawMoneyConfirmClickListener implements View.OnClickListener {
    final WithdrawMoneyActivity.CheckDialog dialog;
    final WithdrawMoneyActivity.CheckDialog.CheckDialogBuilder dialogItem;


    WithdrawMoneyConfirmClickListener(WithdrawMoneyActivity.CheckDialog.CheckDialogBuilder dialogItem, WithdrawMoneyActivity.CheckDialog dialog) {
        this.dialogItem = dialogItem;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        dialogItem.activity().initTitleBar();
    }
}
