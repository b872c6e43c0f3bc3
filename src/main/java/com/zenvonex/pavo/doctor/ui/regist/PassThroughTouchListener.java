/*
 * A touch listener that returns false, so it handles no touch and the view's usual touch handling
 * still runs.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {
	final ActiveFirstActivity	activity;

	PassThroughTouchListener(ActiveFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
