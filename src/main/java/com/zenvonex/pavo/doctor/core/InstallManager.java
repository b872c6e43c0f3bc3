/*
 * Singleton with setup steps run after install. The first-install step initialises the database
 * and stores the version code only on success. The replacement-install step only stores the
 * version code. A third step copies a zip from raw resources into the cache directory and unzips
 * it there. The version code is stored through SplashManager, so both classes share the same
 * stored value.
 */
package com.zenvonex.pavo.doctor.core;

import android.content.Context;

import com.zenvonex.pavo.doctor.b.DatabaseHelper;
import com.zenvonex.pavo.doctor.utils.FileUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * DESCRIBE: 首次安装处理
 */
public class InstallManager {
    
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile InstallManager instance;

    private InstallManager() {
    }

    public static InstallManager getInstance() {
        if (instance == null) {
            synchronized (InstallManager.class) {
                // Checked again inside the lock so two threads racing past the first check create
                // only one instance.
                if (instance == null) {
                    instance = new InstallManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 销毁单例对象
     */
    public synchronized static void resetInstance() {
        // After reset, the next getInstance call builds a new object; holders of the old reference
        // keep using it.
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
        // The version is saved only when the database initialised, so a failed setup leaves the
        // previously stored version.
        if(initDb) {
            SplashManager.getInstance().saveAppVersion(context, versionCode);
        }
        
        LogUtils.info("mainActivity.firstInstall " + initDb);
        
        return initDb;
    }
    
    /**
     * 替换安装
     * @param context
     * @return
     */
    public boolean replaceInstall(Context context, int versionCode) {
        
        // Always returns true; no database step runs on a replacement install.
        SplashManager.getInstance().saveAppVersion(context, versionCode);
        LogUtils.info("mainActivity.replaceInstall " + true);
        
        return true;
    }
    
    /**
     * 解压HTML到SD卡准备访问
     * @param context
     * @return
     */
    public boolean decompressCacheFile(Context context, int resourceId) {
        String cacheDirPath = FileCacheManager.getBaseCacheDir(context);
        File tempZipFile = null;
        InputStream input = null;
        FileOutputStream out = null;
        try {
            // Extraction folder pavo/html under the base cache directory; the zip is written into
            // it and unpacked in place.
            tempZipFile = new File(cacheDirPath + File.separator + "/pavo/html");
            tempZipFile.deleteOnExit();
            tempZipFile.mkdirs();

            // 获取输入文件
            input = context.getResources().openRawResource(resourceId);

            // 将文件输出到SD卡中去
            out = new FileOutputStream(tempZipFile + "/temp.zip");

            // 写文件
            byte[] buffer = new byte[1024 * 1024];
            int c;
            // Copies in chunks of up to 1 MB; read returns -1 at end of stream, which ends the
            // loop.
            while ((c = input.read(buffer)) > 0) {
                out.write(buffer, 0, c);
            }

            File tempFile = new File(tempZipFile + "/temp.zip");
            if (tempFile.exists()) {
                FileUtils.unzipFile(tempFile, tempZipFile.getAbsolutePath());
                // The temporary zip is deleted after unzipping, so only the extracted files
                // remain.
                tempFile.delete();
            }
        } catch (Exception e) {
            // Any failure during the copy or unzip returns false; the finally block still closes
            // both streams.
            LogUtils.error("mainActivity.decompressCacheFile error pref " + e.toString());
            return false;
        } finally {
            // Close errors are ignored because the result has already been decided.
            try {
                if (input != null) {
                    input.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
        return true;
    }
}
