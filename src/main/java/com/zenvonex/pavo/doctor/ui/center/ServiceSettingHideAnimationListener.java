/*
 * Tracks the hide animation of the activity's time panel. The flag timeSectionVisible is true
 * while the animation runs. When it ends, the mask and content are hidden and the flag is cleared.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.view.View;
import android.view.animation.Animation;

class ServiceSettingHideAnimationListener implements Animation.AnimationListener {

    final ServiceSettingActivity activity;

    ServiceSettingHideAnimationListener(ServiceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Here and in the show listener, the flag is true only between an animation's start and
        // end, whichever direction it runs.
        activity.timeSectionVisible = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The views are hidden only after the animation ends, so they stay on screen while it
        // plays; INVISIBLE keeps their layout space.
        activity.backgroundMask.setVisibility(View.INVISIBLE);
        activity.convenientTimeContent.setVisibility(View.INVISIBLE);
        activity.timeSectionVisible = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
