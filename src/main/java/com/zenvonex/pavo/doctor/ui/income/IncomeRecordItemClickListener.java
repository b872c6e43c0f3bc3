/*
 * Row click handler for the income record list that opens the order detail screen for the tapped
 * record.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvonex.pavo.doctor.adapter.IncomeListAdapter;
import com.zenvonex.pavo.doctor.ui.myorder.OrderDeatilActivity;

class IncomeRecordItemClickListener implements AdapterView.OnItemClickListener {
    final IncomeRecordActivity activity;

    IncomeRecordItemClickListener(IncomeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(activity, OrderDeatilActivity.class);
        // The row is read by position from the adapter's static incomes list, so that list must
        // match the rows on screen. The trade id is passed as a string.
        intent.putExtra("tradeId", IncomeListAdapter.incomes.get(position).getTradeId().toString());
        intent.putExtra("ordertype", "Income");// 订单类型
        activity.startActivity(intent);
    }
}
