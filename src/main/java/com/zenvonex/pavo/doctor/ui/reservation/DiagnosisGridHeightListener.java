/*
 * Grows the diagnosis image grid one row at a time until all of diagnoseImages fits, then stops
 * listening. On each layout pass, if the last visible position still falls short of the list size,
 * it adds the first child's height to the grid's height and re-applies the params. Re-applying the
 * params triggers another pass.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class DiagnosisGridHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CaseRecordDetailActivity activity;

    DiagnosisGridHeightListener(CaseRecordDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Example: 7 images with last visible position 3 gives 4 < 7, so another row is added.
        if ((activity.diagnoseGrid.getLastVisiblePosition() + 1) < activity.diagnoseImages.size()) {
            // The first child's measured height is used as the height of one row, so at least one
            // child must be laid out.
            View view = activity.diagnoseGrid.getChildAt(0);
            int oldHeight = activity.diagnoseGrid.getHeight();
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activity.diagnoseGrid.getLayoutParams();
            linearParams.height = oldHeight + view.getMeasuredHeight();
            activity.diagnoseGrid.setLayoutParams(linearParams);
        } else {
            activity.diagnoseGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
