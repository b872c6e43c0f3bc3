// Stand-in for Yuntongxun ECSDK's ECHandlerHelper, written for this project (stubs/sdk): runs work
// on the main looper.
package com.yuntongxun.ecsdk.platformtools;

import android.os.Handler;
import android.os.Looper;

public class ECHandlerHelper {

    public static void postRunnOnUI(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
