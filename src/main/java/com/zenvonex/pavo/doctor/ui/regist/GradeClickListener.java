/*
 * Handles a tap on one grade option by storing the grade id from the view's tag, copying the
 * option's text into the title label and closing the option panel.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.view.View;
import android.widget.TextView;

class GradeClickListener implements View.OnClickListener {

    final ActiveFirstActivity activity;

    GradeClickListener(ActiveFirstActivity activity) {
        this.activity = activity;
    }

    // 数组点击事件
    @Override
    public void onClick(View v) {

        // Each option view needs a tag, or getTag() returns null and this line throws.
        activity.gradeId = v.getTag().toString();
        activity.titleText.setText(((TextView) v).getText());
        activity.hidePanel();

        activity.panelOpened = false;
    }

}
