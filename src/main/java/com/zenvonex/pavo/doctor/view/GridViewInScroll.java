/*
 * A GridView that measures itself tall enough to show every row, so a parent ScrollView does the
 * scrolling instead of the grid.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 用于放在ScrollView中，使之不出现滚动条
 * @see android.view.View#onMeasure(int, int)
 */
public class GridViewInScroll extends GridView {
	public GridViewInScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewInScroll(Context context) {
		super(context);
	}

	public GridViewInScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Integer.MAX_VALUE >> 2 (536870911) fits the 30-bit size field of a measure spec. With
		// AT_MOST, the grid reports the full height of all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
