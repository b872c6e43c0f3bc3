/*
 * A field that shows either a grey label or a one-line text input. setMode switches which of the
 * two is visible, and it starts on the label.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LableEditText extends RelativeLayout {
	private TextView label;
	private EditText input;
	
	public static final int MODE_LABEL = 0;
	public static final int MODE_EDIT= 1;

	public LableEditText(Context context) {
		this(context,null);
	}
	public LableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public LableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		label = new TextView(getContext());
		input = new EditText(getContext());
		
		//label
		label.setTextColor(Color.GRAY);
		label.setText("上传图片资料");
		label.setTextSize(15);
		LayoutParams lp_label = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp_label.addRule(CENTER_IN_PARENT);
		lp_label.addRule(ALIGN_PARENT_LEFT);
		lp_label.leftMargin = 15;
		label.setLayoutParams(lp_label);
		
		//input
		input.setSingleLine(true);
		LayoutParams lp_input = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp_input.addRule(CENTER_IN_PARENT);
		input.setLayoutParams(lp_input);
		
		// The input is added first, so the label draws on top of it; both are centred in the same
		// space.
		addView(input);
		addView(label);
		
		setMode(MODE_LABEL);
	}
	
	/**
	 * Any value other than MODE_LABEL or MODE_EDIT changes nothing.
	 */
	public void setMode(int mode) {
		switch (mode) {
		case MODE_LABEL:
			label.setVisibility(View.VISIBLE);
			input.setVisibility(View.GONE);
			break;
		case MODE_EDIT:
			label.setVisibility(View.GONE);
			input.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/**
	 * Reads the input even while it is hidden in label mode, so text set earlier is still
	 * returned.
	 */
	public String getText() {
		return input.getText().toString();
	}
	
	public void setText(String text) {
		input.setText(text);
	}
	
	public void addTextWatcher(TextWatcher watcher) {
		input.addTextChangedListener(watcher);
	}
}
