/*
 * Converts dp to pixels using the screen density, and reads the app's version code and name from
 * PackageManager, falling back to 0 or an empty string when the lookup fails. Several methods are
 * aliases of dip2px or getVersionCode.
 */
package com.zenvonex.pavo.doctor.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * dp/px 换算与应用版本信息
 */
public class DensityUtils {

    /**
     * 初始化屏幕尺寸信息（DisplayUtils）
     */
    public static void init(Context context) {
        DisplayUtils.init(context);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /**
     * 应用的 versionCode，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context);
    }

    /**
     * 应用的 versionName，取不到时为 ""
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for no extra package details. A NameNotFoundException is logged and
            // turned into null for both callers.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.error("DensityUtils.getPackageInfo. " + e.toString());
            return null;
        }
    }
}
