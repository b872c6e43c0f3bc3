package com.zenvonex.pavo.doctor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 持久化管理工具类
 */
@Deprecated
public class PreferenceUtils {
    /** 所有参数保存SharedPreferences文件名*/
    private static final String	DEFAULT_PREF_NAME	= "pavo";

    /** 登录SharedPreferences文件名*/
    public static final String	LOGIN_PREF_NAME		= "login";

    /** 软件版本*/
    public static final String	KEY_APP_VER_CODE	= "appVerCode";
    /** 当前所在区域 */
    public static final String	KEY_AREA_DEF		= "area_def";
    /** 区域列表 */
    public static final String	KEY_AREA_LIST		= "area_list";

    // ---------------------------------------------------
    /** 登录用户ID */
    public static final String	KEY_USER_ID			= "USER_ID";
    /** Pavo ID */
    public static final String	KEY_PAVO_ID			= "PAVO_ID";
    /** 登录用户名 */
    public static final String	KEY_USER_NAME		= "USER_NAME";
    /** 用户名 */
    public static final String	KEY_LOGIN_NAME		= "LOGIN_NAME";
    /** 用户头像地址 */
    public static final String	KEY_AVATAR_URL		= "AVATAR_URL";
    /** 登录用户email */
    public static final String	KEY_EMAIL			= "EMAIL";
    /** 登录用户名字 */
    public static final String	KEY_NAME			= "NAME";
    /** 注册手机号 */
    public static final String	KEY_REGIST_PHONE	= "REGIST_PHONE";
    /** 令牌 */
    public static final String	KEY_TOKEN			= "TOKEN";

    /**
     * 获取SharedPreferences
     *
     * @param context
     * @return
     */
    public static SharedPreferences getDefaultPrefs(Context context)
    {
        // Every put/get helper below uses only this "pavo" file; the "login" file is reached only
        // through getLoginPrefs. Renaming either file or any key loses previously stored values.
        return context.getSharedPreferences(DEFAULT_PREF_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * 获取登录SharedPreferences
     *
     * @param context
     * @return
     */
    public static SharedPreferences getLoginPrefs(Context context)
    {
        return context.getSharedPreferences(LOGIN_PREF_NAME,
                Context.MODE_PRIVATE);
    }

    /**
     * 存贮字符串
     *
     * @param context
     * @param key
     * @param value
     */
    public static void putString(Context context, String key, String value)
    {
        // commit() writes to disk synchronously on the calling thread; its success result is
        // ignored.
        getDefaultPrefs(context).edit().putString(key, value).commit();
    }

    /**
     * 存贮整形数据
     *
     * @param key
     * @param value
     */
    public static void putInt(Context context, String key, int value) {
        getDefaultPrefs(context).edit().putInt(key, value).commit();
    }

    /**
     * 存贮Boolean数据
     *
     * @param key
     * @param value
     */
    public static void putBoolean(Context context, String key, boolean value) {
        getDefaultPrefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 获取整形数据
     *
     * @param key
     * @param defValue
     * @return
     */
    public static int getInt(Context context, String key, int defValue) {
        // Reading a key stored under another type throws ClassCastException rather than returning
        // defValue.
        return getDefaultPrefs(context).getInt(key, defValue);
    }

    /**
     * 获取字符串数据
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static String getString(Context context, String key, String defValue) {
        return getDefaultPrefs(context).getString(key, defValue);
    }

    /**
     * 获取字符串数据
     *
     * @param key
     * @return
     */
    public static String getString(Context context, String key) {
        // Missing keys give an empty string, not null.
        return getDefaultPrefs(context).getString(key, "");
    }

    /**
     * 获取Boolean数据
     *
     * @param key
     * @param defValue
     * @return
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getDefaultPrefs(context).getBoolean(key, defValue);
    }

    /**
     * 获取Boolean数据
     *
     * @param key
     * @return
     */
    public static boolean getBoolean(Context context, String key) {
        // Missing keys read as false.
        return getDefaultPrefs(context).getBoolean(key, false);
    }

    /**
     * 移除某个key值已经对应的值
     *
     * @param key
     */
    public static void removeKey(Context context, String key) {
        getDefaultPrefs(context).edit().remove(key).commit();
    }

    /**
     * 检测是否有对应的key值
     *
     * @param key
     */
    public static boolean containsKey(Context context, String key) {

        return getDefaultPrefs(context).contains(key);
    }
}
