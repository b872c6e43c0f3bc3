/*
 * Listens to the panel show animation. When it starts, the mask and the slide panel become visible
 * and titleShown turns true. When it ends, titleShown turns false again, so the flag is true only
 * while the animation runs.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {
	final ActiveFirstActivity	activity;

	ShowAnimationListener(ActiveFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.titleShown = true;
		activity.backgroundMask.setVisibility(View.VISIBLE);
		activity.slidePanel.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.titleShown = false;
	}
}
