// Stand-in for Yuntongxun ECSDK's ECCaptureView, written for this project (stubs/sdk): the surface
// that shows the local camera during a video call. The stand-in device has no camera, so the
// surface stays empty and switching or resuming the preview changes nothing.
package com.yuntongxun.ecsdk.voip.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class ECCaptureView extends SurfaceView {

    public ECCaptureView(Context context) {
        super(context);
    }

    public ECCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void switchCamera() {
    }

    public void onResume() {
    }
}
