/*
 * Gives a single, eagerly created instance whose methods pass straight through to PreferenceUtils'
 * default preferences. Reads and writes here therefore reach the same store as direct
 * PreferenceUtils calls. The class keeps no state of its own, and every call needs a Context.
 */
package com.zenvonex.pavo.doctor.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvonex.pavo.doctor.utils.PreferenceUtils;

/**
 * 应用设置（PreferenceUtils 的默认文件 "pavo"）：appVerCode、showFunctionGuide、
 * showCalendarSlideGuide、serviceExtraResource、serviceFreeConsultation 等
 */
public class AppPrefs {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final AppPrefs INSTANCE = new AppPrefs();

    private AppPrefs() {
    }

    public static AppPrefs getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPrefs(Context context) {
        return PreferenceUtils.getDefaultPrefs(context);
    }

    public int getInt2(Context context, String key, int defValue) {
        return PreferenceUtils.getInt(context, key, defValue);
    }

    public void putInt2(Context context, String key, int value) {
        PreferenceUtils.putInt(context, key, value);
    }

    public boolean getBoolean2(Context context, String key, boolean defValue) {
        return PreferenceUtils.getBoolean(context, key, defValue);
    }

    public void putBoolean2(Context context, String key, boolean value) {
        PreferenceUtils.putBoolean(context, key, value);
    }
}
