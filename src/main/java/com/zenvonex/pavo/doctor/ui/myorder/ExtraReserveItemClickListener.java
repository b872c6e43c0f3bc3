/*
 * Opens the extra-resource detail screen for a tapped row and passes that row's record id.
 */
package com.zenvonex.pavo.doctor.ui.myorder;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvonex.pavo.doctor.ui.extraResource.ExtraResourceDetailActivity;

/**
 * 代约列表的Item的点击处理。查看详细介绍
 *
 */
class ExtraReserveItemClickListener implements AdapterView.OnItemClickListener {
    final ExtraReserveListActivity activity;

    ExtraReserveItemClickListener(ExtraReserveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(activity.getApplicationContext(),
                ExtraResourceDetailActivity.class);
        // ExtraReserveListCallback stores extraResourceId as a string in tagDesc, so this sends
        // that id under the key recordId. The position indexes adapter.records directly.
        intent.putExtra("recordId", activity.adapter.records.get(position).getTagDesc());
        activity.startActivity(intent);
    }
}
