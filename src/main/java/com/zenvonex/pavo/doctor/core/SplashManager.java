/*
 * Singleton for startup version handling. It stores and reads the installed version code in app
 * preferences, and runs setup after a first or replacement install. Both install steps do the same
 * work: initialise the database, save the version only on success, create the external files and
 * cache directories when storage is mounted, set the function guide flag on and log the cache
 * paths. Both return whether the database initialised. getAppVersion returns 0 when no version has
 * been saved.
 */
package com.zenvonex.pavo.doctor.core;

import android.content.Context;
import android.os.Environment;

import com.zenvonex.pavo.doctor.b.DatabaseHelper;
import com.zenvonex.pavo.doctor.preference.AppPrefs;
import com.zenvonex.pavo.doctor.utils.LogUtils;

/**
 * DESCRIBE: 开机首页处理
 */
public class SplashManager {
    
    private static volatile SplashManager instance;

    private SplashManager() {
    }

    public static SplashManager getInstance() {
        if (instance == null) {
            synchronized (SplashManager.class) {
                if (instance == null) {
                    instance = new SplashManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 销毁单例对象
     */
    public synchronized static void resetInstance() {
        if(instance != null) {
            instance = null;
        }
    }
    
    /**
     * 首次安装处理
     * @param context
     * @return
     */
    public boolean firstInstall(Context context, int versionCode) {
        
        //初始化数据库
        boolean initDb = DatabaseHelper.initDb(context);
        if(initDb) {
            saveAppVersion(context, versionCode);
        }
        
        //创建外部存储目录
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Called for the side effect of creating these app-specific directories; the returned
            // File values are discarded.
            context.getExternalFilesDir(null);
            context.getExternalCacheDir();
        }
        
        //便捷操作设置为显示
        AppPrefs.getInstance().putBoolean2(context, "showFunctionGuide", true);//一次性提示设置为显示
        //初始化缓存路径
        LogUtils.info(FileCacheManager.getBaseCacheDir(context));
        LogUtils.info(FileCacheManager.getDiskCacheDir(context));
        
        LogUtils.info("SplashManager.firstInstall " + initDb);
        
        return initDb;
    }
    
    /**
     * 替换安装
     * @param context
     * @return
     */
    public boolean replaceInstall(Context context, int versionCode) {
        
        //初始化数据库
        boolean initDb = DatabaseHelper.initDb(context);
        // As in firstInstall, the stored version changes only after a successful database setup,
        // so a failed upgrade keeps the old code.
        if(initDb) {
            saveAppVersion(context, versionCode);
        }
        
        //创建外部存储目录
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            context.getExternalFilesDir(null);
            context.getExternalCacheDir();
        }
        
        //便捷操作设置为显示
        AppPrefs.getInstance().putBoolean2(context, "showFunctionGuide", true);//一次性提示设置为显示
        //初始化缓存路径
        LogUtils.info(FileCacheManager.getBaseCacheDir(context));
        LogUtils.info(FileCacheManager.getDiskCacheDir(context));
        
        LogUtils.info("replaceInstall.replaceInstall " + initDb);
        
        return initDb;
    }
    
    /** 
     * 保存应用版本号
     */
    public void saveAppVersion(Context context, int versionCode) {
        
        // Stored under appVerCode, the same key getAppVersion reads.
        AppPrefs.getInstance().putInt2(context, "appVerCode", versionCode);
    }
    
    /** 
     * 获取原应用版本号
     */
    public int getAppVersion(Context context) {
        
        // Falls back to 0 when the key was never written.
        int versionCode = AppPrefs.getInstance().getInt2(context, "appVerCode", 0);
        return versionCode;
    }
}
