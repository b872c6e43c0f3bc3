/*
 * Draws an indeterminate spinner: a round-capped 270-degree arc that moves forward 8 degrees on
 * each frame while visible. onMeasure asks for a 28dp square unless the parent constrains it.
 * onDraw fits the arc into the largest centered square minus the stroke width, and each draw
 * schedules the next one through postInvalidateOnAnimation.
 */
package com.zenvonex.pavo.doctor.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 不确定进度的转圈，显示时一直转动
 */
public class MaterialProgressWheel extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final int defaultSize;
    private float startAngle;

    public MaterialProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        defaultSize = (int) (28 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.rgb(0x33, 0xb5, 0xe5));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec),
                resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centered on the arc path, so insetting by a full stroke width keeps the
        // whole stroke inside the view.
        float inset = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        canvas.drawArc(bounds, startAngle, 270, false, paint);
        // Only a visible wheel schedules another frame, so the animation loop stops once the view
        // is hidden.
        if (getVisibility() == VISIBLE) {
            // The modulo keeps the angle in 0..352, e.g. 352 + 8 = 360 wraps to 0.
            startAngle = (startAngle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
