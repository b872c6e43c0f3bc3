/*
 * A tappable "add" placeholder: a vertical layout with a centred icon above a grey label, both
 * built in code. setCaseType switches it to the added look, which hides the icon, clears the
 * background and changes the text. After that switch, onTouchEvent stops accepting touches.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.utils.DensityUtils;

/**
 * 
 * 点击添加的控件，根据不同的case类型改变不同的UI
 */
public class AddCaseView extends LinearLayout {
	/**
	 * Only TYPE_CASE_ADDED changes anything in setCaseType. The default value leaves the view as
	 * init() built it.
	 */
	public static enum CaseType {
		TYPE_CASE_DEFALT, // 默认
		TYPE_CASE_ADDED;
	};

	/**
	 * ui组件
	 */
	private ImageView icon;
	private TextView label;
	
	/**
	 * 已添加状态下不响应触摸
	 */
	private boolean caseAdded = false;

	public AddCaseView(Context context) {
		this(context, null);
	}

	public AddCaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Like the other two constructors, this one calls init(), so icon and label are
	 * created.
	 */
	public AddCaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are measured with the parent's specs. The view then takes the spec sizes as its
		// own whatever the mode, so an AT_MOST 600 px height gives exactly 600 px.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int wSize = MeasureSpec.getSize(widthMeasureSpec);
		int wMode = MeasureSpec.getMode(widthMeasureSpec);
		int hSize = MeasureSpec.getSize(heightMeasureSpec);
		int hMode = MeasureSpec.getMode(heightMeasureSpec);

		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
		}
		setMeasuredDimension(wSize, hSize);
	}

	private void init() {
		// Every constructor reaches this method, so icon and label always exist before the setters
		// use them.
		setBackgroundResource(R.drawable.add_case_view_back);
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.VERTICAL);
		icon = new ImageView(getContext());
		icon.setBackgroundResource(R.drawable.case_add);
		LayoutParams iconLP = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Margins are given in dp and converted to pixels, so spacing stays the same across screen
		// densities.
		iconLP.topMargin = DensityUtils.dip2px(getContext(), 15);
		icon.setLayoutParams(iconLP);

		label = new TextView(getContext());
		label.setGravity(Gravity.CENTER);
		label.setTextColor(Color.GRAY);
		label.setTextSize(20);
		label.setText(getResources().getString(R.string.my_case_add));

		LayoutParams labeLP = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labeLP.topMargin = DensityUtils.dip2px(getContext(), 15);
		labeLP.leftMargin = DensityUtils.dip2px(getContext(), 30);
		labeLP.rightMargin = DensityUtils.dip2px(getContext(), 30);
		labeLP.bottomMargin = DensityUtils.dip2px(getContext(), 15);
		label.setLayoutParams(labeLP);

		addView(icon);
		addView(label);
	}

	/**
	 * 设置文字旁边的图标
	 * @param resId
	 */
	public void setIconResource(int resId){
		icon.setBackgroundResource(resId);
	}
	
	/**
	 * 根据不同的case的类型展示不同的UI
	 * @param type
	 */
	public void setCaseType(CaseType type) {
		// A null type throws when the switch reads it. The default type matches no case and
		// changes nothing, so it does not undo the added look.
		switch (type) {
		case TYPE_CASE_ADDED:
			setBackgroundResource(R.color.transparent);
			icon.setVisibility(View.INVISIBLE);
			label.setText("您尚未添加就诊信息");
			// This flag is what makes onTouchEvent refuse touches from now on.
			caseAdded = true;
			break;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 已添加状态下不响应触摸
		if (event.getAction() == MotionEvent.ACTION_DOWN && caseAdded) {
			// Refusing ACTION_DOWN means the rest of the gesture never reaches this view, so no
			// click or press state fires once a case is added.
			return false;
		}
		return super.onTouchEvent(event);
	}
}
