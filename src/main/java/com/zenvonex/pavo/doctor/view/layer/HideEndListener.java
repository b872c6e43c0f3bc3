/*
 * Listens to a LayerBottom content animation and, when it ends, sets that layer's content view to
 * GONE so it takes no space or touches; start and repeat callbacks do nothing.
 */
package com.zenvonex.pavo.doctor.view.layer;

import android.view.View;
import android.view.animation.Animation;

/**
 * 内容隐藏动画监听，结束时隐藏内容
 */
class HideEndListener implements Animation.AnimationListener {
    final LayerBottom layer;

    HideEndListener(LayerBottom layer) {
        this.layer = layer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layer.contentView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
