package com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.uitl;

import android.util.Log;

import com.zenvonex.pavo.doctor.utils.LogUtils;

/**
 * Tagged log lines of the call and swipe code. Like LogUtils, debug lines follow its switch and
 * errors are always written.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        if (LogUtils.isEnabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }
}
