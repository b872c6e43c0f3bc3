/*
 * Listener for LayerBottom's mask fade-in. When that animation starts, it makes the layer's mask
 * and content visible through their package-private fields, so contentView must already be set.
 */
package com.zenvonex.pavo.doctor.view.layer;

import android.view.View;
import android.view.animation.Animation;

/**
 * 遮罩展示动画监听，开始时显示遮罩和内容
 */
class ShowStartListener implements Animation.AnimationListener {
    final LayerBottom layer;

    ShowStartListener(LayerBottom layer) {
        this.layer = layer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        layer.mask.setVisibility(View.VISIBLE);
        layer.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
