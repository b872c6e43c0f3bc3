/*
 * Item-click listener that holds a BankCardListActivity; its onItemClick body is empty, so tapping
 * a row changes nothing.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.view.View;
import android.widget.AdapterView;

class BankCardItemClickListener implements AdapterView.OnItemClickListener {
    final BankCardListActivity activity;

    BankCardItemClickListener(final BankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }

}
