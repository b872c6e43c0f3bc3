package com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.view;

/**
 * How far the current swipe-back has gone, from 0 (not moved) to 1 (screen gone).
 */
class SwipeProgress {

    private static float progress;

    static void update(float value) {
        progress = Math.max(0f, Math.min(1f, value));
    }
}
