/*
 * Gives a TextView a TouchDelegate, so touches on the middle half of its width, at full height, go
 * to the top bar's touchTarget view. It reads the view's size at the moment it runs.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.view;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.widget.TextView;

class TouchAreaExpander implements Runnable {
    final TextView targetView;
    final TopBarView topBar;

    TouchAreaExpander(TopBarView view, TextView textView) {
        this.topBar = view;
        this.targetView = textView;
    }

    @Override
    public void run() {
        Rect rect = new Rect();
        // Example: a width of 200 gives left 50 and right 150. Before layout, the width and height
        // are 0 and the rect is empty.
        rect.left = this.targetView.getWidth() / 4;
        rect.right = this.targetView.getWidth() * 3 / 4;
        rect.top = 0;
        rect.bottom = this.targetView.getHeight();
        this.targetView.setTouchDelegate(new TouchDelegate(rect, this.topBar.touchTarget));
    }
}
