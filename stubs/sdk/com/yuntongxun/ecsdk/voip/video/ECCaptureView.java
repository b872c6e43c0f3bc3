// Stand-in for Yuntongxun ECSDK's ECCaptureView, written for this project (stubs/sdk): the surface
// that shows the local camera during a video call. The stand-in device has no camera, so the
// surface stays empty; it keeps which camera (front or back) is chosen.
package com.yuntongxun.ecsdk.voip.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class ECCaptureView extends SurfaceView {

    private boolean frontCamera = true;
    private boolean previewing = false;

    public ECCaptureView(Context context) {
        super(context);
    }

    public ECCaptureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void onResume() {
        previewing = true;
    }
}
