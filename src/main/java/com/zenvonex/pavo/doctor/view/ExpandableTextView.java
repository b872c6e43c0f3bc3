/*
 * A text block that shows two lines and expands to full length when the arrow under it is tapped.
 * toggle flips the expanded flag, the TextView's line limit and the arrow's rotation together.
 * setText sets the text and then posts an ExpandCheckRunnable to the text view.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;

/**
 * 两行文字显示， 多于两行显示可收缩的view
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
	TextView contentText;

	ImageView arrow;

	/**
	 * True while the full text shows. toggle reads and flips it in step with maxLines and the
	 * arrow animation.
	 */
	private boolean expanded;

	private final int collapsedLines = 2;

	private final int expandedLines = Integer.MAX_VALUE;

	/**
	 * Rotates about the arrow's centre, from 0 to 180 degrees to point the other way; collapseAnim
	 * runs the reverse.
	 */
	private RotateAnimation expandAnim = new RotateAnimation(0, 180,
			Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

	private RotateAnimation collapseAnim = new RotateAnimation(180, 0,
			Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

	public ExpandableTextView(Context context) {
		this(context, null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		contentText = new TextView(getContext());
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		contentText.setLayoutParams(lp);

		contentText.setTextColor(getResources().getColor(R.color.gray_black));
		contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		contentText.setMaxLines(collapsedLines);

		arrow = new ImageView(getContext());
		LayoutParams arrowLP = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		arrowLP.gravity = Gravity.CENTER;
		arrowLP.topMargin = 2;
		arrow.setLayoutParams(arrowLP);

		arrow.setBackgroundResource(R.drawable.ic_unfold);
		arrow.setOnClickListener(this);
		addView(contentText);
		addView(arrow);

		expandAnim.setInterpolator(new LinearInterpolator());
		expandAnim.setDuration(500);
		// fillAfter keeps the arrow at its final angle after the 500 ms animation, instead of
		// snapping back.
		expandAnim.setFillAfter(true);

		collapseAnim.setInterpolator(new LinearInterpolator());
		collapseAnim.setDuration(500);
		collapseAnim.setFillAfter(true);
	}

	public void setText(String text) {
		// The check is posted, so it runs later on the UI thread instead of inside this call.
		contentText.setText(text);
		// update UI when text changed
		contentText.post(new ExpandCheckRunnable(this));
	}

	/**
	 * 同setText(String)
	 */
	public void setDocument(String text) {
		setText(text);
	}

	@Override
	public void onClick(View view) {
		if (view == arrow) {
			toggle();
		}
	}

	private void toggle() {
		if (expanded) {
			// Going back to two lines; the text itself is not changed, only how many lines show.
			contentText.setMaxLines(collapsedLines);
			expanded = false;
			arrow.startAnimation(collapseAnim);
		} else {
			// Integer.MAX_VALUE works as "no line limit".
			contentText.setMaxLines(expandedLines);
			expanded = true;
			arrow.startAnimation(expandAnim);
		}
		contentText.invalidate();
	}

}
