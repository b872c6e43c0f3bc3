/*
 * Static factory for the app's dialogs: alert, list, single-choice, multi-choice, date, time,
 * progress and custom-view. Each builder wires small package-private listener classes that forward
 * platform events to the nested callback interfaces, skipping the call when a callback is null.
 * The ByRes variants resolve resource ids to strings or text arrays and then delegate to the
 * string-based method. Every method except showViewDialog shows the dialog before returning it, so
 * the caller can dismiss it later. An outside touch never closes these dialogs, except the
 * custom-view one, where the caller chooses.
 */
package com.zenvonex.pavo.doctor.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.utils.StringUtils;

import java.util.Calendar;

public class DialogHelper {
	/**
	 * 带确认和取消的对话框
	 */
	public static AlertDialog showAlertDialog(Context context, String title,
			String message, String positiveText, String neutralText,
			String negativeText, ButtonClickCallback callback,
			boolean cancelable, CancelCallback cancelCallback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The dialog is created from an empty builder, so the title, message and buttons are
		// applied through AlertDialog setters after create rather than on the builder.
		AlertDialog alertDialog = builder.create();
		// The title is skipped when StringUtils.isEmpty reports it empty; otherwise leading and
		// trailing whitespace is trimmed.
		if (!StringUtils.isEmpty(title)) {
			alertDialog.setTitle(title.trim());
		}
		alertDialog.setMessage(message);
		// Each button is added only when its label is non-empty, so passing null omits it. All
		// three share one ButtonClickCallback, which tells them apart by which: BUTTON_POSITIVE,
		// BUTTON_NEGATIVE or BUTTON_NEUTRAL.
		if (!StringUtils.isEmpty(positiveText)) {
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveText,
					new PositiveClickListener(callback));
		}
		if (!StringUtils.isEmpty(negativeText)) {
			alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeText,
					new NegativeClickListener(callback));
		}
		if (!StringUtils.isEmpty(neutralText)) {
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, neutralText,
					new NeutralClickListener(callback));
		}
		// cancelable governs the back key; outside touches are turned off separately below, so
		// with cancelable false the user can leave only through a button.
		alertDialog.setCancelable(cancelable);

		// Back-key cancellation reports through cancelCallback, which is separate from the button
		// callback; AlertCancelListener tolerates a null callback.
		alertDialog.setOnCancelListener(new AlertCancelListener(cancelCallback));
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		return alertDialog;
	}

	/**
	 * 列表对话框
	 */
	public static AlertDialog showListDialog(Context context, int titleRes,
			CharSequence[] items, int checkedItemIndex,
			String positiveText, ButtonClickCallback callback,
			ItemClickCallback itemCallback) {

		// Holo light theme. The title comes from titleRes and is skipped when the id is 0.
		AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
		if (titleRes != 0) {
			builder.setTitle(context.getResources().getString(titleRes));
		}
		// A row tap calls itemCallback with the row's zero-based index, and the platform then
		// dismisses the dialog, because plain items are not checkable.
		builder.setItems(items, new ListItemClickListener(callback, itemCallback));
		if (!StringUtils.isEmpty(positiveText)) {
			// The optional positive button reports through ButtonClickCallback with which set to
			// BUTTON_POSITIVE.
			builder.setPositiveButton(positiveText, new ListPositiveListener(callback));
		}
		AlertDialog alertDialog = builder.create();
		// The window exists once create has run, so its background can be cleared to transparent
		// before show.
		alertDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		return alertDialog;
	}

	public static AlertDialog showListDialogByRes(Context context,
			int titleRes, int itemsRes, int checkedItemIndex,
			String positiveText, ButtonClickCallback callback,
			ItemClickCallback itemCallback, boolean cancelable) {
		// Loads the rows from a string-array resource and delegates to showListDialog; an unknown
		// itemsRes makes getTextArray throw Resources.NotFoundException.
		return showListDialog(context, titleRes,
				context.getResources().getTextArray(itemsRes),
				checkedItemIndex, positiveText, callback, itemCallback);
	}

	/**
	 * 单选对话框
	 */
	public static AlertDialog showSingleChoiceDialog(Context context,
			String title, CharSequence[] items, int checkedItemIndex,
			String positiveText, ButtonClickCallback callback, ItemClickCallback itemCallback) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
		if (!StringUtils.isEmpty(title)) {
			builder.setTitle(title.trim());
		}
		// checkedItemIndex preselects a row, or -1 for none. Unlike plain items, a single-choice
		// tap leaves the dialog open, so the positive button is how the user confirms.
		builder.setSingleChoiceItems(items, checkedItemIndex,
				new SingleChoiceClickListener(callback, itemCallback));
		if (!StringUtils.isEmpty(positiveText)) {
			builder.setPositiveButton(positiveText,
					new SingleChoicePositiveListener(callback));
		}
		AlertDialog alertDialog = builder.create();
		alertDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		return alertDialog;
	}

	public static AlertDialog showSingleChoiceDialogByRes(Context context,
			String title, int itemsRes, int checkedItemIndex,
			String positiveText, ButtonClickCallback callback,
			ItemClickCallback itemCallback, boolean cancelable) {
		// Resolves the item array from resources, then delegates to showSingleChoiceDialog.
		return showSingleChoiceDialog(context, title,
				context.getResources().getTextArray(itemsRes),
				checkedItemIndex, positiveText, callback, itemCallback);
	}

	/**
	 * 多选对话框
	 */
	public static AlertDialog showMultiChoiceDialog(Context context,
			String title, CharSequence[] items, boolean[] checkedItems,
			String positiveText, ButtonClickCallback callback,
			MultiChoiceCallback MultiCallback, boolean cancelable) {
		// A null item array returns null without showing anything, so callers of this method and
		// its ByRes variant must null-check the result.
		if (items == null) {
			return null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
		if (!StringUtils.isEmpty(title)) {
			builder.setTitle(title.trim());
		}
		// checkedItems gives the initial tick for each row, or null for all unticked; every toggle
		// reaches MultiCallback with the row index and its new state.
		builder.setMultiChoiceItems(items, checkedItems,
				new MultiChoiceClickListener(MultiCallback));
		// The positive button reports which as BUTTON_POSITIVE; the ticked set is known only from
		// the toggle callbacks, not from this click.
		builder.setPositiveButton(positiveText, new PositiveMultiClickListener(callback));
		AlertDialog alertDialog = builder.create();
		alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		return alertDialog;
	}

	public static AlertDialog showMultiChoiceDialogByRes(Context context,
			String title, int itemsRes, boolean[] checkedItems,
			String positiveText, ButtonClickCallback callback,
			MultiChoiceCallback MultiCallback, boolean cancelable) {
		return showMultiChoiceDialog(context, title,
				context.getResources().getTextArray(itemsRes), checkedItems,
				positiveText, callback, MultiCallback, cancelable);
	}

	/**
	 * 日期对话框
	 */
	public static DatePickerDialog showDatePickerDialog(Context context,
			String title, DateSetCallback callback, boolean cancelable) {
		// The picker opens on today's date from Calendar; Calendar.MONTH is zero-based, as
		// DatePickerDialog expects, so March is passed as 2.
		Calendar calendar = Calendar.getInstance();
		DatePickerDialog datePickerDialog = new DatePickerDialog(context,
				AlertDialog.THEME_HOLO_LIGHT, new DateSetForwarder(callback),
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		if (!StringUtils.isEmpty(title)) {
			datePickerDialog.setTitle(title.trim());
		}
		datePickerDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		datePickerDialog.setCanceledOnTouchOutside(false);
		datePickerDialog.show();
		return datePickerDialog;
	}

	public static TimePickerDialog showTimePickerDialog(Context context,
			String title, TimeSetCallback callback, boolean cancelable) {
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		// The final true selects a 24-hour picker, matching HOUR_OF_DAY, whose range is 0-23.
		TimePickerDialog timePickerDialog = new TimePickerDialog(context,
				AlertDialog.THEME_HOLO_LIGHT, new TimeSetForwarder(callback),
				hour, minute, true);
		if (!StringUtils.isEmpty(title)) {
			timePickerDialog.setTitle(title.trim());
		}
		timePickerDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		timePickerDialog.setCanceledOnTouchOutside(false);
		timePickerDialog.show();
		return timePickerDialog;
	}

	/**
	 * 带确认和取消的对话框
	 */
	public static AlertDialog showAlertDialogByRes(Context context,
			String title, String message, int positiveRes, int neutralRes,
			int negativeRes, ButtonClickCallback callback, boolean cancelable,
			CancelCallback cancelCallback) {
		// A resource id of 0 becomes null, which showAlertDialog treats as empty and so omits that
		// button; for example, negativeRes 0 gives a dialog with only positive and neutral
		// buttons.
		return showAlertDialog(
				context,
				title,
				message,
				positiveRes == 0 ? null : context.getResources().getString(
						positiveRes),
				neutralRes == 0 ? null : context.getResources().getString(
						neutralRes),
				negativeRes == 0 ? null : context.getResources().getString(
						negativeRes), callback, cancelable, cancelCallback);
	}

	/**
	 * 进度条对话框
	 */
	public static ProgressDialog showProgressDialog(Context context,
			String title, String message, boolean cancelable,
			CancelCallback cancelCallback) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		if (!StringUtils.isEmpty(title)) {
			progressDialog.setTitle(title);
		}
		// An empty message falls back to R.string.msg_waiting, so the spinner always has text.
		if (!StringUtils.isEmpty(message)) {
			progressDialog.setMessage(message);
		} else {
			progressDialog.setMessage(context.getResources().getString(
					R.string.msg_waiting));
		}
		progressDialog.setIndeterminate(false);
		progressDialog.setCanceledOnTouchOutside(false);
		// The back key cancels this dialog only when cancelable is true, and only back cancels it,
		// because outside touches are ignored.
		progressDialog.setCancelable(cancelable);
		// A back-key cancel is forwarded to cancelCallback when one is given.
		progressDialog
				.setOnCancelListener(new ProgressCancelListener(cancelCallback));
		progressDialog.show();
		return progressDialog;
	}

	/**
	 * 自定义视图的对话框
	 */
	public static AlertDialog showViewDialog(Context context, View view,
			boolean cancelable, CancelCallback cancelCallback,
			boolean canceledOnTouchOutside) {
		// This builder returns the dialog without calling show, so the caller must show it.
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setCancelable(cancelable);
		alertDialog.setOnCancelListener(new ViewCancelListener(cancelCallback));
		alertDialog.setView(view);
		alertDialog.setCancelable(cancelable);
		// Whether an outside touch cancels is left to the caller; when it does, ViewCancelListener
		// reports it too.
		alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		return alertDialog;
	}

	/**
	 * 对话框回调函数
	 * 
	 */
	public interface ButtonClickCallback {
		/**
		 * which is the pressed button's constant, such as DialogInterface.BUTTON_POSITIVE.
		 */
		public void onButtonClick(DialogInterface dialog, int which);
	}

	public interface ItemClickCallback {
		/**
		 * which is the zero-based index of the tapped row.
		 */
		public void onItemClick(DialogInterface dialog, int which);
	}

	public interface MultiChoiceCallback {
		/**
		 * isChecked is the row's state after the tap.
		 */
		public void onMultiChoice(DialogInterface dialog, int which,
				boolean isChecked);
	}

	public interface TimeSetCallback {
		/**
		 * hour is 0-23, because the picker is built in 24-hour mode.
		 */
		public void onTimeSet(TimePicker view, int hour, int minute);
	}

	public interface DateSetCallback {
		/**
		 * month is zero-based as DatePicker delivers it, so December arrives as 11.
		 */
		public void onDateSet(DatePicker view, int year, int month, int day);
	}

	public interface CancelCallback {
		public void onCancel(DialogInterface dialog);
	}

	public static ProgressDialog showLoadingDialog(Context context,
			String title, String message, boolean cancelable,
			CancelCallback cancelCallback) {
		// Same arguments and behaviour as showProgressDialog.
		return showProgressDialog(context, title, message, cancelable,
				cancelCallback);
	}

	public static ProgressDialog showLoadingDialogByRes(Context context,
			int titleRes, int messageRes, boolean cancelable,
			CancelCallback cancelCallback) {
		// An id of 0 becomes null, so messageRes 0 shows the msg_waiting text and titleRes 0
		// leaves the dialog untitled.
		return showLoadingDialog(
				context,
				titleRes == 0 ? null : context.getResources().getString(
						titleRes),
				messageRes == 0 ? null : context.getResources().getString(
						messageRes), cancelable, cancelCallback);
	}
	

}
