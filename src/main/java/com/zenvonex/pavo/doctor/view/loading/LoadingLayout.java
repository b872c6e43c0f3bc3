/*
 * A white overlay that shows one of three panels from one inflated layout: loading, empty or
 * failed. The public status field records which panel is shown. It is added to a parent by code
 * with attachToView or attachToLayout, or declared in a layout. Each show method makes the overlay
 * visible, sets status and shows one panel while hiding the other two. retry switches back to the
 * loading panel and calls the RetryListener. A finished tap anywhere on the overlay triggers retry
 * unless status is LOADING, and every touch is consumed so views behind it get none.
 */
package com.zenvonex.pavo.doctor.view.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.utils.LogUtils;

/**
 * 加载进度条
 * <p>
 * 使用方法：
 * 1. 代码式：
 * 实例化：loadingLayout = new LoadingLayout(this);
 * 初始化：loadingLayout.attachToLayout(mainLayoutView);
 * 2. 布局式：
 * 初始化：loadingLayout = (LoadingLayout) findViewById(Id);
 * <p>
 * 状态显示方法：showLoading()显示，其他方法会隐藏
 * 注：可通过setRetryListener设置点击事件
 */
public class LoadingLayout extends RelativeLayout {

    private LinearLayout loadingView;
    private LinearLayout emptyView;
    private LinearLayout failedView;
    private ImageView emptyImage;
    private TextView emptyText;
    private ImageView failedImage;
    /**
     * This listener is optional; retry skips the callback while it is null.
     */
    private RetryListener retryListener;
    /**
     * 缺省页图片的动画
     */
    private Animation emptyAnimation;
    /**
     * 失败页图片的动画
     */
    private Animation failedAnimation;

    /**
     * Loading的状态
     */
    public LoadingStatus status = LoadingStatus.LOADING;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LogUtils.debug("LoadingLayout.LoadingLayout() begin");
        initViews();
        LogUtils.debug("LoadingLayout.LoadingLayout() end");
    }

    public LoadingLayout(Context context) {
        // Passing null attrs runs the same setup as XML inflation without attributes.
        this(context, null);
    }

    private void initViews() {
        setBackgroundColor(Color.WHITE);
        // attachToRoot is false, so the panel root is returned as its own LinearLayout and is only
        // added by the addView call below.
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_loading_new, this, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(rootView);

        // findViewById searches this view's tree, so these lookups work only after the addView
        // above.
        loadingView = (LinearLayout) findViewById(R.id.ll_loading);
        emptyView = (LinearLayout) findViewById(R.id.ll_empty);
        failedView = (LinearLayout) findViewById(R.id.ll_failed);
        emptyImage = (ImageView) findViewById(R.id.iv_empty);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        failedImage = (ImageView) findViewById(R.id.iv_failed);

        // This scales from 0 to full size around the centre over 1.5 s with a bounce, and
        // fillAfter keeps the full size once it ends.
        emptyAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        emptyAnimation.setDuration(1500);
        emptyAnimation.setFillAfter(true);

        emptyAnimation.setInterpolator(new BounceInterpolator());
        // setAnimation attaches the animation without calling start on it.
        emptyImage.setAnimation(emptyAnimation);

        failedAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        failedAnimation.setDuration(1500);
        failedAnimation.setFillAfter(true);
        failedAnimation.setInterpolator(new BounceInterpolator());
        failedImage.setAnimation(failedAnimation);
    }

    /**
     * 设置加载状态的位置
     */
    public void attachToView(View view) {
        // This inserts the overlay at index 0, behind the view's existing children, filling it.
        // The argument must be a ViewGroup, or the cast throws ClassCastException.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        ((ViewGroup) view).addView(this, 0, params);
    }

    /**
     * 设置加载状态的位置
     */
    public void attachToLayout(ViewGroup layout) {
        // This appends the overlay as the last child, so in a FrameLayout it is drawn above the
        // existing children, unlike attachToView.
        layout.addView(this, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN also reaches the final return true, which is what lets the later ACTION_UP
        // of the same gesture arrive here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                //加载中点击不重新加载
                if (status != LoadingStatus.LOADING) {
                    // Any finished tap on the empty or failed overlay triggers retry, not only
                    // taps on a particular button.
                    retry();
                }
                break;
        }
        return true;
    }

    /**
     * 加载状态：loading | failed | empty
     */
    public enum LoadingStatus {
        /**
         * status and the visible panel are kept in step by the show methods and by retry.
         */
        LOADING, FAILED, EMPTY
    }

    /**
     * 给失败、缺省提供重新加载的接口
     */
    public interface RetryListener {
        /**
         * 重新加载时回调方法
         */
        void onRetry();
    }

    /**
     * 默认是loading
     */
    public void showLoading() {
        // Each show method sets the layout itself VISIBLE, since callers hide it before checking a
        // reply.
        setVisibility(VISIBLE);

        status = LoadingStatus.LOADING;
        loadingView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        failedView.setVisibility(GONE);
    }

    /**
     * 显示空页面，需要手动调用
     */
    public void showEmpty() {
        setVisibility(VISIBLE);
        status = LoadingStatus.EMPTY;
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        failedView.setVisibility(GONE);
    }

    /**
     * 自定义emptyImage和emptyText，传-1则隐藏对应视图
     *
     * @param emptyImageSource 图片资源Id
     * @param emptyTextSource  文字资源Id
     */
    public void showEmptyWithResources(int emptyImageSource, int emptyTextSource) {
        setVisibility(VISIBLE);
        status = LoadingStatus.EMPTY;
        loadingView.setVisibility(GONE);
        failedView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        // -1 serves as a sentinel. Any other value is used as a drawable resource id, and an id
        // that does not exist throws Resources.NotFoundException.
        if (emptyImageSource == -1) {
            emptyImage.setVisibility(GONE);
        } else {
            emptyImage.setImageDrawable(getResources().getDrawable(emptyImageSource));
        }
        if (emptyTextSource == -1) {
            emptyText.setVisibility(GONE);
        } else {
            // The id is resolved with getString, so it must be a string resource.
            emptyText.setText(getResources().getString(emptyTextSource));
        }
    }

    /**
     * 显示失败，需要手动调用
     */
    public void showFailed() {
        setVisibility(VISIBLE);
        status = LoadingStatus.FAILED;
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        failedView.setVisibility(VISIBLE);
    }

    /**
     * 显示失败，同showFailed()
     */
    public void showError() {
        // This sets status to FAILED exactly as showFailed does.
        showFailed();
    }

    /**
     * 再次加载
     */
    public void retry() {
        // Switches panels and marks status as loading; the layout's own visibility stays as it was.
        status = LoadingStatus.LOADING;
        loadingView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        failedView.setVisibility(GONE);
        // The callback runs after the panels switch, so the listener starts its work with status
        // already LOADING and the loading panel shown.
        if (retryListener != null) {
            retryListener.onRetry();
        }
    }
}
