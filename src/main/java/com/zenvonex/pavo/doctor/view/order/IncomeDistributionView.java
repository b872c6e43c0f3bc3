/*
 * Draws a ring of up to three arcs that start at the top (270 degrees) and run clockwise. They use
 * the image, telephone and video consultation colours in that order. setSegments sets the two
 * boundary angles in degrees, setSweepAngle sets how far round the ring is filled, and onDraw
 * splits that sweep across the arcs. Neither setter calls invalidate, so callers must trigger a
 * redraw after changing values, for example when stepping the sweep from 0 to 360.
 */
package com.zenvonex.pavo.doctor.view.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.utils.DensityUtils;

/**
 * 收入分布图
 */
public class IncomeDistributionView extends View {
	private Paint paint = null;
	/**
	 * Degrees filled so far, clockwise from the top; onDraw draws nothing for values below 0 or
	 * above 360.
	 */
	private int sweepAngle = 0;
	private int strokeWidth;
	/**
	 * This is the angle where the first arc ends and the second begins. telephoneEnd marks the end
	 * of the second arc.
	 */
	private int imageEnd;
	private int telephoneEnd;
	private RectF arcBounds;

	public IncomeDistributionView(Context context) {
		super(context);
		init();
	}

	public IncomeDistributionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public IncomeDistributionView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint = new Paint();
		// The 24 dp stroke is centred on the arc path, so the ring extends 12 dp on each side of
		// it.
		strokeWidth = DensityUtils.dpToPx(getContext(), 24);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		// The bounds span 12 to 218 dp, a 206 dp circle. The 12 dp inset equals half the stroke,
		// so the ring's outer edge runs from 0 to 230 dp.
		arcBounds = new RectF(DensityUtils.dpToPx(getContext(), 12),
		DensityUtils.dpToPx(getContext(), 12),
		DensityUtils.dpToPx(getContext(), 218),
		DensityUtils.dpToPx(getContext(), 218));
	}

	@SuppressLint("WrongCall")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Example with imageEnd 90 and telephoneEnd 200. Sweep 60 draws one arc from 270 for 60
		// degrees. Sweep 150 draws that first arc for 90 degrees and a second from 360 for 60.
		// Sweep 300 adds a third from 110 for 100 degrees.
		if (sweepAngle >= 0 && sweepAngle < imageEnd) {
			paint.setColor(getResources().getColor(R.color.total_order_image_consulting));
			canvas.drawArc(arcBounds, 270, sweepAngle, false, paint);
		} else if (sweepAngle >= imageEnd && sweepAngle < telephoneEnd) {
			paint.setColor(getResources().getColor(R.color.total_order_image_consulting));
			canvas.drawArc(arcBounds, 270, imageEnd, false, paint);
			paint.setColor(getResources().getColor(R.color.total_order_telephone_consultation));
			canvas.drawArc(arcBounds, 270 + imageEnd, sweepAngle - imageEnd, false, paint);
		} else if (sweepAngle >= telephoneEnd && sweepAngle <= 360) {
			paint.setColor(getResources().getColor(R.color.total_order_image_consulting));
			canvas.drawArc(arcBounds, 270, imageEnd, false, paint);
			paint.setColor(getResources().getColor(R.color.total_order_telephone_consultation));
			canvas.drawArc(arcBounds, 270 + imageEnd, telephoneEnd - imageEnd, false, paint);
			paint.setColor(getResources().getColor(R.color.total_order_video_consultation));
			// 270 + telephoneEnd - 360 is the same direction as 270 + telephoneEnd, one full turn
			// lower, so drawArc places it identically.
			canvas.drawArc(arcBounds, 270 + telephoneEnd - 360, sweepAngle - telephoneEnd, false, paint);
		}
	}

	public void setSweepAngle(int sweepAngle) {
		this.sweepAngle = sweepAngle;
	}

	/**
	 * onDraw's branches assume 0 <= imageEnd <= telephoneEnd <= 360.
	 */
	public void setSegments(int imageEnd, int telephoneEnd) {
		this.imageEnd = imageEnd;
		this.telephoneEnd = telephoneEnd;
	}
}
