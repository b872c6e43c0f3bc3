/*
 * ViewPager whose touch interception catches IllegalArgumentException from the superclass and
 * reports no interception, so a multi-touch gesture such as pinch zoom keeps going to the page
 * instead of crashing.
 */
package com.zenvonex.pavo.doctor.view.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * 双指缩放图片时ViewPager可能抛出IllegalArgumentException（pointerIndex out of range），这里忽略该事件
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child view.
            return false;
        }
    }
}
