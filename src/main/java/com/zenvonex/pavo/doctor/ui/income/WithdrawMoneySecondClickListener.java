/*
 * A second debounced click listener that sends its view's clicks to the same activity onClick. The
 * activity can tell which view was clicked only through the view argument.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawMoneySecondClickListener extends DebouncingOnClickListener {
    final WithdrawMoneyActivity activity;
    final WithdrawMoneyActivity$$ViewBinder binder;

    WithdrawMoneySecondClickListener(final WithdrawMoneyActivity$$ViewBinder binder, WithdrawMoneyActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
