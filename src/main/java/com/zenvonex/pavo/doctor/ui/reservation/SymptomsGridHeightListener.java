/*
 * Lengthens the symptom image grid row by row until it can show all of symptomImages, then
 * unregisters itself. Whenever a layout pass ends with items still past the last visible position,
 * the height grows by one child's measured height. The new layout params cause another pass, until
 * the else branch removes the listener.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class SymptomsGridHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CaseRecordDetailActivity activity;

    SymptomsGridHeightListener(CaseRecordDetailActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Example: 9 images with last visible position 5 gives 6 < 9, so the grid grows again.
        if ((activity.symptomGrid.getLastVisiblePosition() + 1) < activity.symptomImages.size()) {
            View view = activity.symptomGrid.getChildAt(0);
            int oldHeight = activity.symptomGrid.getHeight();
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) activity.symptomGrid.getLayoutParams();
            linearParams.height = oldHeight + view.getMeasuredHeight();
            activity.symptomGrid.setLayoutParams(linearParams);
        } else {
            activity.symptomGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
