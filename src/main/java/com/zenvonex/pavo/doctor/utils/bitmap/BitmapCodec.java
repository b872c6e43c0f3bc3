/*
 * Static helpers that turn bitmaps into Base64 JPEG text and back, and shrink large image files.
 * Both decoding paths first read only the image bounds. They pass outWidth and outHeight through
 * computeSampleSize and calculateRatio to pick an inSampleSize, then decode for real with it.
 * compressImageFile returns small files as they are and otherwise writes a downsampled JPEG copy,
 * made from decodeSampledFile's output, to the target path.
 */
package com.zenvonex.pavo.doctor.utils.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.zenvonex.pavo.doctor.cache.CacheDirectories;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapCodec {
    /**
     * Compared with File.length() in compressImageFile, so a file of exactly 512000 bytes is still
     * returned unchanged.
     */
    private static final int MAX_FILE_BYTES = 500 * 1024; // 不压缩的最大文件大小 500kb

    /**
     * 编码图片
     * 
     * @param bitmap
     * @return
     */
    public static String encodeBitmap(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream out = null;
        try {
            if (bitmap != null) {
                out = new ByteArrayOutputStream();
                // Quality 100 keeps JPEG loss as low as the encoder allows; a null bitmap skips
                // this block and leaves the result null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                byte[] buffer = out.toByteArray();
                result = encodeBase64(buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Base64编码
     * 
     * @param input
     * @return String 编码后的字符串
     */
    public static String encodeBase64(byte[] input) {
        // DEFAULT inserts line breaks into long output; decodeBase64 uses the same flags, so it
        // reads this text back.
        return Base64.encodeToString(input, Base64.DEFAULT);
    }

    /**
     * Base64解码
     * 
     * @param input
     * @return Bitmap 解码后的图片
     */
    public static Bitmap decodeBase64(String input) {
        byte[] bitmapArray = null;
        bitmapArray = Base64.decode(input, Base64.DEFAULT);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight and allocates no pixels, so the sample
        // size is known before the real decode.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length, opts);
        // There is no minimum side, and the cap is 16384 pixels. A 1024x768 image gives
        // ceil(sqrt(786432/16384)) = 7, which is rounded up to 8, so the decoded bitmap is 128x96.
        opts.inSampleSize = computeSampleSize(opts, -1, 128 * 128);
        opts.inJustDecodeBounds = false;
        opts.inDither = false;
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length, opts);
    }

    /**
     * Rounds calculateRatio's result up to a power of two when it is at most 8 (3 becomes 4, 7
     * becomes 8), otherwise up to the next multiple of 8 (10 becomes 16).
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = calculateRatio(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    private static int calculateRatio(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        // -1 turns a limit off; the pixel bound is the smallest whole factor f with
        // width*height/f^2 at or below maxNumOfPixels.
        int upperBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int lowerBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength),
                Math.floor(h / minSideLength));
        // The side-length bound is used only when a minimum side was given and it is not below the
        // pixel bound. Otherwise the pixel bound is used, or 1 when both limits are off.
        if (lowerBound >= upperBound) {
            if (maxNumOfPixels == -1 && minSideLength == -1) {
                return 1;
            } else if (minSideLength != -1) {
                return lowerBound;
            }
        }
        return upperBound;
    }

    /**
     * 
     * 压缩图片
     * 
     * @param strFilePath
     * @param toFilePath
     * @return
     */
    public static String compressImageFile(String strFilePath, String toFilePath) {
        String strImagePath = null;
        File file = null;
        Bitmap bitmap = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        FileOutputStream fos = null;
        if (TextUtils.isEmpty(strFilePath) || TextUtils.isEmpty(toFilePath)) {
            throw new NullPointerException("can not compress image");
        } else {
            file = new File(strFilePath);
            // If the source is not a regular file, nothing is read or written and the target path
            // is returned.
            if (file.isFile()) {
                // 如果小于0.5M
                if (file.length() <= MAX_FILE_BYTES) {
                    bitmap = null;
                    strImagePath = strFilePath;
                } else {  // 大于0.5M，压缩
                    // Downsampled by decodeSampledFile, then written as JPEG at quality 60.
                    bitmap = decodeSampledFile(strFilePath);
                    // 创建所需文件夹
                    CacheDirectories.ensureDirectories();
                    File imageFile = new File(toFilePath);
                    if (imageFile.exists() && imageFile.isFile()) {
                        imageFile.delete();
                    }
                    try {
                        byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
                        fos = new FileOutputStream(imageFile);
                        fos.write(byteArrayOutputStream.toByteArray());
                        fos.flush();
                        strImagePath = toFilePath;
                    } catch (Exception e) {
                        e.printStackTrace();
                        strImagePath = null;
                    } finally {
                        // The downsampled bitmap is recycled here whatever the outcome, and only
                        // the path leaves this method.
                        if (null != bitmap && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }

                        try {
                            byteArrayOutputStream.close();
                            fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                strImagePath = toFilePath;
            }
        }

        return strImagePath;
    }

    /**
     * 
     * 缩放图片
     * 
     * @param strFileName
     * @return
     */
    public static Bitmap decodeSampledFile(String strFileName) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(strFileName, options);
        // Minimum side 800 with no practical pixel cap. The ratio is min(floor(w/800),
        // floor(h/800)), or 1 when a side is under 800. For example, 4000x3000 gives min(5, 3) =
        // 3, which rounds to 4 and decodes at 1000x750.
        options.inSampleSize = computeSampleSize(options, 800, Integer.MAX_VALUE);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(strFileName, options);

    }
}
