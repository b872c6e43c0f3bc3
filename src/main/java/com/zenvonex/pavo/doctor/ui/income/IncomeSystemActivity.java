/*
 * Shows the doctor's income dashboard. ButterKnife binds fifteen views, and each summary row, as
 * well as the withdraw and rules texts, opens its own screen. A LoadingLayout is attached over
 * layAllInfo and made visible each time loadAccountInfo asks the account-info endpoint for data.
 * IncomeSystemAccountCallback handles that reply and IncomeSystemRetryListener handles retries.
 * Account info is requested in onCreate and again on every onResume, so a first launch issues two
 * requests.
 */
package com.zenvonex.pavo.doctor.ui.income;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

public class IncomeSystemActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_get_money_rules)//提现规则
    TextView tvGetMoneyRules;
    @Bind(R.id.lay_all_info)//全部布局
            LinearLayout layAllInfo;
    @Bind(R.id.income_amount)//收入总额
            TextView incomeAmount;
    @Bind(R.id.tv_doct_ordercount)//订诊单数
            TextView tvDoctOrdercount;
    @Bind(R.id.ll_my_order)//我的订单
            LinearLayout llMyOrder;
    @Bind(R.id.tv_doct_orderincome)//订诊单收益
            TextView tvDoctOrderincome;
    @Bind(R.id.ll_accumulated_income)//累计收益
            LinearLayout llAccumulatedIncome;
    @Bind(R.id.tv_doct_bankcardcount)//绑定银行卡数
            TextView tvDoctBankcardcount;
    @Bind(R.id.ll_bank_card)//我的银行卡
            LinearLayout llBankCard;
    @Bind(R.id.iv_present_record)
    ImageView ivPresentRecord;
    @Bind(R.id.rl_present_record)//提现记录
            RelativeLayout rlPresentRecord;
    @Bind(R.id.iv_income_record)//收入记录
            ImageView ivIncomeRecord;
    @Bind(R.id.tx_withdrawState)//提现进度
            TextView txWithdrawState;
    @Bind(R.id.rl_income_record)//收入记录
            RelativeLayout rlIncomeRecord;
    @Bind(R.id.tv_withdraw_money)// 申请提现
            TextView tvWithdrawMoney;
    /**
     * Created in initTitleBar; loadAccountInfo dereferences it, so that method must not run before
     * initTitleBar.
     */
    LoadingLayout loadingLayout;


    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, so the figures are requested again after visiting
        // any of the screens opened from here.
        loadAccountInfo();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before initTitleBar, which dereferences the bound fields right away.
        ButterKnife.bind(this);
        initTitleBar();
        loadAccountInfo();
    }

    private void initTitleBar() {

        rlIncomeRecord.setOnClickListener(this);
        llAccumulatedIncome.setOnClickListener(this);
        tvWithdrawMoney.setOnClickListener(this);
        llBankCard.setOnClickListener(this);
        // The present-record icon is made non-clickable; taps on that row are taken by
        // rlPresentRecord, which is registered next.
        ivPresentRecord.setClickable(false);
        rlPresentRecord.setOnClickListener(this);
        llMyOrder.setOnClickListener(this);
        tvGetMoneyRules.setOnClickListener(this);
        loadingLayout = new LoadingLayout(this);
        // Attached to layAllInfo and kept hidden until loadAccountInfo shows it.
        loadingLayout.attachToView(layAllInfo);
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setRetryListener(new IncomeSystemRetryListener(this));

    }
    final void loadAccountInfo() {

        // Made visible before each request; hiding it again is left to the reply handling.
        loadingLayout.setVisibility(View.VISIBLE);
        HttpManager.doStringRequest(true, 0, ApiUrls.ACCOUNT_INFO_URL, null,
                        null, new IncomeSystemAccountCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_order_income;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onClick(View arg0) {

        // Each registered id opens one screen, and any other id reaches the default branch and
        // does nothing.
        switch (arg0.getId()) {
            case R.id.ll_my_order://我的订单
                Intent intent = new Intent(this, TotalOrderNumActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_accumulated_income://累计收益
                startActivity(new Intent(this, TotalOrderMoneyActivity.class));
                break;
            case R.id.ll_bank_card://我的银行卡
                startActivity(new Intent(this, BankCardListActivity.class));
                break;
            case R.id.rl_present_record://提现记录
                startActivity(new Intent(this, WithdrawalsRecordActivity.class));
                break;

            case R.id.rl_income_record://收入记录
                startActivity(new Intent(this, IncomeRecordActivity.class));
                break;
            case R.id.tv_withdraw_money://申请提现
                startActivity(new Intent(this, WithdrawMoneyActivity.class));
                break;

            case R.id.tv_get_money_rules://提现规则
                startActivity(new Intent(this, GetMoneyRulesActivity.class));
                break;
            default:
                break;
        }
    }




}
