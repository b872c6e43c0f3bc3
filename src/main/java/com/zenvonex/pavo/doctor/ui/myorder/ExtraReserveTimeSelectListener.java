/*
 * Applies a chosen time filter. It shows the filter's label, stores its index in timeSelected,
 * shows the loading view, reloads the list, marks the choice in the adapter and closes the time
 * popup.
 */
package com.zenvonex.pavo.doctor.ui.myorder;

import android.view.View;
import android.widget.AdapterView;

/**
 * 代约选择时间选项点击处理
 */
 class ExtraReserveTimeSelectListener implements AdapterView.OnItemClickListener {

    final ExtraReserveListActivity activity;

    ExtraReserveTimeSelectListener(ExtraReserveListActivity activity) {
        this.activity  =activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.timeText.setText(activity.timeAdapter.items.get(position));
        activity.timeSelected = position;
        activity.loadingContainer.setVisibility(View.VISIBLE);
        activity.loadingLayout.showLoading();
        activity.emptyImage.setVisibility(View.GONE);
        // Starting again from stateCode 0 makes the callback treat the reload as a first load, so
        // a failure shows the error view.
        activity.stateCode = 0;
        activity.loadOrders(false);
        activity.timeAdapter.setSelectedPosition(position);
        activity.timePopup.dismiss();
    }
}
