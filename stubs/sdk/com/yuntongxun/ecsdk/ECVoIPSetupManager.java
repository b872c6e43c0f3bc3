// Stand-in for Yuntongxun ECSDK's ECVoIPSetupManager, written for this project (stubs/sdk): call
// settings of the device. The stand-in has no video stream to draw, so the views handed in are not
// kept; the loudspeaker is switched through the system AudioManager.
package com.yuntongxun.ecsdk;

import android.content.Context;
import android.media.AudioManager;
import android.view.SurfaceView;

import com.yuntongxun.ecsdk.voip.video.ECCaptureView;

public class ECVoIPSetupManager {

    ECVoIPSetupManager() {
    }

    public void setVideoView(SurfaceView remoteView, ECCaptureView localView) {
    }

    public void enableLoudSpeaker(boolean enable) {
        Context context = ECDevice.getContext();
        if (context != null) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setSpeakerphoneOn(enable);
            }
        }
    }
}
