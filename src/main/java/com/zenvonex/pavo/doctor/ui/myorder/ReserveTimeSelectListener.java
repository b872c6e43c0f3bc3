/*
 * Applies a chosen time range to the reservation list. It updates the header text and
 * timeSelected, shows loading, reloads from stateCode 0, marks the choice in the adapter and
 * closes the popup.
 */
package com.zenvonex.pavo.doctor.ui.myorder;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择预约时期选项的监听
 */
 class ReserveTimeSelectListener implements AdapterView.OnItemClickListener {

    final ReserveListActivity activity;

    ReserveTimeSelectListener(ReserveListActivity activity) {
        this.activity  =activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.timeText.setText(activity.timeAdapter.items.get(position));
        activity.emptyImage.setVisibility(View.GONE);
        activity.timeSelected = position;
        activity.loadingContainer.setVisibility(View.VISIBLE);
        activity.loadingLayout.showLoading();
        // Reset so the new time range is fetched from counter 0, and so a failure of that load
        // shows the error view.
        activity.stateCode = 0;
        activity.loadOrders(false);
        activity.timeAdapter.setSelectedPosition(position);
        activity.timePopup.dismiss();
    }
}
