/*
 * Moves and pinch-scales the image through one matrix, driven by touch events that the owner
 * forwards. Each start call snapshots the matrix. Each move rebuilds the matrix from that snapshot
 * plus the total offset or scale since the start. The end call saves the result as the next
 * snapshot.
 */
package com.zenvonex.pavo.doctor.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 可拖动、双指缩放的图片控件。触摸事件由所在 Activity 转交：
 * startDrag/drag/endDrag 移动，startZoom/zoom/endZoom 缩放。
 */
public class MyImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private float oldDist = 1f;

    public MyImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public void startDrag(MotionEvent event) {
        savedMatrix.set(matrix);
        start.set(event.getX(), event.getY());
    }

    public void drag(MotionEvent event) {
        // Starting from the snapshot rather than the live matrix keeps moves from adding up: every
        // event applies the whole offset from the touch-down point.
        matrix.set(savedMatrix);
        matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
        setImageMatrix(matrix);
    }

    public void endDrag() {
        savedMatrix.set(matrix);
    }

    public void startZoom(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return;
        }
        oldDist = spacing(event);
        savedMatrix.set(matrix);
        mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    public void zoom(MotionEvent event) {
        if (event.getPointerCount() < 2 || oldDist <= 0) {
            return;
        }
        // The scale is the finger spacing now over the spacing at the start, applied about the
        // fixed start midpoint: fingers going from 100 to 150 px apart scale the image by 1.5.
        float scale = spacing(event) / oldDist;
        matrix.set(savedMatrix);
        matrix.postScale(scale, scale, mid.x, mid.y);
        setImageMatrix(matrix);
    }

    public void endZoom() {
        savedMatrix.set(matrix);
    }

    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
