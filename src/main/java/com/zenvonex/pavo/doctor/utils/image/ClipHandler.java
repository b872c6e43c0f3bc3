/*
 * Passes every message to ClipPictureActivity.handleMessage2 on the thread that created it, so
 * SaveClipTask's result reaches the activity there.
 */
package com.zenvonex.pavo.doctor.utils.image;

import android.os.Handler;
import android.os.Message;

class ClipHandler extends Handler {
    final ClipPictureActivity activity;

    ClipHandler(ClipPictureActivity clipPictureActivity) {
        activity = clipPictureActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.handleMessage2(msg);
    }
}
