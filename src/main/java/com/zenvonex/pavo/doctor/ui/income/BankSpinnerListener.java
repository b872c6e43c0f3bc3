/*
 * Keeps AddBankCardActivity.bankName in step with the spinner: each selection copies
 * options[position] into it, so options must list entries in the same order as the spinner. When
 * the selection is cleared, bankName keeps its last value.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.view.View;
import android.widget.AdapterView;

class BankSpinnerListener implements AdapterView.OnItemSelectedListener {
    final AddBankCardActivity activity;
    final String[] options;

    BankSpinnerListener(final AddBankCardActivity activity, final String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        activity.bankName = options[arg2];
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

}
