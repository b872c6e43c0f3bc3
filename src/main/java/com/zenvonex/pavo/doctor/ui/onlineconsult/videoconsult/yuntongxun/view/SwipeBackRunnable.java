/*
 * Completes a swipe-back. It notifies the outer layout's back listener if one is set, pushes the
 * swipe progress to 1.0, and then clears the pending-back and animating flags.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.view;

import com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.uitl.LogUtil;

class SwipeBackRunnable implements Runnable {
    final SwipeEndCallback owner;

    SwipeBackRunnable(SwipeEndCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        if(this.owner.owner.helper.outer.backListener != null) {
            this.owner.owner.helper.outer.backListener.onSwipeBack();
            LogUtil.log("ECSDK_Demo.ViewDragCallback", "on onSwipeBack");
        }

        SwipeProgress.update(1.0F);
        // SwipeEndCallback sets pendingBack before posting this runnable, and clearing it here
        // ends that state.
        this.owner.owner.helper.pendingBack = false;
        this.owner.owner.helper.outer.animating = false;
    }
}
