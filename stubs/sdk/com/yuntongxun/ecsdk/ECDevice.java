// Stand-in for Yuntongxun ECSDK's ECDevice, written for this project (stubs/sdk): the entry point
// of a messaging/call service that reaches no server. initial() makes the managers; login() with a
// valid ECInitParams reports CONNECT_SUCCESS to the connect listener on the main looper. Nothing
// arrives by itself: an incoming message or call reaches the app only when a test hands one to
// deliverIncomingMessage / deliverIncomingCall (the test-facing entry points below).
package com.yuntongxun.ecsdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ECDevice {

    /** Extras of the intent an incoming call fires through the PendingIntent the app set. */
    public static final String CALLID = "com.ccp.phone.callId";
    public static final String CALLER = "com.ccp.phone.caller";
    /** A CallType (Serializable). */
    public static final String CALLTYPE = "com.ccp.phone.calltype";
    /** What the caller attached to the call, e.g. the JSON the call screen shows. */
    public static final String USERDATA = "com.ccp.phone.userdata";

    public interface InitListener {

        void onInitialized();

        void onError(Exception exception);
    }

    public enum ECConnectState {
        CONNECT_SUCCESS, CONNECT_FAILED
    }

    public interface OnECDeviceConnectListener {

        void onConnectState(ECConnectState state, ECError error);
    }

    public interface OnLogoutListener {

        void onLogout();
    }

    private static final ECVoIPSetupManager SETUP_MANAGER = new ECVoIPSetupManager();

    private static Context context;
    private static ECChatManager chatManager;
    private static ECVoIPCallManager callManager;
    private static boolean connected = false;
    private static String userId;
    private static OnECDeviceConnectListener connectListener;
    private static OnChatReceiveListener chatReceiveListener;
    private static PendingIntent pendingIntent;
    private static final List<ECMessage> sentMessages = new ArrayList<ECMessage>();

    public static synchronized void initial(Context ctx, final InitListener listener) {
        context = ctx.getApplicationContext() == null ? ctx : ctx.getApplicationContext();
        if (chatManager == null) {
            chatManager = new ECChatManager();
            callManager = new ECVoIPCallManager();
        }
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitialized();
                }
            });
        }
    }

    public static synchronized boolean isInitialized() {
        return context != null;
    }

    /** Drops the login, the managers, every listener and the record of sent messages. */
    public static synchronized void unInitial() {
        context = null;
        chatManager = null;
        callManager = null;
        connected = false;
        userId = null;
        connectListener = null;
        chatReceiveListener = null;
        pendingIntent = null;
        sentMessages.clear();
    }

    public static synchronized void setOnDeviceConnectListener(OnECDeviceConnectListener listener) {
        connectListener = listener;
    }

    public static synchronized void login(ECInitParams params) {
        if (context == null) {
            reportConnect(ECConnectState.CONNECT_FAILED, SdkErrorCode.SDK_NOT_INITED, null);
        } else if (params == null || !params.validate()) {
            reportConnect(ECConnectState.CONNECT_FAILED, SdkErrorCode.LOGIN_PARAMS_INVALID, null);
        } else {
            reportConnect(ECConnectState.CONNECT_SUCCESS, SdkErrorCode.REQUEST_SUCCESS, params.userid);
        }
    }

    public static synchronized void logout(final OnLogoutListener listener) {
        connected = false;
        userId = null;
        if (callManager != null) {
            callManager.releaseAll();
        }
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onLogout();
                }
            });
        }
    }

    public static synchronized boolean isConnected() {
        return connected;
    }

    public static synchronized void setOnChatReceiveListener(OnChatReceiveListener listener) {
        chatReceiveListener = listener;
    }

    /**
     * The intent an incoming call fires, filled in with the extras CALLID, CALLER, CALLTYPE and
     * USERDATA (so it must be a mutable PendingIntent).
     */
    public static synchronized void setPendingIntent(PendingIntent intent) {
        pendingIntent = intent;
    }

    /** null before initial(). */
    public static synchronized ECChatManager getECChatManager() {
        return chatManager;
    }

    /** null before initial(). */
    public static synchronized ECVoIPCallManager getECVoIPCallManager() {
        return callManager;
    }

    public static ECVoIPSetupManager getECVoIPSetupManager() {
        return SETUP_MANAGER;
    }

    // ---- test-facing entry points: the other side of the service ----

    /**
     * Test-facing: a message from another user arrives. It reaches the registered
     * OnChatReceiveListener.OnReceivedMessage on the main looper. false (and nothing delivered)
     * while the app is not logged in or has registered no listener.
     */
    public static synchronized boolean deliverIncomingMessage(final ECMessage message) {
        if (!connected || chatReceiveListener == null || message == null) {
            return false;
        }
        message.setDirection(ECMessage.Direction.RECEIVE);
        if (message.getMsgTime() == 0) {
            message.setMsgTime(System.currentTimeMillis());
        }
        post(new Runnable() {
            @Override
            public void run() {
                OnChatReceiveListener listener;
                synchronized (ECDevice.class) {
                    listener = chatReceiveListener;
                }
                if (listener != null) {
                    listener.OnReceivedMessage(message);
                }
            }
        });
        return true;
    }

    /**
     * Test-facing: caller rings this device. The call waits in ECCALL_ALERTING for acceptCall /
     * rejectCall, and the PendingIntent the app set is fired on the main looper with the extras
     * CALLID, CALLER, CALLTYPE and USERDATA (userData may be null). false (and nothing delivered)
     * while the app is not logged in, has set no PendingIntent, or callId is already in use.
     */
    public static synchronized boolean deliverIncomingCall(final String callId, final String caller,
                                                           final ECVoIPCallManager.CallType type,
                                                           final String userData) {
        if (!connected || pendingIntent == null || callId == null || !callManager.ring(callId)) {
            return false;
        }
        final PendingIntent target = pendingIntent;
        final Context ctx = context;
        final ECVoIPCallManager manager = callManager;
        post(new Runnable() {
            @Override
            public void run() {
                Intent fillIn = new Intent();
                fillIn.putExtra(CALLID, callId);
                fillIn.putExtra(CALLER, caller);
                fillIn.putExtra(CALLTYPE, type);
                fillIn.putExtra(USERDATA, userData);
                try {
                    target.send(ctx, 0, fillIn);
                } catch (PendingIntent.CanceledException e) {
                    manager.forget(callId);
                }
            }
        });
        return true;
    }

    /** Test-facing: the state of a live call, or null when there is no such call (any more). */
    public static synchronized ECVoIPCallManager.ECCallState getCallState(String callId) {
        return callManager == null ? null : callManager.stateOf(callId);
    }

    /** Test-facing: the messages sent successfully since initial(), oldest first. */
    public static synchronized List<ECMessage> getSentMessages() {
        return new ArrayList<ECMessage>(sentMessages);
    }

    /** Test-facing: the user id of the current login, or null while logged out. */
    public static synchronized String getLoginUserId() {
        return connected ? userId : null;
    }

    static synchronized Context getContext() {
        return context;
    }

    static synchronized void recordSent(ECMessage message) {
        sentMessages.add(message);
    }

    private static void reportConnect(final ECConnectState state, final int code, final String loginUser) {
        post(new Runnable() {
            @Override
            public void run() {
                OnECDeviceConnectListener listener;
                synchronized (ECDevice.class) {
                    if (state == ECConnectState.CONNECT_SUCCESS) {
                        connected = true;
                        userId = loginUser;
                    } else if (state == ECConnectState.CONNECT_FAILED) {
                        connected = false;
                        userId = null;
                    }
                    listener = connectListener;
                }
                if (listener != null) {
                    listener.onConnectState(state, new ECError(code));
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
