/*
 * Puts the down-arrow icon back at the right of the time filter text when the popup closes.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import com.zenvonex.pavo.doctor.R;

/**
 * 弹出框取消回调，保证弹框之后的箭头变成向下
 *
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

  final ConsultListActivity activity;
  
  PopupDismissListener(ConsultListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    Drawable drawable= activity.getResources().getDrawable(R.drawable.ic_arrow_down_white_double);
    // 这一步必须要做,否则不会显示.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    // Only the right slot gets the arrow; the left, top and bottom slots are cleared.
    activity.timeText.setCompoundDrawables(null, null, drawable, null);
  }

}
