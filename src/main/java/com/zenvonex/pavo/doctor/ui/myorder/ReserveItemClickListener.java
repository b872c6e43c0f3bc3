/*
 * Opens the reservation detail screen for a tapped row of the reservation list and passes the
 * row's record id.
 */
package com.zenvonex.pavo.doctor.ui.myorder;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvonex.pavo.doctor.ui.reservation.ReserveDetailActivity;

/**
 * 预约详细点击事件
 *
 */
class ReserveItemClickListener implements AdapterView.OnItemClickListener {

    final ReserveListActivity activity;

    ReserveItemClickListener(ReserveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity.getApplicationContext(),
                ReserveDetailActivity.class);
        // ReserveListCallback stores registrationRecordId as a string in tagDesc, and this sends
        // it under the key recordId.
        intent.putExtra("recordId", activity.adapter.records.get(position).getTagDesc());
        activity.startActivity(intent);
    }
}
