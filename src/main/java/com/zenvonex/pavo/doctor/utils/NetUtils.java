/*
 * Checks connectivity through ConnectivityManager. isNetworkAvailable reports whether any known
 * network is connected. getNetworkType classifies the active network as Wi-Fi, mobile or neither.
 */
package com.zenvonex.pavo.doctor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 */
public class NetUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm == null){
		LogUtils.error("NetUtils.isNetworkAvailable() cm is null");
            return false;
        }else{
            // Every network is scanned, not just the active one. The first connected entry returns
            // true, and false follows when no entry is connected or the array is null.
            NetworkInfo[] networkinfos = cm.getAllNetworkInfo();
            if(networkinfos == null)
                return false;
            for(int i = 0; i < networkinfos.length; i++)
                if(networkinfos[i] != null && networkinfos[i].isConnected())
                    return true;

        }
        return false;
    }
    /**
     * 获取网络类型
     *
     * @return 1 为 WIFI，0 为移动网络，-1 为无效
     */
    public int getNetworkType(Context context){
        //网络类型
        int nNetworkType = -1;

        //获取网络连接服务
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Only the active network is considered. With no active network, or one that is not
        // available, the result stays -1.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if(info != null && info.isAvailable())
        {
            int netType = info.getType();

            //判断连接类型
            if(ConnectivityManager.TYPE_WIFI == netType)
            {
                nNetworkType = 1;
            }
            else if(ConnectivityManager.TYPE_MOBILE == netType)
            {
                nNetworkType = 0;
            }
        }

        // Types other than Wi-Fi and mobile also give -1, as does the no-network case.
        return nNetworkType;
    }
}
