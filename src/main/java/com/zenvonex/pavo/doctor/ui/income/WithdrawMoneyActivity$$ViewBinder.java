/*
 * ButterKnife binder for WithdrawMoneyActivity. bind finds five required views by id, stores them
 * in the activity's fields, and routes clicks on tv_choose_bank_card and bt_withdraw_ok to the
 * activity's onClick. unbind nulls the five fields but leaves the click listeners on the views.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;

public class WithdrawMoneyActivity$$ViewBinder<T extends com.zenvonex.pavo.doctor.ui.income.WithdrawMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each clickable id, so the same looked-up view both fills the field and
    // gets the listener.
    View view;
    target.edIncomeAmount = finder.castView((EditText) finder.findRequiredView(source, R.id.ed_income_amount, "field 'edIncomeAmount'"), R.id.ed_income_amount, "field 'edIncomeAmount'");
    view = finder.findRequiredView(source, R.id.tv_choose_bank_card, "field 'tvChooseBankCard' and method 'onClick'");
    target.tvChooseBankCard = finder.castView(view, R.id.tv_choose_bank_card, "field 'tvChooseBankCard'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself on
    // a posted main-thread task, so a fast double tap reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    target.tvBankCardNum = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_bank_card_num, "field 'tvBankCardNum'"), R.id.tv_bank_card_num, "field 'tvBankCardNum'");
    target.tvBankName = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'"), R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.bt_withdraw_ok, "field 'btWithdrawOk' and method 'onClick'");
    target.btWithdrawOk = finder.castView(view, R.id.bt_withdraw_ok, "field 'btWithdrawOk'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edIncomeAmount = null;
    target.tvChooseBankCard = null;
    target.tvBankCardNum = null;
    target.tvBankName = null;
    target.btWithdrawOk = null;
  }
}
