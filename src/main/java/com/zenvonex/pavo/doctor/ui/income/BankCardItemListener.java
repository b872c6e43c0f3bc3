/*
 * Adapter delete callback for the card list screen that passes the tapped card's value to the
 * activity's deleteCard.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.widget.TextView;

import com.zenvonex.pavo.doctor.adapter.BankCardAdapter;

class BankCardItemListener implements BankCardAdapter.BankCardDeleteListener {
    final BankCardListActivity activity;

    BankCardItemListener(BankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteCardClick(TextView mDeleteCardButton, int position, String value) {
        // Only the value is used; the button and position are ignored.
        activity.deleteCard(value);
    }
}
