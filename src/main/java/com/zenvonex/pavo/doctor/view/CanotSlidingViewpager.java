/*
 * A ViewPager whose swiping can be switched off. When scrollable is false, it neither intercepts
 * nor handles touches, so paging works only through code and touches go to child views.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** 
 * 是不是可以滑动的ViewPager 
 * @description 是不是可以滑动的ViewPager 
 * true：可以滑；false：不可以滑 
 */  
public class CanotSlidingViewpager extends ViewPager {  
    /**
     * Off by default, so a new pager cannot be swiped until setScrollable(true) is called.
     */
    private boolean scrollable = false;

    public CanotSlidingViewpager(Context context) {  
        super(context);  
    }  
  
    public CanotSlidingViewpager(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
    @Override  
    public boolean onTouchEvent(MotionEvent ev) {  
    	if(scrollable){  
    		//可以滑动  
    		return super.onTouchEvent(ev);  
    	}  
        return false;
    }  
    @Override  
    public boolean onInterceptTouchEvent(MotionEvent ev) {  
    	if(scrollable){  
    		//可以滑动  
    		return super.onInterceptTouchEvent(ev);  
    	}  
        return false;  
    }  
    //设置能不能滑的值  
    public boolean isScrollable() {
		return scrollable;
	}
	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}
  
}
