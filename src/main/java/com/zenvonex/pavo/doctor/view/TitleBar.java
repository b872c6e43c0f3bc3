/*
 * Builds a title bar from XML attributes: it reads a background, title, left icon, right icon and
 * right text, then inflates one of two title layouts into itself, depending on whether right text
 * was given. With no right text the right control is an image button, otherwise a text button;
 * getRightButton returns either one. Only the constructors that take attributes inflate anything,
 * so setTitle relies on initAttributes having run.
 */
package com.zenvonex.pavo.doctor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;

public class TitleBar extends LinearLayout {

	private RelativeLayout titleLayout;
	private TextView titleText;
	private View leftButton;
	private View rightButton;
	private String title;

	public TitleBar(Context context) {
		super(context);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initAttributes(context, attrs);
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initAttributes(context, attrs);
	}

	@SuppressLint("NewApi")
	private void initAttributes(Context context, AttributeSet attrs) {
		this.setOrientation(HORIZONTAL);

		// 从资源文件获取自定义属性

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TitleBar);
		// The indexes are positions in R.styleable.TitleBar: 0 background, 1 title, 2
		// left icon, 3 right icon, 4 right text.
		CharSequence title_name = a.getText(1);
		Drawable background = a
				.getDrawable(0);
		// -1 marks an icon attribute that was not set; the checks below compare against it.
		int leftID = a.getResourceId(2, -1);
		int rightID = a.getResourceId(3, -1);

		View v = null;

		CharSequence title_right = a.getText(4);
		if (title_right == null || "".equals(title_right)) {
			// Inflating with this as root and attachToRoot true adds the layout's views to the bar
			// and returns the bar itself, so the lookups below search the bar.
			v = LayoutInflater.from(this.getContext()).inflate(
					R.layout.layout_top, this, true);

		}else{
			v = LayoutInflater.from(this.getContext()).inflate(
					R.layout.layout_top_right_text, this, true);

		}

		// 获取标题布局
		titleLayout = (RelativeLayout) v.findViewById(R.id.rl_title);

		// 获取标题控件
		titleText = (TextView) v.findViewById(R.id.tv_title);

		// 获取左边按钮
		ImageButton btnLeft = (ImageButton) v.findViewById(R.id.btn_left);

		this.leftButton = btnLeft;

		// 设置标题
		if (title_name != null && !"".equals(title_name)) {
			titleText.setText(title_name);
		}
		titleLayout.setVisibility(VISIBLE);

		if (leftID != -1) {
			btnLeft.setVisibility(VISIBLE);
			btnLeft.setImageResource(leftID);
		} else {
			// INVISIBLE, unlike GONE, keeps the button's space in the layout.
			btnLeft.setVisibility(INVISIBLE);
		}

		if (title_right == null || "".equals(title_right)) {
			// 获取右边按钮
			ImageButton btnRight = (ImageButton) v.findViewById(R.id.btn_right);

			if (rightID != -1) {
				btnRight.setVisibility(VISIBLE);
				btnRight.setImageResource(rightID);
			} else {
				btnRight.setVisibility(INVISIBLE);
			}

			this.rightButton = btnRight;

		} else {
			// 获取右边文字按钮
			Button btnRight = (Button) v.findViewById(R.id.btn_right);

			if (title_right == null || "".equals(title_right)) {
				btnRight.setVisibility(INVISIBLE);
			} else {
				btnRight.setText(title_right);
				btnRight.setVisibility(VISIBLE);
			}

			this.rightButton = btnRight;

		}

		// 设置背景
		if (background != null) {
			// setBackground exists from API 16; older versions use the deprecated
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= 16) {
				titleLayout.setBackground(background);
			} else {
				titleLayout.setBackgroundDrawable(background);
			}
		} else {
			titleLayout.setBackgroundColor(this.getResources().getColor(
					R.color.main_top_black));
		}

		// Every attribute has been read by now; the TypedArray must be recycled after its last
		// use.
		a.recycle();
	}

	public View getLeftButton() {
		return this.leftButton;
	}

	public View getRightButton() {
		return this.rightButton;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		// Set only through setTitle; a title given as an XML attribute is shown but not stored
		// here, so this returns null until setTitle is called.
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
		if (title == null || "".equals(title)) {
			// A null or empty title hides the whole title layout, not just the text.
			titleLayout.setVisibility(GONE);

		} else {
			titleLayout.setVisibility(VISIBLE);
			titleText.setText(title);
		}
		invalidate();
	}

	/**
	 * 同setTitle(String)
	 */
	public void setTitleText(String title) {
		setTitle(title);
	}

	/**
	 * @param strId
	 *            the title to set
	 */
	public void setTitle(int strId) {
		this.setTitle(this.getResources().getString(strId));
	}

}
