/*
 * A RelativeLayout that reports size changes. onSizeChanged logs the old and new size and passes
 * them to an optional ResizeListener.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zenvonex.pavo.doctor.utils.LogUtils;

public class ResizeLayout extends RelativeLayout {

    private ResizeListener resizeListener;

    public interface ResizeListener {
        void onResize(int w, int h, int oldw, int oldh);
    }


    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResizeListener(ResizeListener resizeListener) {
        this.resizeListener = resizeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        LogUtils.debug("=>onResize called! w=" + w + ",h=" + h + ",oldw=" + oldw + ",oldh=" + oldh);

        // The listener is optional, so size changes before setResizeListener are only logged.
        if (resizeListener != null) {
            resizeListener.onResize(w, h, oldw, oldh);
        }
    }
    /**
     * Both overrides only call super, so layout and measuring work as in RelativeLayout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
