/*
 * Tracks the show animation of the activity's time panel. At the start the flag is set and the
 * mask and content become visible. At the end the flag is cleared.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.view.View;
import android.view.animation.Animation;

class ServiceSettingShowAnimationListener implements Animation.AnimationListener {

    final ServiceSettingActivity activity;

    ServiceSettingShowAnimationListener(ServiceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.timeSectionVisible = true;
        // The views become visible at the start so the panel is on screen while it animates in.
        activity.backgroundMask.setVisibility(View.VISIBLE);
        activity.convenientTimeContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.timeSectionVisible = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
