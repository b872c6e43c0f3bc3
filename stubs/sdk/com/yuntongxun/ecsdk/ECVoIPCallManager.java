// Stand-in for Yuntongxun ECSDK's ECVoIPCallManager, written for this project (stubs/sdk): keeps the
// calls of this device and moves them through their states, telling the OnVoIPListener the app
// registered on the main looper. No media flows, so no video frame size is ever reported. The other
// side of a call is played by a test: ECDevice.deliverIncomingCall rings this device.
package com.yuntongxun.ecsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ECVoIPCallManager {

    public enum CallType {
        VIDEO
    }

    public enum ECCallState {
        ECCALL_PROCEEDING, ECCALL_ALERTING, ECCALL_ANSWERED, ECCALL_FAILED, ECCALL_RELEASED
    }

    /** One call event: the call and the state it reached; reason is an SdkErrorCode. */
    public static class VoIPCall {
        public String callId;
        public ECCallState callState;
        public int reason;
    }

    public interface OnVoIPListener {

        void onCallEvents(VoIPCall voipCall);

        void onVideoRatioChanged(VideoRatio videoRatio);
    }

    private static class Call {
        String callId;
        boolean incoming;
        ECCallState state;
    }

    private final Map<String, Call> calls = new HashMap<String, Call>();
    private OnVoIPListener listener;

    ECVoIPCallManager() {
    }

    public synchronized void setOnVoIPListener(OnVoIPListener listener) {
        this.listener = listener;
    }

    /** Calls number; the answer (proceeding, alerting, or failed) comes through the listener. */
    public synchronized String makeCall(CallType type, String number) {
        Call call = new Call();
        call.callId = UUID.randomUUID().toString();
        if (!ECDevice.isConnected()) {
            notifyState(call, ECCallState.ECCALL_FAILED, SdkErrorCode.NOT_CONNECTED);
        } else if (number == null || number.length() == 0) {
            notifyState(call, ECCallState.ECCALL_FAILED, SdkErrorCode.CALLED_NUMBER_EMPTY);
        } else {
            calls.put(call.callId, call);
            notifyState(call, ECCallState.ECCALL_PROCEEDING, SdkErrorCode.REQUEST_SUCCESS);
            notifyState(call, ECCallState.ECCALL_ALERTING, SdkErrorCode.REQUEST_SUCCESS);
        }
        return call.callId;
    }

    /** Answers a ringing incoming call. */
    public synchronized void acceptCall(String callId) {
        Call call = calls.get(callId);
        if (call != null && call.incoming && call.state == ECCallState.ECCALL_ALERTING) {
            notifyState(call, ECCallState.ECCALL_ANSWERED, SdkErrorCode.REQUEST_SUCCESS);
        }
    }

    /** Declines a ringing incoming call. */
    public synchronized void rejectCall(String callId, int reason) {
        Call call = calls.get(callId);
        if (call != null && call.incoming && call.state == ECCallState.ECCALL_ALERTING) {
            calls.remove(callId);
            notifyState(call, ECCallState.ECCALL_RELEASED, reason);
        }
    }

    /** Hangs up a call in any state. */
    public synchronized void releaseCall(String callId) {
        Call call = callId == null ? null : calls.remove(callId);
        if (call != null) {
            notifyState(call, ECCallState.ECCALL_RELEASED, SdkErrorCode.REQUEST_SUCCESS);
        }
    }

    /** Sends a key tone on an answered call. */
    public synchronized int sendDTMF(String callId, char dtmf) {
        Call call = callId == null ? null : calls.get(callId);
        if (call == null || call.state != ECCallState.ECCALL_ANSWERED) {
            return SdkErrorCode.CALL_STATE_INVALID;
        }
        return SdkErrorCode.REQUEST_SUCCESS;
    }

    synchronized boolean ring(String callId) {
        if (calls.containsKey(callId)) {
            return false;
        }
        Call call = new Call();
        call.callId = callId;
        call.incoming = true;
        call.state = ECCallState.ECCALL_ALERTING;
        calls.put(callId, call);
        return true;
    }

    synchronized void forget(String callId) {
        calls.remove(callId);
    }

    synchronized ECCallState stateOf(String callId) {
        Call call = callId == null ? null : calls.get(callId);
        return call == null ? null : call.state;
    }

    synchronized void releaseAll() {
        for (String callId : new ArrayList<String>(calls.keySet())) {
            releaseCall(callId);
        }
    }

    private void notifyState(Call call, ECCallState state, int reason) {
        call.state = state;
        final VoIPCall event = new VoIPCall();
        event.callId = call.callId;
        event.callState = state;
        event.reason = reason;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnVoIPListener target = currentListener();
                if (target != null) {
                    target.onCallEvents(event);
                }
            }
        });
    }

    private synchronized OnVoIPListener currentListener() {
        return listener;
    }
}
