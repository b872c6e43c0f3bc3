/*
 * Listens to the panel hide animation. titleShown is true from the start of the animation to its
 * end. At the end, the mask and the slide panel become INVISIBLE, which keeps their layout space.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
	final ActiveFirstActivity	activity;

	HideAnimationListener(ActiveFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.titleShown = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.backgroundMask.setVisibility(View.INVISIBLE);
		activity.slidePanel.setVisibility(View.INVISIBLE);
		activity.titleShown = false;
	}
}
