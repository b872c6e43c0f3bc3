/*
 * Cancel button handler for the withdraw screen's check dialog. It only dismisses the dialog and,
 * unlike the confirm handler, calls nothing on the activity.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.view.View;

class WithdrawMoneyCancelClickListener implements View.OnClickListener {
    final WithdrawMoneyActivity.CheckDialog dialog;
    final WithdrawMoneyActivity.CheckDialog.CheckDialogBuilder dialogItem;

    WithdrawMoneyCancelClickListener(final WithdrawMoneyActivity.CheckDialog.CheckDialogBuilder dialogItem, final WithdrawMoneyActivity.CheckDialog dialog) {
        this.dialogItem = dialogItem;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
