/*
 * Row click handler for the withdrawal record list that opens the shared order detail screen for
 * the tapped record.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvonex.pavo.doctor.adapter.WithdrawAdapter;
import com.zenvonex.pavo.doctor.ui.myorder.OrderDeatilActivity;

class WithdrawalsRecordItemClickListener implements AdapterView.OnItemClickListener {
    final WithdrawalsRecordActivity activity;

    WithdrawalsRecordItemClickListener(WithdrawalsRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, OrderDeatilActivity.class);
        // The row is looked up by position in WithdrawAdapter's static withdrawList. The detail
        // screen gets the trade id as a string and the PresentRecord type, where the income list
        // sends Income.
        intent.putExtra("tradeId", WithdrawAdapter.withdrawList.get(position).getTradeId().toString());
        intent.putExtra("ordertype", "PresentRecord");// 订单类型
        activity.startActivity(intent);
    }
}
