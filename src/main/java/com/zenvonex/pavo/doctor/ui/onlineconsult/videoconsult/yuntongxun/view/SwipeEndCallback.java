/*
 * Swipe listener that handles both start and end as the end of a swipe. It marks a back action as
 * pending on the layout's helper and posts a SwipeBackRunnable through
 * ECHandlerHelper.postRunnOnUI.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.view;

import com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.uitl.SwipeUtils;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

class SwipeEndCallback implements SwipeUtils.SwipeListener {
    final SwipeBackLayout owner;

    SwipeEndCallback(SwipeBackLayout layout) {
        this.owner = layout;
    }

    @Override
    public void onSwipeStart() {
        this.onSwipeEnd();
    }

    @Override
    public void onSwipeEnd() {
        // The flag is set before posting, so it is already true while the runnable waits to run.
        this.owner.helper.pendingBack = true;
        ECHandlerHelper.postRunnOnUI(new SwipeBackRunnable(this));
    }
}
