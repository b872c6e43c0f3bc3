/*
 * Click handler on the withdraw screen that opens the add-card screen for a result, with request
 * code 1, and closes the bank list dialog.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.content.Intent;
import android.view.View;

class AddBankCardClickListener implements View.OnClickListener {
    final WithdrawMoneyActivity activity;

    AddBankCardClickListener(WithdrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        activity.startActivityForResult(intent, 1);
        // The picker is dismissed after the new screen is started.
        activity.bankListDialog.dismiss();
    }
}
