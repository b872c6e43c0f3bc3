/*
 * Creates empty, time-stamped jpg files for a camera to write into. It prefers FileCacheManager's
 * picture directory and falls back to its disk-cache directory when that returns null. Access goes
 * through a lazily built singleton that holds no state.
 */
package com.zenvonex.pavo.doctor.core;

import android.content.Context;

import com.zenvonex.pavo.doctor.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照时相机写入的图片文件（MediaStore.EXTRA_OUTPUT）
 */
public class CameraFileManager {

    /**
     * Declared volatile so that the double-checked locking in getInstance never hands out a partly
     * built instance.
     */
    private static volatile CameraFileManager instance;

    private CameraFileManager() {
    }

    public static CameraFileManager getInstance() {
        if (instance == null) {
            synchronized (CameraFileManager.class) {
                if (instance == null) {
                    instance = new CameraFileManager();
                }
            }
        }
        return instance;
    }

    /**
     * 在图片目录（不可用时在缓存目录）下新建一个 jpg 文件；失败时返回 null
     */
    public File createPhotoFile(Context context) {
        String dir = FileCacheManager.getPictureDir(context);
        if (dir == null) {
            dir = FileCacheManager.getDiskCacheDir(context);
        }
        // Names take the form IMG_yyyyMMdd_HHmmss_SSS.jpg. Two calls in the same millisecond
        // produce the same name, and the second createNewFile then returns false.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        try {
            // createNewFile returns false when the file already exists, and the method then
            // returns null, just as it does after an IOException.
            if (file.createNewFile()) {
                return file;
            }
        } catch (IOException e) {
            LogUtils.error("CameraFileManager.createPhotoFile. " + e.toString());
        }
        return null;
    }
}
