/*
 * A single, eagerly created instance that reads and writes string values in the login preferences
 * returned by PreferenceUtils.
 */
package com.zenvonex.pavo.doctor.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvonex.pavo.doctor.utils.PreferenceUtils;

/**
 * 登录医生的信息（PreferenceUtils 的登录文件 "login"），键见 UserManager.saveAccount
 */
public class LoginPrefs {

    private static final LoginPrefs INSTANCE = new LoginPrefs();

    private LoginPrefs() {
    }

    public static LoginPrefs getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPrefs(Context context) {
        return PreferenceUtils.getLoginPrefs(context);
    }

    public void putString(Context context, String key, String value) {
        // commit writes synchronously and blocks until the change is saved; its boolean result is
        // ignored here.
        getPrefs(context).edit().putString(key, value).commit();
    }

    /**
     * 没有该键时返回 ""
     */
    public String getStringOrEmpty(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }
}
