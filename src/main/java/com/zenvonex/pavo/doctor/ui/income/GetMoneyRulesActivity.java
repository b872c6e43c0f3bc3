/*
 * Shows the withdrawal-rules layout and sets up no views or listeners of its own.
 */
package com.zenvonex.pavo.doctor.ui.income;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.ui.BaseActivity;

public class GetMoneyRulesActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_money;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }
}
