/*
 * Gives a grade option text view pressed-state feedback by turning its background gray when a
 * touch starts and white again when the touch ends or is cancelled.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;

class GradeTouchListener implements View.OnTouchListener {
    final TextView textView;
    final ActiveFirstActivity activity;

    GradeTouchListener(final ActiveFirstActivity activity,
            final TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
        // 按下
        case MotionEvent.ACTION_DOWN: {
            textView.setBackgroundColor(activity.getResources().getColor(
                    R.color.active_button_gray));
            break;
        }

        // 弹起
        case MotionEvent.ACTION_UP:
        // CANCEL shares the UP branch so a touch that slides off or is taken by a parent does not
        // leave the view gray.
        case MotionEvent.ACTION_CANCEL: {
            textView.setBackgroundColor(activity.getResources().getColor(
                    R.color.white));
            break;

        }

        default:
            break;
        }

        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // after the touch.
        return false;
    }
}
