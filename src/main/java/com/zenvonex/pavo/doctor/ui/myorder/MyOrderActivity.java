/*
 * Menu screen under My Orders with two entries: one opens the appointment list and the other opens
 * the extra-appointment list.
 */
package com.zenvonex.pavo.doctor.ui.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.ui.BaseActivity;

/**
 * 我的订单列表界面
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {

    private TextView reserveText;
    private TextView extraReserveText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_order_reserve:
                Intent intent2 = new Intent(getApplicationContext(), ReserveListActivity.class);
                startActivity(intent2);
                break;
            case R.id.iv_order_extra_reserve:
                Intent intent3 = new Intent(getApplicationContext(), ExtraReserveListActivity.class);
                startActivity(intent3);
                break;
        }
    }

    @Override
    protected void initViews() {
        setTitleText(R.string.my_order);
        initLeftButton();
        reserveText = (TextView) findViewById(R.id.iv_order_reserve);
        extraReserveText = (TextView) findViewById(R.id.iv_order_extra_reserve);
    }

    @Override
    protected void initListeners() {
        reserveText.setOnClickListener(this);
        extraReserveText.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

}
