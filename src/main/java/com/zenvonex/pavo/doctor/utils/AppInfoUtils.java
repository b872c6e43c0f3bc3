/*
 * Gives the app's version code from DensityUtils, which returns 0 when package info cannot be
 * read, and the package name.
 */
package com.zenvonex.pavo.doctor.utils;

import android.content.Context;

/**
 * 应用信息
 */
public class AppInfoUtils {

    public static int getVersionCode(Context context) {
        return DensityUtils.getVersionCode(context);
    }

    /**
     * 主进程名，即包名
     */
    public static String getAppProcessName(Context context) {
        return context.getPackageName();
    }
}
