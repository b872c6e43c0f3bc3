/*
 * An overlay that slides a content layout up from its bottom edge over a semi-transparent mask.
 * The constructor hides the layer and adds the mask as child 0. setContentLayout places the
 * content at child 1 and must run before show or hide, since both use contentView. show makes the
 * layer visible and runs a 500 ms mask fade-in together with a 500 ms slide-up of the content, and
 * hide runs the reverse pair. Listener objects that hold this layer react to the start or end of
 * these animations, and touches reaching the layer itself are consumed.
 */
package com.zenvonex.pavo.doctor.view.layer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * 从底部弹出视图
 */
public class LayerBottom extends RelativeLayout {
    /**
     * 内容
     */
    View contentView;
    /**
     * 遮罩
     */
    View mask;
    /**
     * 展示动画
     */
    private Animation showAnimation;
    /**
     * 隐藏动画
     */
    private Animation hideAnimation;
    /**
     * 遮罩展示动画
     */
    private Animation maskShowAnimation;
    /**
     * 遮罩隐藏动画
     */
    private Animation maskHideAnimation;

    public LayerBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // INVISIBLE keeps the layer in layout while not drawn; show switches it to VISIBLE.
        setVisibility(View.INVISIBLE);
        mask = new View(getContext());
        // Black with an alpha byte of 0x55, about one third opacity, dims whatever is behind the
        // layer.
        mask.setBackgroundColor(Color.parseColor("#55000000"));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The mask is always child 0; setContentLayout depends on this to treat child 1 as the
        // content.
        addView(mask, params);
    }

    /**
     * 是否显示
     *
     * @return true 显示
     */
    public boolean isContentVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * 设置内容视图
     *
     * @param layoutId 布局Id
     */
    public void setContentLayout(int layoutId) {
        // Only the view at index 1 is removed, so repeated calls swap the content instead of
        // stacking it, and the mask at index 0 stays.
        if (getChildCount() > 1) {
            removeView(getChildAt(1));
        }
        // Inflating with a null parent drops the layout root's own layout params. The params below
        // replace them: full width, wrapped height, pinned to the bottom.
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(contentView, params);
    }

    /**
     * 显示
     */
    public void show() {
        // This only makes the layer itself visible. The mask and the content are set visible by
        // ShowStartListener when the mask fade-in starts.
        if (getVisibility() == View.INVISIBLE || getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
        animateMaskIn();
        if (showAnimation == null) {
            // The Y delta goes from 1.0 to 0 of the content's own height. Because the content sits
            // on the bottom edge, it enters from just below that edge and ends at its laid-out
            // place.
            showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);
        }
        // Animations are built once and reused, and the duration is set on every call. Mask and
        // content both run 500 ms so they finish together.
        showAnimation.setDuration(500);
        contentView.startAnimation(showAnimation);
    }

    /**
     * 隐藏
     */
    public void hide() {
        animateMaskOut();
        if (hideAnimation == null) {
            // This is the reverse of the show slide: from its place down by one full content
            // height, ending just below the layer's bottom edge.
            hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1);
        }
        hideAnimation.setDuration(500);
        contentView.startAnimation(hideAnimation);
        // Each hide installs a new HideEndListener bound to this layer, replacing the one from the
        // previous call.
        hideAnimation.setAnimationListener(new HideEndListener(this));
    }

    /**
     * 展示遮罩
     */
    private void animateMaskIn() {
        if (maskShowAnimation == null) {
            maskShowAnimation = new AlphaAnimation(0.0f, 1.0f);
            // The listener is set only when the animation is first created, because the same
            // animation object is reused on every later show.
            maskShowAnimation.setAnimationListener(new ShowStartListener(this));
        }
        maskShowAnimation.setDuration(500);
        mask.startAnimation(maskShowAnimation);
    }

    /**
     * 隐藏遮罩
     */
    private void animateMaskOut() {
        if (maskHideAnimation == null) {
            maskHideAnimation = new AlphaAnimation(1.0f, 0.0f);
            // As with the show mask, the listener is attached once and kept on the reused
            // animation.
            maskHideAnimation.setAnimationListener(new MaskHideEndListener(this));
        }
        maskHideAnimation.setDuration(500);
        mask.startAnimation(maskHideAnimation);
    }

    /**
     * Children such as the content view get touches first; events they leave unhandled, including
     * taps on the non-clickable mask, end here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 通过onTouch拦截事件，防止事件穿透
        return true;
    }
}
