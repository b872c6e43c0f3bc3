/*
 * Process-wide wrapper over one PictrueCache that maps the MD5 of a source path to a local file
 * path. Every lookup must pass the exact path string used when the picture was added.
 */
package com.zenvonex.pavo.doctor.cache;

import com.zenvonex.pavo.doctor.utils.crypto.Md5Util;

import java.util.List;

public class PictureCacheManager {

	private static PictureCacheManager instance;

	/**
	 * Static, so all callers share one cache however the singleton is obtained. clearCache empties
	 * the map and both indexes.
	 */
	private static PictrueCache<String, String> cache = new PictrueCache<String, String>();

	/** 单例，获取相关数据管理类实例 */
	public static PictureCacheManager getInstance() {
		// 由于代码同步开销很大，因此需要再进行一次检测实例是否已存在。
		if (instance == null) {
			synchronized (PictureCacheManager.class) {
				// 为了不让重复实例化，所以需要进行双检测
				if (instance == null) {
					instance = new PictureCacheManager();
				}
			}
		}
		return instance;
	}

	public final void clearCache() {
		cache.clear();
	}

	private PictureCacheManager() {
	}

	public final void addPicture(String path, String localpath, PictrueCache.PictureType pt) {
		cache.putTyped(Md5Util.md5(path), localpath, pt);
	}

	public final void addPictureToSecondaryIndex(String path, String localpath, PictrueCache.PictureType pt) {
		cache.putTypedSecondary(Md5Util.md5(path), localpath, pt);
	}

	/**
	 * Returns null when nothing was ever added to the secondary index for this type.
	 */
	public final List<String> getPictures(PictrueCache.PictureType pt) {
		return cache.getByType(pt);
	}

	public final boolean hasPicture(String path) {
		String md5value = Md5Util.md5(path);
		return cache.contains(md5value);
	}

	public String getPicture(String path) {
		return cache.get(Md5Util.md5(path));
	}

	/**
	 * index is a position within the primary list for pt.
	 */
	public final void removePicture(String path, PictrueCache.PictureType pt, int index) {
		cache.removeTyped(Md5Util.md5(path), pt, index);
	}

}
