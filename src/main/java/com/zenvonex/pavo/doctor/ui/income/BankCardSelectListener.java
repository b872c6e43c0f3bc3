/*
 * Item click handler for the withdraw screen's bank list dialog that makes the tapped card the
 * withdrawal target and then closes the dialog.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.view.View;
import android.widget.AdapterView;

class BankCardSelectListener implements AdapterView.OnItemClickListener {
    final WithdrawMoneyActivity activity;

    BankCardSelectListener(WithdrawMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String bankCardNum = activity.bankList.get(position).getBankCardNum();
        // The text view gets a masked form of the number, while selectedBankCardNum keeps the full
        // number.
        activity.tvBankCardNum.setText(activity.maskBankCardNum(bankCardNum));
        activity.selectedBankCardNum = bankCardNum;
        activity.tvBankName.setText(activity.bankList.get(position).getBankName());
        activity.bankListDialog.dismiss();
    }
}
