/*
 * Runs on a worker thread started by the OK button. It takes the clipped square, saves it to
 * clipedImagePath, recycles it, and posts message 1 with the Boolean outcome to the activity's
 * handler.
 */
package com.zenvonex.pavo.doctor.utils.image;

import android.graphics.Bitmap;
import android.os.Message;

import com.zenvonex.pavo.doctor.utils.ImageUtils;

class SaveClipTask implements Runnable {
    final ClipPictureActivity activity;

    SaveClipTask(ClipPictureActivity clipPictureActivity) {
        activity = clipPictureActivity;
    }

    @Override
    public void run() {
        Bitmap bitmap = activity.getClippedBitmap();

        boolean success = false;
        if (bitmap != null) {
            // 将裁剪后的bitmap保存到文件，最大2M
            success = ImageUtils.saveBitmapToFile(activity.clipedImagePath, bitmap, 2 * 1024 * 1024);
            try {
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Message msg = activity.handler.obtainMessage(1);
        msg.obj = success;
        activity.handler.sendMessage(msg);
    }
}
