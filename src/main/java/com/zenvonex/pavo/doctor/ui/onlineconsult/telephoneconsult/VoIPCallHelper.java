package com.zenvonex.pavo.doctor.ui.onlineconsult.telephoneconsult;

import com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.uitl.LogUtil;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.SdkErrorCode;
import com.yuntongxun.ecsdk.VideoRatio;

/**
 * The app's side of the SDK's call manager: places, answers, rejects and ends calls, and passes
 * the call events on to the call screen that is showing.
 */
public class VoIPCallHelper {

    private static final String TAG = "VoIPCallHelper";

    /**
     * What a call screen is told about its calls.
     */
    public interface OnCallEventNotifyListener {
        void onCallProceeding(String callId);

        void onCallAlerting(String callId);

        void onCallAnswered(String callId);

        void onMakeCallFailed(String callId, int reason);

        void onCallReleased(String callId);

        void onVideoRatioChanged(VideoRatio videoRatio);
    }

    /**
     * True from placing or answering a call until it is released (or its screen is closed).
     */
    public static boolean isCalling = false;

    private static OnCallEventNotifyListener notifyListener;

    private static final ECVoIPCallManager.OnVoIPListener SDK_LISTENER = new CallEventForwarder();

    private VoIPCallHelper() {
    }

    /**
     * The screen that gets the call events from now on (null: none).
     */
    public static void setOnCallEventNotifyListener(OnCallEventNotifyListener listener) {
        notifyListener = listener;
        ECVoIPCallManager manager = ECDevice.getECVoIPCallManager();
        if (manager != null) {
            manager.setOnVoIPListener(listener == null ? null : SDK_LISTENER);
        }
    }

    /**
     * Calls number; the returned id names the call in the events. null when the SDK isn't ready.
     */
    public static String makeCall(ECVoIPCallManager.CallType callType, String number) {
        ECVoIPCallManager manager = ECDevice.getECVoIPCallManager();
        if (manager == null) {
            LogUtil.e(TAG, "makeCall: the call service is not initialised");
            return null;
        }
        isCalling = true;
        return manager.makeCall(callType, number);
    }

    public static void acceptCall(String callId) {
        ECVoIPCallManager manager = ECDevice.getECVoIPCallManager();
        if (manager != null && callId != null) {
            isCalling = true;
            manager.acceptCall(callId);
        }
    }

    public static void rejectCall(String callId) {
        ECVoIPCallManager manager = ECDevice.getECVoIPCallManager();
        if (manager != null && callId != null) {
            manager.rejectCall(callId, SdkErrorCode.REMOTE_CALL_DECLINED);
        }
    }

    public static void releaseCall(String callId) {
        ECVoIPCallManager manager = ECDevice.getECVoIPCallManager();
        if (manager != null && callId != null) {
            manager.releaseCall(callId);
        }
    }

    /**
     * Sends one key tone on the answered call.
     */
    public static void sendDTMF(String callId, char dtmf) {
        ECVoIPCallManager manager = ECDevice.getECVoIPCallManager();
        if (manager != null && callId != null) {
            int result = manager.sendDTMF(callId, dtmf);
            if (result != SdkErrorCode.REQUEST_SUCCESS) {
                LogUtil.e(TAG, "sendDTMF failed: " + result);
            }
        }
    }

    /**
     * The call screen's call has been released.
     */
    public static void handleCallReleased() {
        isCalling = false;
    }

    private static class CallEventForwarder implements ECVoIPCallManager.OnVoIPListener {
        @Override
        public void onCallEvents(ECVoIPCallManager.VoIPCall voipCall) {
            OnCallEventNotifyListener listener = notifyListener;
            if (voipCall == null || listener == null) {
                return;
            }
            LogUtil.d(TAG, "call " + voipCall.callId + ": " + voipCall.callState);
            switch (voipCall.callState) {
                case ECCALL_PROCEEDING:
                    listener.onCallProceeding(voipCall.callId);
                    break;
                case ECCALL_ALERTING:
                    listener.onCallAlerting(voipCall.callId);
                    break;
                case ECCALL_ANSWERED:
                    listener.onCallAnswered(voipCall.callId);
                    break;
                case ECCALL_FAILED:
                    listener.onMakeCallFailed(voipCall.callId, voipCall.reason);
                    break;
                case ECCALL_RELEASED:
                    listener.onCallReleased(voipCall.callId);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onVideoRatioChanged(VideoRatio videoRatio) {
            OnCallEventNotifyListener listener = notifyListener;
            if (listener != null) {
                listener.onVideoRatioChanged(videoRatio);
            }
        }
    }
}
