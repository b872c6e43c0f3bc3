package com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a screen that can be closed by swiping it away. The swipe callbacks (SwipeEndCallback,
 * SwipeResetCallback) report through helper; when a swipe ends, the back listener is told on the
 * UI thread.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Told when a swipe has taken the screen away.
     */
    public interface OnSwipeBackListener {
        void onSwipeBack();
    }

    /**
     * State of the swipe in progress; outer is the layout it belongs to.
     */
    static class SwipeHelper {
        final SwipeBackLayout outer;
        /** A back action is posted and not yet run. */
        boolean pendingBack;

        SwipeHelper(SwipeBackLayout outer) {
            this.outer = outer;
        }
    }

    final SwipeHelper helper = new SwipeHelper(this);
    OnSwipeBackListener backListener;
    /** The screen is animating out. */
    boolean animating;
    /** A swipe gesture is in progress. */
    boolean swiping;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
