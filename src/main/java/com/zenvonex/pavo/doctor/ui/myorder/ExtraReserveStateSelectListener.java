/*
 * Applies a chosen status filter. It shows the filter's label, records its index in stateSelected,
 * shows the loading view, reloads from stateCode 0, marks the choice in the adapter and closes the
 * popup.
 */
package com.zenvonex.pavo.doctor.ui.myorder;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择代约状态类型的对话框的选项点击监听
 */
 class ExtraReserveStateSelectListener implements AdapterView.OnItemClickListener {
    final ExtraReserveListActivity activity;

    ExtraReserveStateSelectListener(ExtraReserveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.stateText.setText(activity.stateAdapter.items.get(position));
        activity.stateSelected = position;
        activity.loadingContainer.setVisibility(View.VISIBLE);
        activity.loadingLayout.showLoading();
        activity.emptyImage.setVisibility(View.GONE);
        // Reset before loadOrders so the filtered list starts over, and so a failure can show the
        // error view, since the callback checks for stateCode 0.
        activity.stateCode=0;
        activity.loadOrders(false);
        activity.stateAdapter.setSelectedPosition(position);
        activity.statePopup.dismiss();
    }
}
