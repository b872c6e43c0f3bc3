/*
 * Debounced click listener for a view on the withdraw screen that sends the click to the
 * activity's shared onClick handler.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawMoneyClickListener extends DebouncingOnClickListener {
    final WithdrawMoneyActivity activity;
    final WithdrawMoneyActivity$$ViewBinder binder;

    WithdrawMoneyClickListener(final WithdrawMoneyActivity$$ViewBinder binder, WithdrawMoneyActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener calls doClick only for clicks it lets through, and drops
        // repeat clicks that come before it re-enables.
        activity.onClick(view);
    }
}
