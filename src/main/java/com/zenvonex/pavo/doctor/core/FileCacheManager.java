/*
 * Finds and creates storage folders, preferring mounted external storage and falling back to the
 * app's internal directories. checkSdCardDir and checkAppDataDir build a pavo/html tree under
 * their root. getBaseCacheDir uses those checks to choose which root to return. getDiskCacheDir,
 * getPictureDir and getCameraDir each work out their own folder independently.
 */
package com.zenvonex.pavo.doctor.core;

import android.content.Context;
import android.os.Environment;

import com.zenvonex.pavo.doctor.utils.LogUtils;

import java.io.File;

public class FileCacheManager {

	public static boolean checkSdCardDir() {
		boolean result = false;
		LogUtils.debug("FileCacheManager.checkSDCardDir");
		// 1.判断SDCard是否存在
		String sdState = Environment.getExternalStorageState();
		if (sdState.equals(Environment.MEDIA_MOUNTED)) // 如果SD卡存在,则获取跟目录
		{
			try {
				File sdDir = Environment.getExternalStorageDirectory(); // 外部存储器 外部存储目录(SDCard)
				String sdPath = sdDir.toString();

				String[] paths = { "/pavo", "/pavo/html" };

				File html = new File(sdPath + paths[1]);

				// An existing html folder is taken to mean the whole tree is present; otherwise
				// the parent is created first, then the child. result becomes true once the loop
				// ends, because the mkdirs outcomes only go to the log.
				if (html.exists()) {
					result = true;
				} else {
					// 没有创建根目录 创建各个子目录
					for (int i = 0; i < paths.length; ++i) {
						html = new File(sdPath + paths[i]);
						if (!html.exists()) {
							boolean ret = html.mkdirs();
							LogUtils.debug("FileCacheManager.checkSDCardDir() mkdirs " + html.getAbsolutePath() + " " + ret);
						}
					}

					result = true;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// sd卡不存在
		}

		return result;
	}

	public static boolean checkAppDataDir(Context context) {
		// Returns false only when an exception is thrown; the mkdirs outcomes are only logged.
		boolean result = true;
		LogUtils.debug("FileCacheManager.checkAppDataDir");
		try {
			File appDataDir = context.getFilesDir();
			String appDataPath = appDataDir.getAbsolutePath();

			String[] paths = { "/pavo", "/pavo/html" };

			File html = new File(appDataPath + paths[1]);

			if (!html.exists()) {
				// 没有创建根目录 创建各个子目录
				for (int i = 0; i < paths.length; ++i) {
					html = new File(appDataPath + paths[i]);
					if (!html.exists()) {
						boolean ret = html.mkdirs();
						LogUtils.debug("FileCacheManager.checkAppDataDir() mkdirs " + html.getAbsolutePath() + " " + ret);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * Returns the storage root itself, not its pavo subfolder. It returns null when the external
	 * branch is not taken and checkAppDataDir reports failure.
	 */
	public static String getBaseCacheDir(Context context) {
		String cachePath = null;
		String sdState = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(sdState) && FileCacheManager.checkSdCardDir()) {
			File sdDir = Environment.getExternalStorageDirectory(); // 外部存储器 外部存储目录(SDCard)
			cachePath = sdDir.toString();
		} else if (FileCacheManager.checkAppDataDir(context)) {
			File sdDir = context.getFilesDir(); // 内部存储器
			cachePath = sdDir.getAbsolutePath();
		}

		return cachePath;
	}

	public static String getDiskCacheDir(Context context) {
		String cachePath = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			cachePath = context.getExternalCacheDir().getAbsolutePath();
		} else {
			cachePath = context.getCacheDir().getAbsolutePath();
		}
		return cachePath;
	}

	/**
	 * On success returns the external "/picture/" path, trailing slash included, creating a single
	 * level with mkdir if needed. Returns null when storage is not mounted, when the path is not a
	 * directory afterwards, or when an exception occurs.
	 */
	public static String getPictureDir(Context ctx) {
		String PicPath = null;
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				PicPath = Environment.getExternalStorageDirectory().getAbsolutePath();

				PicPath = PicPath + "/picture/";
				File file = new File(PicPath);

				if (file != null) {
					if (!file.isDirectory()||!file.exists()) {
						file.mkdir();
					}
					if(file.isDirectory()&&file.exists()){
						return PicPath;
					}
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getCameraDir(Context ctx) {
		try {
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				return null;

			File sdDir = null;
			sdDir = Environment.getExternalStorageDirectory();
			String strPath = sdDir.toString();

			String[] paths = { "/DCIM", "/DCIM/Camera/" };
			File dirCamera = new File(strPath + paths[1]);
			if (dirCamera.isDirectory() && dirCamera.exists())
				return dirCamera.toString();
			else {
				boolean success = true;
				for (int i = 0; i < paths.length; ++i) {
					dirCamera = new File(strPath + paths[i]);
					if (!dirCamera.exists()) {
						boolean mkdir = dirCamera.mkdirs();
						if (!mkdir) {
							success = (success && mkdir);
						}
					}
				}
				// After the loop dirCamera points at the Camera folder, and its string form drops
				// the trailing slash. If any mkdirs call failed, the method falls through to null.
				if (success) {
					return dirCamera.toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
