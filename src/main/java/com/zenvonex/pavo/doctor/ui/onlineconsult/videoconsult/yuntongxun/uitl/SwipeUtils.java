package com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.uitl;

/**
 * Swipe-back support.
 */
public class SwipeUtils {

    /**
     * Told when a swipe-back gesture starts and when it has ended.
     */
    public interface SwipeListener {
        void onSwipeStart();

        void onSwipeEnd();
    }
}
