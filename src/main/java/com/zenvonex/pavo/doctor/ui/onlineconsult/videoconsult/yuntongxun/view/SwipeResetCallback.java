/*
 * Swipe listener whose start and end events both only clear the outer layout's swiping flag.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.view;

import com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.uitl.SwipeUtils;

class SwipeResetCallback implements SwipeUtils.SwipeListener {
    final SwipeBackLayout owner;

    SwipeResetCallback(SwipeBackLayout layout) {
        this.owner = layout;
    }

    @Override
    public void onSwipeStart() {
        this.onSwipeEnd();
    }

    @Override
    public void onSwipeEnd() {
        this.owner.helper.outer.swiping = false;
    }
}
