package com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.zenvonex.pavo.doctor.ui.onlineconsult.telephoneconsult.VoIPCallHelper;
import com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.uitl.LogUtil;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.VideoRatio;

/**
 * Base of the call screens. It reads the call from the starting intent (an incoming call carries
 * the SDK's ECDevice extras, an outgoing one does not), and gets the call events from
 * VoIPCallHelper while it lives.
 */
public abstract class ECVoIPBaseActivity extends Activity implements VoIPCallHelper.OnCallEventNotifyListener {

    private static final String TAG = "ECVoIPBaseActivity";

    /** The screen was opened by a call to this device. */
    protected boolean mIncomingCall = false;
    /** For an incoming call, the data the caller attached (JSON {patientName, price}). */
    protected String mCallName;
    protected String mCallNumber;
    protected String mCallId;
    /** Outgoing calls from these screens are video calls. */
    protected ECVoIPCallManager.CallType mCallType = ECVoIPCallManager.CallType.VIDEO;

    protected abstract int getLayoutId();

    /**
     * false: the window gets no title bar.
     */
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTitleBarEnabled()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        readCallIntent(getIntent());
        setContentView(getLayoutId());
        VoIPCallHelper.setOnCallEventNotifyListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readCallIntent(intent);
    }

    @Override
    protected void onDestroy() {
        VoIPCallHelper.setOnCallEventNotifyListener(null);
        super.onDestroy();
    }

    private void readCallIntent(Intent intent) {
        mIncomingCall = intent.hasExtra(ECDevice.CALLID);
        if (mIncomingCall) {
            Object type = intent.getSerializableExtra(ECDevice.CALLTYPE);
            if (type instanceof ECVoIPCallManager.CallType) {
                mCallType = (ECVoIPCallManager.CallType) type;
            }
            mCallName = intent.getStringExtra(ECDevice.USERDATA);
            mCallId = intent.getStringExtra(ECDevice.CALLID);
            mCallNumber = intent.getStringExtra(ECDevice.CALLER);
        }
        LogUtil.d(TAG, "incoming=" + mIncomingCall + ", type=" + mCallType);
    }

    /**
     * Sends one key tone on the current call.
     */
    protected void sendDtmf(char dtmf) {
        VoIPCallHelper.sendDTMF(mCallId, dtmf);
    }

    /**
     * Shows or hides the key pad; screens with one override it.
     */
    public void toggleDialPanel() {
    }

    @Override
    public void onVideoRatioChanged(VideoRatio videoRatio) {
        if (videoRatio != null) {
            LogUtil.d(TAG, "remote video " + videoRatio.getWidth() + "x" + videoRatio.getHeight());
        }
    }

    /**
     * Result of a call-back request; this service places no call-backs, so nothing reports one.
     */
    public void onMakeCallback(ECError error, String destination, String message) {
    }
}
