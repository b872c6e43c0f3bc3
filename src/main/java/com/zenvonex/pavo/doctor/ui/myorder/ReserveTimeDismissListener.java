/*
 * Restores the time header after its popup closes: a down-arrow icon, gray text and a hidden gray
 * overlay.
 */
package com.zenvonex.pavo.doctor.ui.myorder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

import com.zenvonex.pavo.doctor.R;

/**
 * 预约时间对话框消失的监听，恢复相关的样式
 */
 class ReserveTimeDismissListener implements PopupWindow.OnDismissListener {

    final ReserveListActivity activity;

    ReserveTimeDismissListener(ReserveListActivity activity) {
        this.activity  =activity;
    }

    @Override
    public void onDismiss() {
        Drawable drawable = activity.getResources().getDrawable(
                R.drawable.ic_order_down);
        // Sized to the drawable's minimum dimensions because setCompoundDrawables uses whatever
        // bounds are already set on the drawable.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        activity.timeText.setCompoundDrawables(null, null, drawable, null);
        activity.timeText.setTextColor(activity.getResources().getColor(
                R.color.reserve_gray_content));
        activity.grayLayout.setVisibility(View.GONE);
    }
}
