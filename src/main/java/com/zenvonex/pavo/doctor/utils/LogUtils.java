/*
 * Thin wrappers over android.util.Log under one fixed tag. Only debug output can be turned off
 * through setEnabled.
 */
package com.zenvonex.pavo.doctor.utils;

import android.util.Log;

/**
 * 日志调试工具类
 */
public class LogUtils
{
    /** 标记*/
    private static final String	TAG	= "PavoLog";
    /**
     * This flag gates only debug. info, warning and error always log, whatever its value.
     */
    private static boolean enabled = true;
    public static boolean isEnabled(){
        return enabled;
    }
    public static void setEnabled(boolean enabled){
        LogUtils.enabled = enabled;
    }
    public static void info(String msg)
    {
        // Messages that StringUtils.isEmpty flags are logged as the text "null." so that a line
        // still appears.
        if(StringUtils.isEmpty(msg))
        {
            Log.i(TAG,"null.");
        }else{
            Log.i(TAG,msg);
        }
    }
    public static void debug(String msg)
    {
        if(enabled)
	    {
        if(StringUtils.isEmpty(msg))
        {
            Log.d(TAG,"null.");
        }else{
            Log.d(TAG,msg);
        }
	    }
    }
    public static void warning(String msg)
    {
        if(StringUtils.isEmpty(msg))
        {
            Log.w(TAG,"null.");
        }else{
            Log.w(TAG,msg);
        }
    }
    public static void error(String msg)
    {
        if(StringUtils.isEmpty(msg))
        {
            Log.e(TAG,"null.");
        }else{
            Log.e(TAG,msg);
        }
    }
}
