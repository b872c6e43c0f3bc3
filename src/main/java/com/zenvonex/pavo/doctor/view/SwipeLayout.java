/*
 * A FrameLayout that adds no behavior; its constructor only passes its arguments to the
 * superclass.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 列表行的内容容器（义诊列表行），点击打开详情
 */
public class SwipeLayout extends FrameLayout {

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
