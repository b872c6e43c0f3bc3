/*
 * Prepares an image for storage by shrinking it to a size limit and a byte limit. compressImage
 * copies the file as it is when it is under MAX_FILE_SIZE. Otherwise it decodes only the bounds.
 * If either side exceeds MAX_PIXEL_SIZE, it decodes a subsampled bitmap and scales it through
 * scaleBitmapByPixels. Otherwise it decodes the file at full size in RGB_565. saveBitmapToFile
 * then re-encodes that bitmap as JPEG, lowering quality until the bytes fit. The sample-size
 * helpers pick power-of-two factors by halving the longer side.
 */
package com.zenvonex.pavo.doctor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 * 
 */
public class ImageUtils {

	/** 图片最大尺寸 像素 */
	private static final int	MAX_PIXEL_SIZE									= 1280;
	/** 图片大于此大小进行压缩 B */
	private static final int	MAX_FILE_SIZE										= 1024 * 240;

	/**
	 * Returns true only when the target file was written, either by the plain copy or by the
	 * re-encode. Empty paths, a missing source and exceptions all give false.
	 */
	public static boolean compressImage(String strFromFile, String strToFile) {

		Bitmap b = null;
		try {
			if (TextUtils.isEmpty(strFromFile) || TextUtils.isEmpty(strToFile)) {
				LogUtils.error("ImageUtils.compressedImage. params empty");
				return false;
			}
			File fromFile = new File(strFromFile);
			if (null == fromFile || !fromFile.exists() || !fromFile.isFile()) {
				return false;
			}
			long fromFileSize = fromFile.length();
			if (fromFileSize == -1) {
				LogUtils.error("ImageUtils.compressedImage. fromFileSize == " + fromFileSize);
				return false;
			}
			// Files under 240 KB are copied byte for byte with no decoding, so their pixels and
			// format stay unchanged.
			if (fromFileSize < MAX_FILE_SIZE) {
				LogUtils.debug("ImageUtils.compressedImage. need not compress. fromFileSize is small.");

				if (FileUtils.copyFile(strFromFile, strToFile)) {
					return true;
				} else {
					LogUtils.error("ImageUtils.compressedImage. copy file error.");
					return false;
				}
			}
			LogUtils.debug("ImageUtils.compressedImage. need compress.");
			// With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
			// allocates no pixels.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(strFromFile, options);
			// Taking this branch makes the longer side exactly 1280 px. For 4000x3000, the file is
			// decoded at 2000x1500 and then scaled by 0.64 to 1280x960.
			if (options.outWidth > MAX_PIXEL_SIZE || options.outHeight > MAX_PIXEL_SIZE) {
				LogUtils.debug("ImageUtils.compressedImage. compress pixel.");
				b = scaleBitmapByPixels(strFromFile, 1280);
				if (null != b && b.getByteCount() > 0) {
					LogUtils.debug("ImageUtils.compressedImage. compress pixel result. bitmap size "
					        + (b.getByteCount() / 1024));
				}
			} else {
				b = decodeBitmap(strFromFile, strToFile);
			}
			// A null bitmap here means decoding failed, and the method falls through to return
			// false.
			if (null != b) {
				return saveBitmapToFile(strToFile, b, MAX_FILE_SIZE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block recycles the working bitmap on every path once it has been saved
			// or has failed, since callers never receive it.
			if (null != b && !b.isRecycled()) {
				try {
					b.recycle();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * Decodes with a coarse power-of-two sample size, then applies a Matrix so that the longer
	 * side equals definiteSizePx exactly. Returns null if decoding fails or throws.
	 */
	@SuppressWarnings("deprecation")
	public static Bitmap scaleBitmapByPixels(String strFromFile, int definiteSizePx) {

		Bitmap bitmap = null, bitmapRet = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(strFromFile, options);
			LogUtils.debug("ImageUtils.compressDefinitePixel. strFromFile outWidth=" + options.outWidth
			        + ", outHeight=" + options.outHeight);
			// The sample size is always computed against MAX_PIXEL_SIZE, not definiteSizePx. The
			// matrix below does the exact sizing.
			options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, MAX_PIXEL_SIZE);
			options.inJustDecodeBounds = false;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = false;
			// 计算之后的bitmap
			bitmap = BitmapFactory.decodeFile(strFromFile, options);
			if (null == bitmap) {
				return null;
			}
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// One scale factor serves both axes, so the aspect ratio is kept. For a 2000x1500
			// decode and 1280 px, the factor is 1280/2000 = 0.64.
			float scale = 1;
			if (width > height) {
				scale = (definiteSizePx * 1f) / width;
			} else {
				scale = (definiteSizePx * 1f) / height;
			}
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			LogUtils.debug("ImageUtils.compressDefinitePixel. scale=" + scale);
			// createBitmap can hand back the source bitmap itself. The source is therefore
			// recycled only when a separate bitmap came back, which keeps the result usable.
			bitmapRet = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
			if (bitmap.equals(bitmapRet) || bitmap.isRecycled()) {
			} else {
				try {
					bitmap.recycle();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (null == bitmapRet) {
			return bitmapRet;
		}
		try {
			LogUtils.debug("ImageUtils.compressDefinitePixel. strToFile Width=" + bitmapRet.getWidth() + ", Height="
			        + bitmapRet.getHeight());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmapRet;
	}

	/**
	 * Returns the image subsampled by a power-of-two factor only. The result can stay above
	 * maxPixelSize by up to two times, for example 2000 px for a 4000 px side and a limit of 1280.
	 * The method returns null on failure.
	 */
	@SuppressWarnings("deprecation")
	public static Bitmap decodeScaledBitmap(String filePath, int maxPixelSize) {

		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, options);
			LogUtils.debug("ImageUtils.compressDefinitePixel. strFromFile outWidth=" + options.outWidth
			        + ", outHeight=" + options.outHeight);
			options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, maxPixelSize);
			options.inJustDecodeBounds = false;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = false;
			// 计算最终的bitmap
			bitmap = BitmapFactory.decodeFile(filePath, options);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Decodes at full size with sample size 1, in RGB_565 (2 bytes per pixel). compressImage uses
	 * this only for images already within 1280 px.
	 */
	private static Bitmap decodeBitmap(String strFromFile, String strToFile) {

		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inSampleSize = 1;
		newOpts.inJustDecodeBounds = false;
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		newOpts.inPurgeable = true;
		newOpts.inInputShareable = true;
		Bitmap bitmap = BitmapFactory.decodeFile(strFromFile, newOpts);
		return bitmap;
	}

	/** 按像素压缩，以 ARGB_8888 解码 */
	@SuppressWarnings("deprecation")
	private static Bitmap compressPixel(String strFromFile, String strToFile, int maxPixelSize) {

		// Unlike calculateInSampleSize, calculatePixelSampleSize halves until the side is no
		// larger than the limit. A 4000 px side therefore gets factor 4 (1000 px) instead of 2.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(strFromFile, options);
		LogUtils.debug("ImageUtils.compressPixel. strFromFile outWidth=" + options.outWidth + ", outHeight="
		        + options.outHeight);
		options.inSampleSize = calculatePixelSampleSize(options.outWidth, options.outHeight, maxPixelSize);
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inPurgeable = true;
		options.inInputShareable = true;
		Bitmap bitmap = BitmapFactory.decodeFile(strFromFile, options);
		if (null != bitmap) {
			LogUtils.debug("ImageUtils.compressPixel. strToFile Width=" + bitmap.getWidth() + ", Height="
			        + bitmap.getHeight());
		}
		return bitmap;
	}

	/**
	 * 保存bitmap到文件
	 * 
	 * @param filePath 文件路径
	 * @param bitmap bitmap
	 * @param fileMaxSize 最大文件大小 B
	 * @return
	 */
	public static boolean saveBitmapToFile(String filePath, Bitmap bitmap, int fileMaxSize) {

		// Any existing file at filePath is deleted first. A failed encode or write can therefore
		// leave no file behind.
		FileOutputStream output = null;
		ByteArrayOutputStream baos = null;
		File file = new File(filePath);
		if (null != file && file.exists() && file.isFile()) {
			file.delete();
		}
		try {
			baos = new ByteArrayOutputStream();
			// JPEG encoding starts at quality 80. Each pass that exceeds fileMaxSize clears the
			// buffer and retries 10 lower, so 80, 70, 60 and so on. Only the final buffer is
			// written to disk.
			int options = 80;
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);

			while (baos.toByteArray().length > fileMaxSize) {
				baos.reset();
				options -= 10;
				bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			}

			output = new FileOutputStream(file);
			byte[] buffer = baos.toByteArray();
			output.write(buffer);
			output.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (null != baos) {
				try {
					baos.close();
				} catch (IOException e) {
				}
			}
			if (null != output) {
				try {
					output.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 检测文件是否是图片
	 * 
	 * @param filePath
	 * @return
	 */
	public static boolean isImageFile(String filePath) {

		// 检测文件是否是图片
		boolean result = false;
		// Judges only by the file's existence and its extension, compared case-insensitively.
		// "a.JPG" passes, while the file's contents are never read.
		if (!TextUtils.isEmpty(filePath)) {
			File lPicFile = new File(filePath);
			if (lPicFile != null && lPicFile.exists() && lPicFile.isFile()) {
				String fileName = lPicFile.getName();
				// A name with no dot, or with a trailing dot, has no extension to compare and is
				// rejected.
				if (fileName.contains(".") && !fileName.endsWith(".")) {
					String fileTyte = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
					if ("jpg".equals(fileTyte) || "jpeg".equals(fileTyte) || "png".equals(fileTyte)
					        || "gif".equals(fileTyte) || "bmp".equals(fileTyte)) {
						result = true;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns 1 when both sides fit. Otherwise it returns the longer side divided by its last
	 * halving that is still at least maxSize. For 4000 and 1280, that gives 4000 / 2000 = 2. For
	 * 2560, it gives 2560 / 1280 = 2.
	 */
	private static int calculateInSampleSize(int outWidth, int outHeight, int maxSize) {

		int wh = 1;
		// 如果宽或高大于设定最大像素 计算inSampleSize
		if (outWidth > maxSize || outHeight > maxSize) {
			if (outWidth > outHeight) {
				wh = outWidth / reduceSampleSize(outWidth, maxSize);
			} else {
				wh = outHeight / reduceSampleSize(outHeight, maxSize);
			}
		}
		return wh;
	}

	/**
	 * Keeps halving while the half is still no smaller than maxSize2. The decoded side therefore
	 * stays at or above the limit, and the matrix step shrinks it the rest of the way. For 4000
	 * and 1280, the steps are 4000, then 2000, then stop because 1000 is less than 1280.
	 */
	private static int reduceSampleSize(int maxSize1, int maxSize2) {

		if (maxSize1 > maxSize2) {
			int maxSize3 = maxSize1 / 2;
			if (maxSize3 >= maxSize2) {
				maxSize1 = maxSize3;
				if (maxSize3 > maxSize2) {
					maxSize1 = reduceSampleSize(maxSize3, maxSize2);
				}
			}
		}
		return maxSize1;
	}

	private static int calculatePixelSampleSize(int outWidth, int outHeight, int maxSize) {

		int wh = 1;
		// 如果宽或高大于设定最大像素 计算inSampleSize
		if (outWidth > maxSize || outHeight > maxSize) {
			if (outWidth > outHeight) {
				wh = outWidth / halveSize(outWidth, maxSize);
			} else {
				wh = outHeight / halveSize(outHeight, maxSize);
			}
		}
		return wh;
	}

	/** 反复减半，直到不大于 maxSize */
	private static int halveSize(int size, int maxSize) {

		// For example, 4000 with a limit of 1280 goes 2000, then 1000. The value 1000 is at or
		// below 1280, so it is returned.
		if (size > maxSize) {
			size /= 2;
			if (size > maxSize) {
				size = halveSize(size, maxSize);
			}
		}
		return size;
	}
}
