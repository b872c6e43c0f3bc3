/*
 * Builds a full-width dialog anchored to the bottom of the screen from the dialog_radio layout,
 * with one tappable text row per item. Each row's RadioItemClickListener dismisses the dialog and
 * reports the row's text to ItemSelectListener; the ok view only dismisses it. showRadioDialog
 * passes straight through to buildRadioDialog, which shows the dialog before returning it.
 */
package com.zenvonex.pavo.doctor.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.utils.DensityUtils;
import com.zenvonex.pavo.doctor.utils.DisplayUtils;

public class RadioDialogUtil {
	/**
	 * 单项选择对话框
	 */
	public static Dialog showRadioDialog(Context context, String title,
			String[] items, ItemSelectListener listener) {
		return buildRadioDialog(context, title, items, listener);
	}

	public static Dialog buildRadioDialog(Context context, String title,
			String[] items, ItemSelectListener listener) {
		final Dialog dialog = new Dialog(context, R.style.DialogStyle);
		dialog.setCancelable(true);
		View layout = LayoutInflater.from(context).inflate(
				R.layout.dialog_radio, null);
		dialog.setContentView(layout);
		TextView titleTextView = (TextView) layout.findViewById(R.id.title);
		// Only a null title hides the title view; any other string, even an empty one, is set as
		// the text.
		if (title == null) {
			titleTextView.setVisibility(View.GONE);
		} else {
			titleTextView.setText(title);
		}
		LinearLayout linearLayout = (LinearLayout) layout
				.findViewById(R.id.dialogLayout);
		// Clears any children that came with the inflated container, so only the rows generated
		// below remain.
		linearLayout.removeAllViews();
		LinearLayout.LayoutParams layoutParams;
		// items must be non-null; a zero-length array gives a dialog with only the title and the
		// ok view.
		int length = items.length;
		for (int i = 0; i < items.length; i++) {
			layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					DensityUtils.dp2px(context, 38));
			// Rows are 38 dp tall, with a 5 dp top margin on the first and 15 dp on the rest, so
			// three items take 38*3 + 5 + 15*2 = 149 dp.
			if (i == 0) {
				layoutParams.topMargin = DensityUtils.dp2px(context, 5);
			} else {
				layoutParams.topMargin = DensityUtils.dp2px(context, 15);
			}
			TextView textView_horizontal = new TextView(context);
			textView_horizontal.setLayoutParams(layoutParams);
			textView_horizontal
					.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			textView_horizontal.setText(items[i]);
			textView_horizontal.setTextColor(context.getResources().getColor(
					R.color.white));
			textView_horizontal.setPadding(0, 0, 0, 0);
			textView_horizontal.setSingleLine(true);
			textView_horizontal.setGravity(Gravity.CENTER);
			if (i == length-1) {
				textView_horizontal
						.setBackgroundResource(R.drawable.sel_btn_round_rectangle_oragnge);
			} else {
				textView_horizontal
						.setBackgroundResource(R.drawable.sel_btn_round_rectangle_oragnge);
			}
			final TextView horizontalTextView = textView_horizontal;
			// The listener receives the row's text, not its index, so two identical items cannot
			// be told apart.
			textView_horizontal.setOnClickListener(new RadioItemClickListener(dialog, listener, horizontalTextView));
			linearLayout.addView(textView_horizontal);
		}

		View roundText_ok = layout.findViewById(R.id.ok);
		roundText_ok.setOnClickListener(new DismissClickListener(dialog));

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		// init runs before getWidth, so the width is read for this context; setting params.width
		// makes the dialog span it.
		DisplayUtils.init(context);
		params.width = DisplayUtils.getWidth();
		// Bottom gravity and the dialogAnim window animation make the dialog rise from the screen
		// edge; setAttributes applies the width change.
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.dialogAnim);
		dialogWindow.setAttributes(params);
		dialog.show();
		return dialog;
	}

	public interface ItemSelectListener {
		/**
		 * Receives the displayed text of the tapped row.
		 */
		void onItemSelected(String item);
	}

	public interface ConfirmCallback {
		void onConfirm();

		void onCancel();
	}
}
