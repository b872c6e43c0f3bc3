/*
 * When the mask's hide animation ends, sets the mask to GONE and then the whole LayerBottom to
 * INVISIBLE, which hides it but keeps its layout space; start and repeat callbacks are empty.
 */
package com.zenvonex.pavo.doctor.view.layer;

import android.view.View;
import android.view.animation.Animation;

/**
 * 遮罩隐藏动画监听，结束时隐藏遮罩和整个弹出层
 */
class MaskHideEndListener implements Animation.AnimationListener {
    final LayerBottom layer;

    MaskHideEndListener(LayerBottom layer) {
        this.layer = layer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        layer.mask.setVisibility(View.GONE);
        layer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
