/*
 * Restores the status header after its popup closes: a down-arrow icon, gray text and a hidden
 * gray overlay.
 */
package com.zenvonex.pavo.doctor.ui.myorder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

import com.zenvonex.pavo.doctor.R;

/**
 * 预约状态对话框的消失监听，恢复相关的样式
 */
 class ReserveStateDismissListener implements PopupWindow.OnDismissListener {

    final ReserveListActivity activity;

    ReserveStateDismissListener(ReserveListActivity activity) {
        this.activity  =activity;
    }

    @Override
    public void onDismiss() {
        Drawable drawable = activity.getResources().getDrawable(
                R.drawable.ic_order_down);
        // Bounds are required because setCompoundDrawables draws the drawable at its own bounds.
        // Here they are sized to the drawable's minimum dimensions.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        activity.stateText.setCompoundDrawables(null, null, drawable, null);
        activity.stateText.setTextColor(activity.getResources().getColor(
                R.color.reserve_gray_content));
        activity.grayLayout.setVisibility(View.GONE);
    }
}
