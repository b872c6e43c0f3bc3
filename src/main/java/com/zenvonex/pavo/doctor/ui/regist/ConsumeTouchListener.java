/*
 * A touch listener that returns true, so the view it is set on consumes every touch event.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
	final ActiveFirstActivity	activity;

	ConsumeTouchListener(ActiveFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
