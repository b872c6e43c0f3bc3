/*
 * Shows messages through one shared static Toast, so a new message replaces the text of the
 * current one instead of stacking another. Each method follows the same path: if the shared toast
 * exists, its text and duration are updated; otherwise it is created and centred vertically.
 * Either way it is then shown. Null strings are ignored by the string-based methods. The helper
 * methods pick which message to show, such as the first non-empty string or a resource fallback,
 * and send it through showToast.
 */
package com.zenvonex.pavo.doctor.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.Toast;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.utils.StringUtils;

/**
 * 防止多个toast同时显示
 * 
 */
public class ToastUtil {
	/** Show the view or text for a short period of time */
	public static final int SHORT = Toast.LENGTH_SHORT;
	/** Show the view or text for a long period of time */
	public static final int LONG = Toast.LENGTH_LONG;

	private static final int DEFAULT_DURATION = SHORT;

	/**
	 * Created on first use, then reused by every method. Gravity is set only at creation, so all
	 * later messages stay vertically centred.
	 */
	private static Toast toast = null;

	public static void showToastRes(Context context, int resid) {
		String msg;
		try {
			// A missing resource prints its stack trace and returns, leaving any toast already on
			// screen as it is.
			msg = context.getResources().getString(resid);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			return;
		}
		if (toast != null) {
			toast.setText(msg);
			// The duration is reset on each call, because a previous showToastResDuration or
			// showToastDuration may have left LONG.
			toast.setDuration(DEFAULT_DURATION);
		} else {
			toast = Toast.makeText(context, msg, DEFAULT_DURATION);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		}
		toast.show();
	}

	public static void showToast(Context context, String msg) {
		if (msg != null) {
			if (toast != null) {
				toast.setText(msg);
				toast.setDuration(DEFAULT_DURATION);
			} else {
				// This path creates the toast from the application context rather than the
				// caller's context.
				toast = Toast.makeText(context.getApplicationContext(), msg, DEFAULT_DURATION);
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			}
			toast.show();
		}
	}

	public static void showToastResDuration(Context context, int resid,
			int duration) {
		String msg;
		try {
			msg = context.getResources().getString(resid);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
			return;
		}
		if (toast != null) {
			toast.setText(msg);
			// duration is applied as given; SHORT and LONG are the values this class offers.
			toast.setDuration(duration);
		} else {
			toast = Toast.makeText(context, msg, duration);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		}
		toast.show();

	}

	/**
	 * 同showToastResDuration
	 */
	public static void showToastRes(Context context, int resid, int duration) {
		showToastResDuration(context, resid, duration);
	}

	public static void showToastDuration(Context context, String msg,
			int duration) {
		if (msg != null) {
			if (toast != null) {
				toast.setText(msg);
				toast.setDuration(duration);
			} else {
				// When this call creates the toast, it uses the caller's context directly, unlike
				// showToast.
				toast = Toast.makeText(context, msg, duration);
				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			}
			toast.show();
		}
	}

	public static void showNetworkUnavailable(Context context) {
		if (toast != null) {
			// setText(int) resolves the string id through the shared toast itself, so the caller's
			// context is used only when the toast is first created.
			toast.setText(R.string.msg_error_network_unavailable);
			toast.setDuration(DEFAULT_DURATION);
		} else {
			toast = Toast.makeText(context,
					R.string.msg_error_network_unavailable, DEFAULT_DURATION);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		}
		toast.show();
	}

	public static void showHttpTimeout(Context context) {
		if (toast != null) {
			// Same update-or-create path as showNetworkUnavailable, with the timeout message.
			toast.setText(R.string.msg_error_http_timeout);
			toast.setDuration(DEFAULT_DURATION);
		} else {
			toast = Toast.makeText(context, R.string.msg_error_http_timeout,
					DEFAULT_DURATION);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		}
		toast.show();
	}

	public static void showListEnd(Context context) {
		if (toast != null) {
			// Same update-or-create path, with the end-of-list message.
			toast.setText(R.string.msg_list_show_end);
			toast.setDuration(DEFAULT_DURATION);
		} else {
			toast = Toast.makeText(context, R.string.msg_list_show_end,
					DEFAULT_DURATION);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		}
		toast.show();
	}

	public static void showListLoadFailed(Context context) {
		if (toast != null) {
			// Same update-or-create path, with the list-load-failure message.
			toast.setText(R.string.msg_list_load_failed);
			toast.setDuration(DEFAULT_DURATION);
		} else {
			toast = Toast.makeText(context, R.string.msg_list_load_failed,
					DEFAULT_DURATION);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		}
		toast.show();
	}

	public static void showNotLoggedIn(Context context) {
		if (toast != null) {
			// Same update-or-create path, with the not-logged-in message.
			toast.setText(R.string.msg_not_login);
			toast.setDuration(DEFAULT_DURATION);
		} else {
			toast = Toast.makeText(context, R.string.msg_not_login,
					DEFAULT_DURATION);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		}
		toast.show();
	}

	public static void showSdcardUnavailable(Context context) {
		if (toast != null) {
			// Same update-or-create path, with the storage-unavailable message.
			toast.setText(R.string.msg_sdcard_not_available);
			toast.setDuration(DEFAULT_DURATION);
		} else {
			toast = Toast.makeText(context, R.string.msg_sdcard_not_available,
					DEFAULT_DURATION);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		}
		toast.show();
	}

	/**
	 * 显示第一个不为空的toast
	 */
	public static void showFirstNonEmptyToast(Context context, String msg1,
			String msg2) {
		// For example, msg1 null and msg2 "Saved" shows "Saved"; if msg2 is also null, showToast
		// skips it and nothing appears.
		if (!StringUtils.isEmpty(msg1)) {
			showToast(context, msg1);
		} else {
			showToast(context, msg2);
		}
	}

	/**
	 * 同showFirstNonEmptyToast
	 */
	public static void showToast(Context context, String msg, String fallback) {
		showFirstNonEmptyToast(context, msg, fallback);
	}

	/**
	 * 显示toast消息或默认提示
	 */
	public static void showToastOrRes(Context context, String msg, int resid) {
		// A non-empty msg wins; otherwise the resid string is shown instead.
		if (!StringUtils.isEmpty(msg)) {
			showToast(context, msg);
		} else {
			// Unlike showToastRes, this lookup is not caught, so an unknown resid throws
			// Resources.NotFoundException to the caller.
			String errorMsg = context.getResources().getString(resid);
			showToast(context, errorMsg);
		}
	}
}
