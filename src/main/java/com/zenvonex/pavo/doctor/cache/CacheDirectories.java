/*
 * Works out and creates the app's PAVO working folders. init uses mounted external storage, or
 * else the app's internal files directory, and derives the root and hidden temp paths from it. The
 * other methods call init through the application context when the paths are still unset.
 */
package com.zenvonex.pavo.doctor.cache;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.zenvonex.pavo.doctor.core.MyApplication;
import com.zenvonex.pavo.doctor.utils.StringUtils;

import java.io.File;

public class CacheDirectories {
	public static String rootPath = null;

	public static String tempPath = null;

	private static String storageRoot = null;

	public static void init(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			storageRoot = Environment.getExternalStorageDirectory().getPath();
		}else {
            storageRoot = context.getFilesDir().getPath();
        }
		rootPath = storageRoot + File.separator + "PAVO";
		tempPath = rootPath + File.separator + ".temp";
		
		CacheDirectories.ensureDirectories();
	}

	/** 创建文件夹 */
	public static void ensureDirectories() {
		// An empty root means init has not run yet. init calls back into this method, but rootPath
		// is set by then, so the two do not loop.
		if (StringUtils.isEmpty(rootPath)) {
			init(MyApplication.getAppContext());
		}
		
		File rootFolder = new File(rootPath);
		if (!rootFolder.exists()) {
			rootFolder.mkdirs();
		}
		File tempDir = new File(tempPath);
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}
	}

	/** 创建文件夹 */
	public static boolean createDirectory(String path) {
		CacheDirectories.ensureDirectories();
		// mkdirs returns false when the folder already exists, so false does not always mean the
		// folder is missing.
		return new File(StringUtils.join(rootPath, File.separator, path)).mkdirs();
	}

	/** 获取文件扩展名 */
	public static String getFileExtension(String filename) {
		String extension = null;
		// Example: "a.b.jpg" gives "jpg" and "file." gives an empty string. A name with no dot, or
		// one that starts with its only dot such as ".temp", gives null.
		if (!TextUtils.isEmpty(filename) && (filename.lastIndexOf(".") != -1) && (filename.lastIndexOf(".") != 0))
			extension = filename.substring(filename.lastIndexOf(".") + 1);
		return extension;
	}
}
