/*
 * Shows a drawable fitted whole and centered. A pinch scales it between that fit and four times
 * it, and a one-finger drag pans it only while zoomed. fitImage resets the single shared matrix
 * whenever the drawable or the size changes, and scale and drag changes are posted onto that
 * matrix. keepInBounds then centers each axis where the image is smaller than the view and closes
 * the gaps where it is larger.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、放大后可拖动的图片。图片先按比例完整显示并居中，可放大到4倍。
 */
public class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

	private static final float MAX_ZOOM = 4f;

	private Matrix imageMatrix;
	/**
	 * 图片完整显示时的缩放比例
	 */
	private float fitScale = 1f;
	private ScaleGestureDetector scaleDetector;
	private float lastX;
	private float lastY;

	public ZoomImageView(Context context) {
		this(context, null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageMatrix = new Matrix();
		scaleDetector = new ScaleGestureDetector(context, this);
		setScaleType(ScaleType.MATRIX);
		fitImage();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/**
	 * 按比例完整显示并居中
	 */
	private void fitImage() {
		// Called from the super constructor too, before the fields are set.
		if (imageMatrix == null) {
			return;
		}
		Drawable drawable = getDrawable();
		if (drawable == null || getWidth() == 0 || getHeight() == 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		int dw = drawable.getIntrinsicWidth();
		int dh = drawable.getIntrinsicHeight();
		// The smaller ratio makes the whole image fit. A 2000x1000 image in a 1080x1920 view gives
		// 0.54, so it is drawn at 1080x540 and moved down 690 px.
		fitScale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
		imageMatrix.setScale(fitScale, fitScale);
		imageMatrix.postTranslate((getWidth() - dw * fitScale) / 2f, (getHeight() - dh * fitScale) / 2f);
		setImageMatrix(imageMatrix);
	}

	private float currentScale() {
		float[] values = new float[9];
		imageMatrix.getValues(values);
		// Reading only the x scale works because the matrix only ever gets equal x and y scales
		// plus translation.
		return values[Matrix.MSCALE_X];
	}

	private boolean isZoomed() {
		// The 1% margin keeps float rounding, after a pinch back to the fit size, from counting as
		// zoomed.
		return currentScale() > fitScale * 1.01f;
	}

	/**
	 * 图片小于视图时居中，大于视图时不露出边缘
	 */
	private void keepInBounds() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		imageMatrix.mapRect(rect);
		imageMatrix.postTranslate(boundShift(rect.left, rect.right, getWidth()),
				boundShift(rect.top, rect.bottom, getHeight()));
	}

	private static float boundShift(float start, float end, int size) {
		if (end - start <= size) {
			// When the image fits on this axis, it is shifted to the center: a 600 px span at
			// 100..700 in a 1080 px view moves by 140, to 240..840.
			return (size - (end - start)) / 2f - start;
		}
		if (start > 0) {
			return -start;
		}
		if (end < size) {
			return size - end;
		}
		return 0;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		if (getDrawable() == null) {
			return false;
		}
		float scale = currentScale();
		// Clamps the new scale to the range fitScale to 4x fitScale and applies only the remaining
		// ratio. With fit 0.5, current 1.9 and a gesture factor of 1.2, the result 2.28 is clamped
		// to 2.0, a factor of about 1.05.
		float target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, scale * detector.getScaleFactor()));
		float factor = target / scale;
		imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		keepInBounds();
		setImageMatrix(imageMatrix);
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Fed first so that isInProgress below reflects this event.
		scaleDetector.onTouchEvent(event);
		// While zoomed, the drag moves the image instead of the pager holding it.
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(isZoomed() || event.getPointerCount() > 1);
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (event.getPointerCount() == 1 && !scaleDetector.isInProgress() && isZoomed()) {
					imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
					keepInBounds();
					setImageMatrix(imageMatrix);
				}
				// Updated on every move, whether dragging or not, so a later drag starts from the
				// last finger position instead of jumping.
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// The remaining finger continues the drag from where it is.
				int index = event.getActionIndex() == 0 ? 1 : 0;
				lastX = event.getX(index);
				lastY = event.getY(index);
				break;
		}
		// Returning true keeps the whole gesture stream, including moves and pointer-ups, coming
		// to this view.
		return true;
	}
}
