/*
 * Reads the default display's pixel size and scaled density once, in init, and caches them in
 * static fields for all later calls. The getters return width and height 0, density 1 and portrait
 * until init or setSize has run. setSize also works out the orientation flag.
 */
package com.zenvonex.pavo.doctor.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 获取屏幕相关显示属性
 */
public class DisplayUtils
{
    /**
     * Pixel size of the display as set by init or setSize. It stays 0 until one of them is called.
     */
    private static int width, height;
    private static float	scaledDensity	= 1;
    private static boolean	landscape		= false;
    public static void init(Context context) {
		WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowMgr.getDefaultDisplay().getMetrics(outMetrics);
        scaledDensity = outMetrics.scaledDensity;
        setSize(outMetrics.widthPixels, outMetrics.heightPixels);
    }
    public static int getWidth(){
        return width;
    }
    public static int getHeight(){
        return height;
    }
    /**
     * The display counts as landscape only when the width is strictly greater than the height, so
     * a square size reads as portrait.
     */
    public static void setSize(int width, int height){
        DisplayUtils.width = width;
        DisplayUtils.height = height;
        if(width > height)
            landscape = true;
        else
            landscape = false;
    }
    /**
     * The check uses the shorter side. For example, 1080x1920 gives min 1080, which is over 400,
     * so the result is true. 320x480 gives 320, so the result is false.
     */
    public static boolean isLargeScreen(){
        if(Math.min(width, height) > 400)//宽的一段大于400像素，就认为是大屏幕。
            return true;
        else
            return false;
    }
    public static boolean isLandscape(){
        return landscape;
    }
    public static float getScaledDensity() {
        return scaledDensity;
    }
}
