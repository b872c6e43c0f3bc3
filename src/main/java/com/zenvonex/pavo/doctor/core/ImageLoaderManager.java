/*
 * Singleton with no state of its own. Its static getImageLoaderConfig builds the configuration
 * that MyApplication passes to ImageLoader.init.
 */
package com.zenvonex.pavo.doctor.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;

import java.io.File;

public class ImageLoaderManager {
	/**
	 * Read and connect timeouts, in milliseconds, handed to BaseImageDownloader.
	 */
	private static final int READ_TIMEOUT_MS = 10000;
	private static final int CONNECT_TIMEOUT_MS = 8000;

	private static volatile ImageLoaderManager instance;

	private ImageLoaderManager() {
	}

	public static ImageLoaderManager getInstance() {
		if (instance == null) {
			synchronized (ImageLoaderManager.class) {
				if (instance == null) {
					instance = new ImageLoaderManager();
				}
			}
		}

		return instance;
	}
	
	public synchronized static void release() {
		if (instance != null) {
			instance = null;
		}
	}

	public static ImageLoaderConfiguration getImageLoaderConfig(Context context) {
		// The disk cache lives in the cache directory that universal-image-loader picks for the
		// app, not in any PAVO folder.
		File cacheDir = StorageUtils.getCacheDirectory(context);
		LogUtils.debug("ImageLoaderManager.getImageLoaderConfig. cacheDir=" + cacheDir);

		// Images are decoded to at most 480x800 for the memory cache, and loader threads run two
		// steps below normal priority. Disk files are named by the MD5 of their URI. LIFO order
		// serves the most recently queued request first, and BaseImageDecoder(false) turns decoder
		// logging off.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.memoryCacheExtraOptions(480, 800)
				.diskCacheExtraOptions(480, 800, null)
				.threadPoolSize(3)
				.threadPoolSize(5)
				.threadPriority(Thread.NORM_PRIORITY - 2) // 设置线程优先级
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.memoryCacheSize(5 * 1024 * 1024)
				.diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100).tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCache(new UnlimitedDiskCache(cacheDir)).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024)
				.memoryCacheSizePercentage(13).imageDecoder(new BaseImageDecoder(false))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(new BaseImageDownloader(context, CONNECT_TIMEOUT_MS, READ_TIMEOUT_MS)).build();

		return config;
	}
}
