/*
 * Expands the effect image grid until every item in effectImages is on screen, then removes itself
 * from the view tree observer. Each global layout pass that still finds unseen items adds one
 * child's measured height to the grid's LinearLayout height. Setting the params again queues the
 * next pass.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class EffectGridHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CaseRecordDetailActivity activity;

    EffectGridHeightListener(CaseRecordDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Example: 5 images with last visible position 2 gives 3 < 5, so the grid grows by one
        // row.
        if ((activity.effectGrid.getLastVisiblePosition() + 1) < activity.effectImages.size()) {
            View view = activity.effectGrid.getChildAt(0);
            int oldHeight = activity.effectGrid.getHeight();
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activity.effectGrid.getLayoutParams();
            linearParams.height = oldHeight + view.getMeasuredHeight();
            activity.effectGrid.setLayoutParams(linearParams);
        } else {
            activity.effectGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
