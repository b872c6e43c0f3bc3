/*
 * Binds IncomeSystemActivity's annotated view fields to the views in source. bind looks up each id
 * through the finder, casts the view to the field's type and stores it on the target. unbind sets
 * the same fifteen fields back to null. Each id pairs with exactly one field, and every quoted
 * description names the field it is assigned to, which keeps error messages accurate.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;

// Generated code from Butter Knife. Do not modify!
public class IncomeSystemActivity$$ViewBinder<T extends com.zenvonex.pavo.doctor.ui.income.IncomeSystemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; it holds the found view only between the find and
    // the cast.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.tv_get_money_rules, "field 'tvGetMoneyRules'");
    // castView converts the view to the declared field type, so a layout view of an incompatible
    // type fails here under the same field name.
    target.tvGetMoneyRules = finder.castView(view, R.id.tv_get_money_rules, "field 'tvGetMoneyRules'");
    view = finder.findRequiredView(source, R.id.lay_all_info, "field 'layAllInfo'");
    target.layAllInfo = finder.castView(view, R.id.lay_all_info, "field 'layAllInfo'");
    view = finder.findRequiredView(source, R.id.income_amount, "field 'incomeAmount'");
    target.incomeAmount = finder.castView(view, R.id.income_amount, "field 'incomeAmount'");
    view = finder.findRequiredView(source, R.id.tv_doct_ordercount, "field 'tvDoctOrdercount'");
    target.tvDoctOrdercount = finder.castView(view, R.id.tv_doct_ordercount, "field 'tvDoctOrdercount'");
    view = finder.findRequiredView(source, R.id.ll_my_order, "field 'llMyOrder'");
    target.llMyOrder = finder.castView(view, R.id.ll_my_order, "field 'llMyOrder'");
    view = finder.findRequiredView(source, R.id.tv_doct_orderincome, "field 'tvDoctOrderincome'");
    target.tvDoctOrderincome = finder.castView(view, R.id.tv_doct_orderincome, "field 'tvDoctOrderincome'");
    view = finder.findRequiredView(source, R.id.ll_accumulated_income, "field 'llAccumulatedIncome'");
    target.llAccumulatedIncome = finder.castView(view, R.id.ll_accumulated_income, "field 'llAccumulatedIncome'");
    view = finder.findRequiredView(source, R.id.tv_doct_bankcardcount, "field 'tvDoctBankcardcount'");
    target.tvDoctBankcardcount = finder.castView(view, R.id.tv_doct_bankcardcount, "field 'tvDoctBankcardcount'");
    view = finder.findRequiredView(source, R.id.ll_bank_card, "field 'llBankCard'");
    target.llBankCard = finder.castView(view, R.id.ll_bank_card, "field 'llBankCard'");
    view = finder.findRequiredView(source, R.id.iv_present_record, "field 'ivPresentRecord'");
    target.ivPresentRecord = finder.castView(view, R.id.iv_present_record, "field 'ivPresentRecord'");
    view = finder.findRequiredView(source, R.id.rl_present_record, "field 'rlPresentRecord'");
    target.rlPresentRecord = finder.castView(view, R.id.rl_present_record, "field 'rlPresentRecord'");
    view = finder.findRequiredView(source, R.id.iv_income_record, "field 'ivIncomeRecord'");
    target.ivIncomeRecord = finder.castView(view, R.id.iv_income_record, "field 'ivIncomeRecord'");
    // The mixed-case id has to match the layout resource exactly, since it is looked up by this
    // generated constant.
    view = finder.findRequiredView(source, R.id.tx_withdrawState, "field 'txWithdrawState'");
    target.txWithdrawState = finder.castView(view, R.id.tx_withdrawState, "field 'txWithdrawState'");
    view = finder.findRequiredView(source, R.id.rl_income_record, "field 'rlIncomeRecord'");
    target.rlIncomeRecord = finder.castView(view, R.id.rl_income_record, "field 'rlIncomeRecord'");
    view = finder.findRequiredView(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'");
    target.tvWithdrawMoney = finder.castView(view, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'");
  }

  /**
   * Drops every view reference set in bind, so the target stops holding the views once it is
   * unbound; the list of fields must stay in step with bind.
   */
  @Override public void unbind(T target) {
    target.tvGetMoneyRules = null;
    target.layAllInfo = null;
    target.incomeAmount = null;
    target.tvDoctOrdercount = null;
    target.llMyOrder = null;
    target.tvDoctOrderincome = null;
    target.llAccumulatedIncome = null;
    target.tvDoctBankcardcount = null;
    target.llBankCard = null;
    target.ivPresentRecord = null;
    target.rlPresentRecord = null;
    target.ivIncomeRecord = null;
    target.txWithdrawState = null;
    target.rlIncomeRecord = null;
    target.tvWithdrawMoney = null;
  }
}
