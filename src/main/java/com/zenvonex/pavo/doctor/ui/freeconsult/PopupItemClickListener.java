/*
 * Applies a time-filter choice from the popup. It stores the index in a static field of the list
 * activity and passes it to both list fragments. It then updates the label and the selection
 * highlight and closes the popup.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.view.View;
import android.widget.AdapterView;

/**
 * 弹出框中下拉选项点击
 *
 */
class PopupItemClickListener implements AdapterView.OnItemClickListener {

  final ConsultListActivity activity;
  
  PopupItemClickListener(ConsultListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The index is zero-based, but the query time passed below is one more, so the first option
    // sends "1".
    ConsultListActivity.selectedTimeIndex = position;
    
    ((ConsultListFragment) (activity.fragments.get(0))).setQueryTime(Integer.toString(position + 1));
    ((ConsultListFragment) (activity.fragments.get(1))).setQueryTime(Integer.toString(position + 1));
    activity.timeText.setText(activity.timeOptions.get(ConsultListActivity.selectedTimeIndex));
    activity.popupWindow.dismiss();
    activity.timeAdapter.setSelectedPosition(position);
    activity.timeAdapter.notifyDataSetChanged();
  }

}
