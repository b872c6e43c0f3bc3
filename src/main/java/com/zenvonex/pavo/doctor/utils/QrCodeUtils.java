/*
 * Renders a string into a QR code Bitmap with ZXing. The text is encoded into a BitMatrix, and
 * each module is copied into a row-major pixel array as opaque black or white. A UTF-8
 * character-set hint is passed only when the text holds a character above 0xFF.
 */
package com.zenvonex.pavo.doctor.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class QrCodeUtils {
	 public static Bitmap createQrCode(String str, int requestedWidth, int requestedHeight)  {
	        Bitmap mBitmap = null;
	        BarcodeFormat format =BarcodeFormat.QR_CODE;

	        if (str == null)
	            return null;
	        Map<EncodeHintType, Object> hst = null;
	        String encoding = getEncodingHint(str);
	        if (encoding != null) {
	            hst = new EnumMap<>(EncodeHintType.class);
	            hst.put(EncodeHintType.CHARACTER_SET, encoding);
	        }

	        try {
	            BitMatrix matrix = new MultiFormatWriter().encode(str, format, requestedWidth,
	                    requestedHeight, hst);
	            // The buffer is sized from the matrix, not from the requested width and height.
	            int width = matrix.getWidth();
	            int height = matrix.getHeight();
	            int[] pixels = new int[width * height];
	            // 下面这里按照二维码的算法，逐个生成二维码的图片，
	            // 两个for循环是图片横列扫描的结果
	            for (int y = 0; y < height; y++) {
	                // Row-major index: with width 200, row 3 starts at pixel 600.
	                int offset = y * width;
	                for (int x = 0; x < width; x++) {
	                    if (matrix.get(x, y)) {
	                        pixels[offset + x] = 0xff000000;
	                    } else {
	                        pixels[offset + x] = 0xffffffff;
	                    }
	                }
	            }
	            // 生成二维码图片的格式，使用ARGB_8888
	            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	            mBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
	        } catch (WriterException e) {
	            // On an encoding failure mBitmap stays null, so callers get null just as for a
	            // null input.
	            e.printStackTrace();
	        }
	        return mBitmap;
	    }
	    
	    private static String getEncodingHint(CharSequence content) {
	        for (int i = 0; i < content.length(); i++) {
	            // Characters up to 0xFF are left to the encoder's default character set; any
	            // higher one switches the hint to UTF-8.
	            if (content.charAt(i) > 0xFF) {
	                return "UTF-8";
	            }
	        }
	        return null;
	    }
}
