/*
 * Runs the screen for one video call. It binds views, reads the call details from the launching
 * intent, hands the remote and local video surfaces to the ECDevice setup manager, and then either
 * dials out or shows an answer panel for an incoming call. SDK callbacks act only when their call
 * id matches mCallId: an answered call switches to the in-call layout and starts the timer, while
 * release or failure tears the screen down and finishes it. The inCall flag, shared by these paths
 * and by hangUp, decides which teardown steps are safe and whether hangUp closes the screen at
 * once. onVideoRatioChanged reveals the remote video and letterboxes landscape streams.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.response.TextInfo;
import com.zenvonex.pavo.doctor.ui.onlineconsult.telephoneconsult.VoIPCallHelper;
import com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.uitl.LogUtil;
import com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.uitl.VoIPErrorUtil;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.VideoRatio;
import com.yuntongxun.ecsdk.voip.video.ECCaptureView;

/**
 * 视频通话界面
 * 处理视频通话界面的画面渲染等
 * 提供开始/结束、切换摄像头等操作
 */
public class VideoActivity extends ECVoIPBaseActivity implements
        View.OnClickListener {

    private static final String TAG = "VideoActivity";

    private static long lastCallTime = 0;
    /**
     * Set in startVideoCall and cleared by finishCall and onCallError; it guards chronometer use,
     * keeps the in-call layout from being started twice, and chooses between rejecting and
     * releasing in hangUp.
     */
    boolean inCall = false;
    /**
     * Remote video surface; it stays INVISIBLE until onVideoRatioChanged receives a non-zero width
     * and height.
     */
    private SurfaceView videoView;
    private Button beginButton;
    private ImageButton stopButton;
    private ImageView dialNumButton;
    private TextView noticeTips;
    private TextView videoCallTipsText;

    private TextView tvPrice;
    private TextView callStatus;

    private ImageView videoIcon;
    @Bind(R.id.flay_left)
    FrameLayout flayLeft;
    @Bind(R.id.flay_middle)
    FrameLayout flayMiddle;
    @Bind(R.id.flay_right)
    FrameLayout flayRight;
    @Bind(R.id.rlay_btn_show_time)
    RelativeLayout rlayBtnShowTime;
    @Bind(R.id.tx_showtime)
    TextView txShowtime;
    @Bind(R.id.video_call_tips)
    TextView videoCallTips;
    @Bind(R.id.seek_bar)
    SeekBar seekBar;
    @Bind(R.id.video_botton_begin)
    Button videoBottonBegin;
    @Bind(R.id.video_call_in_ly)
    RelativeLayout videoCallInLy;
    @Bind(R.id.btn_show_timer_)
    ImageButton btnShowTimer;
    private RelativeLayout callInLayout;
    @Bind(R.id.video_botton_ly)
    LinearLayout videoBottonLy;
    private FrameLayout videoLayout;

    /**
     * 显示本地视频画面
     **/
    private ECCaptureView localVideoView;
    /**
     * Looked up only in startVideoCall, so it stays null until a call has been answered.
     */
    private Chronometer chronometer;

    private View cameraSwitch;
    private View videoSwitch;

    private EditText dialInput;
    public LinearLayout dialPanel;

    /**
     * True from onCreate until onDestroy; onNewIntent reloads the call state only while it is
     * false.
     */
    public boolean isActive = false;

    @Override
    protected int getLayoutId() {
        return R.layout.ec_video_call;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initCallState, because initViews attaches click listeners to
        // the bound rlayBtnShowTime and btnShowTimer.
        ButterKnife.bind(this);
        initCallState();
        isActive = true;
    }

    /**
     * An outgoing call takes its name and number from intent extras; an incoming call takes its
     * call id and caller instead, and then parses mCallName, which this method does not set on
     * that path.
     */
    private void initCallState() {
        tvPrice = (TextView) findViewById(R.id.tv_price);
        if (!mIncomingCall) {
            mCallName = getIntent().getStringExtra("con.yuntongxun.ecdemo.VoIP_CALL_NAME");
            mCallNumber = getIntent().getStringExtra("con.yuntongxun.ecdemo.VoIP_CALL_NUMBER");
        } else {
            mCallId = getIntent().getStringExtra("com.ccp.phone.callId");
            mCallNumber = getIntent().getStringExtra("com.ccp.phone.caller");
        }
        // Views are found first, because setVideoView and both branches below use the fields that
        // initViews fills.
        initViews();
        // 设置显示View
        ECDevice.getECVoIPSetupManager().setVideoView(videoView, localVideoView);
        if (!mIncomingCall) {
            noticeTips.setText(R.string.ec_voip_call_connecting_server);
            // 呼出、调用通话接口
            mCallId = VoIPCallHelper.makeCall(mCallType, mCallNumber);
        } else {
            callInLayout.setVisibility(View.VISIBLE);
            beginButton.setVisibility(View.VISIBLE);
            // mCallName is parsed as JSON into TextInfo; a missing patient name or price falls
            // back to placeholder text, and a failed parse (null) leaves both labels unchanged.
            TextInfo info = GsonUtils.fromJson2(mCallName, TextInfo.class);
            if (info != null) {
                noticeTips.setText("患者" + (info.getPatientName() == null ? "未知患者" : info.getPatientName()) + getString(R.string.ec_voip_invited_video_tip));
                tvPrice.setText((info.getPrice() == null ? "未知价格" : info.getPrice()) +"元");
            }
            noticeTips.setVisibility(View.VISIBLE);
        }
        // initViews disabled stopButton; for an incoming call it is enabled again so the call can
        // be rejected before it is answered, while an outgoing call waits for startVideoCall.
        if (mIncomingCall) {
            stopButton.setEnabled(true);
        }
    }

    private void initViews() {
        callInLayout = (RelativeLayout) findViewById(R.id.video_call_in_ly);
        videoIcon = (ImageView) findViewById(R.id.video_icon);
        noticeTips = (TextView) findViewById(R.id.notice_tips);
        videoCallTipsText = (TextView) findViewById(R.id.video_call_tips);
        beginButton = (Button) findViewById(R.id.video_botton_begin);
        stopButton = (ImageButton) findViewById(R.id.video_stop);
        dialInput = (EditText) findViewById(R.id.dial_input_numer_TXT);
        dialNumButton = (ImageView) findViewById(R.id.layout_call_dialnum);
        dialNumButton.setOnClickListener(this);
        dialPanel = (LinearLayout) findViewById(R.id.layout_dial_panel);
        setupDialPad();
        stopButton.setEnabled(false);
        rlayBtnShowTime.setOnClickListener(this);
        beginButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        videoView = (SurfaceView) findViewById(R.id.video_view);
        videoView.setVisibility(View.INVISIBLE);
        localVideoView = (ECCaptureView) findViewById(R.id.localvideo_view);
        // Layers the local camera preview above the remote video surface that shares the screen
        // with it.
        localVideoView.setZOrderMediaOverlay(true);
        videoLayout = (FrameLayout) findViewById(R.id.Video_layout);

        cameraSwitch = findViewById(R.id.camera_switch);
        cameraSwitch.setOnClickListener(this);

        videoSwitch = findViewById(R.id.video_switch);
        videoSwitch.setOnClickListener(this);
        btnShowTimer.setOnClickListener(this);

        callStatus = (TextView) findViewById(R.id.call_status);
        callStatus.setVisibility(View.GONE);
    }

    /**
     * 开始通话
     */
    private void startVideoCall() {
        // Switches the screen from ringing to talking by showing the video area, local preview,
        // camera switch, timer toggle and hang-up button, and hiding the answer controls.
        inCall = true;
        videoLayout.setVisibility(View.VISIBLE);
        videoIcon.setVisibility(View.GONE);
        noticeTips.setVisibility(View.GONE);
        flayRight.setVisibility(View.VISIBLE);
        cameraSwitch.setVisibility(View.VISIBLE);
        callInLayout.setVisibility(View.VISIBLE);
        beginButton.setVisibility(View.GONE);
        // The panel was made VISIBLE two lines above; this later GONE is the one that takes
        // effect, so the answer panel ends up hidden.
        callInLayout.setVisibility(View.GONE);
        rlayBtnShowTime.setVisibility(View.VISIBLE);
        videoCallTipsText.setVisibility(View.VISIBLE);

        videoCallTipsText.setText(getString(R.string.ec_voip_video_calling) + mCallNumber);

        stopButton.setVisibility(View.VISIBLE);
        stopButton
                .setBackgroundResource(com.zenvonex.pavo.doctor.R.drawable.btn_round_close_call);
        stopButton.setEnabled(true);
        localVideoView.setVisibility(View.VISIBLE);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        // Setting the base to the current elapsed time makes the timer start from zero at the
        // moment of answering.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.setVisibility(View.VISIBLE);
        chronometer.start();
        dialNumButton.setEnabled(false);
    }

    /**
     * Shows the finished message and closes the screen. Chronometer and video teardown run only
     * when inCall is true, since the chronometer is still null before a call is answered; finally
     * resets inCall even if a view call throws.
     */
    private void finishCall() {
        try {
            noticeTips.setVisibility(View.VISIBLE);
            flayRight.setVisibility(View.GONE);
            cameraSwitch.setVisibility(View.GONE);
            noticeTips.setText(R.string.ec_voip_calling_finish);
            if (inCall) {
                chronometer.stop();
                videoLayout.setVisibility(View.GONE);
                localVideoView.setVisibility(View.GONE);
                stopButton.setEnabled(false);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            inCall = false;
        }
    }

    /**
     * Tears the screen down after a failed call: it shows the text VoIPErrorUtil gives for the
     * error code, releases mCallId through VoIPCallHelper, and finishes. inCall ends up false on
     * both branches.
     */
    private void onCallError(int error) {
        // 直接挂断通话
        try {
            noticeTips.setVisibility(View.VISIBLE);
            cameraSwitch.setVisibility(View.GONE);
            localVideoView.setVisibility(View.GONE);
            dialNumButton.setVisibility(View.GONE);
            if (inCall) {
                chronometer.stop();
                videoLayout.setVisibility(View.GONE);
                videoIcon.setVisibility(View.VISIBLE);
                inCall = false;
                stopButton.setEnabled(false);
            }
            inCall = false;
            noticeTips.setText(VoIPErrorUtil.getErrorMessage(error));
            VoIPCallHelper.releaseCall(mCallId);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The capture view is resumed only for video-type calls and only once initViews has found
        // it.
        if (mCallType == ECVoIPCallManager.CallType.VIDEO && localVideoView != null) {
            localVideoView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared VoIPCallHelper.isCalling flag whenever this screen is destroyed,
        // however the call ended.
        VoIPCallHelper.isCalling = false;
        isActive = false;
    }

    @Override
    public void onCallProceeding(String currentCallId) {
        // Events for other calls, or with a null id, are ignored; the same id check opens every
        // callback below.
        if (currentCallId != null && currentCallId.equals(mCallId)) {
            noticeTips.setText(this.getString(R.string.ec_voip_call_connect));
        }
    }

    @Override
    public void onCallAlerting(String currentCallId) {
        if (currentCallId != null && currentCallId.equals(mCallId)) {
            noticeTips.setText(this.getString(R.string.str_tips_wait_invited));
        }
    }

    @Override
    public void onCallAnswered(String currentCallId) {
        if (currentCallId != null && currentCallId.equals(mCallId)) {
            // A repeated answered event for the same call does not restart the layout or reset the
            // timer.
            if (!inCall) {
                startVideoCall();

                if (ECDevice.getECVoIPSetupManager() != null) {
                    ECDevice.getECVoIPSetupManager().enableLoudSpeaker(true);
                }
            }
        }
    }

    @Override
    public void onMakeCallFailed(String currentCallId, int error) {
        if (currentCallId != null && currentCallId.equals(mCallId)) {
            onCallError(error);
        }
    }

    @Override
    public void onCallReleased(String currentCallId) {
        if (currentCallId != null && currentCallId.equals(mCallId)) {
            // The helper is told about the release before finishCall tears down the views and
            // finishes the activity.
            VoIPCallHelper.handleCallReleased();
            finishCall();
        }
    }

    @Override
    public void onMakeCallback(ECError error, String destination, String message) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Call state is reloaded from the new intent only while isActive is false.
        if (!isActive) {
            setIntent(intent);
            super.onNewIntent(intent);
            initCallState();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_switch:
                // The button is disabled around switchCamera and enabled again once that call
                // returns.
                cameraSwitch.setEnabled(false);
                if (localVideoView != null) {
                    localVideoView.switchCamera();
                }
                cameraSwitch.setEnabled(true);
                break;
            case R.id.btn_show_timer_:
            case R.id.rlay_btn_show_time:
                // 隐藏/显示 ；计时器
                if (chronometer.getVisibility() == View.VISIBLE) {
                    chronometer.setVisibility(View.GONE);
                    txShowtime.setText("显示咨询时间");
                } else if (chronometer.getVisibility() == View.GONE) {
                    chronometer.setVisibility(View.VISIBLE);
                    txShowtime.setText("关闭咨询时间");
                }

                break;
            case R.id.layout_call_dialnum:
                toggleDialPanel();
                break;
            case R.id.video_botton_begin:
                // 接听
                VoIPCallHelper.acceptCall(mCallId);
                break;
            case R.id.video_stop:
                // 挂断
                hangUp();
                break;
            default:
                // Any id not handled above is tried as a dial-pad key.
                handleDialButton(v.getId());
                break;
        }
    }

    /**
     * Maps the twelve keypad ids to key codes; unknown ids do nothing.
     */
    private void handleDialButton(int id) {
        switch (id) {
            case R.id.one:
                pressKey(KeyEvent.KEYCODE_1);
                break;
            case R.id.two:
                pressKey(KeyEvent.KEYCODE_2);
                break;
            case R.id.three:
                pressKey(KeyEvent.KEYCODE_3);
                break;
            case R.id.four:
                pressKey(KeyEvent.KEYCODE_4);
                break;
            case R.id.five:
                pressKey(KeyEvent.KEYCODE_5);
                break;
            case R.id.six:
                pressKey(KeyEvent.KEYCODE_6);
                break;
            case R.id.seven:
                pressKey(KeyEvent.KEYCODE_7);
                break;
            case R.id.eight:
                pressKey(KeyEvent.KEYCODE_8);
                break;
            case R.id.nine:
                pressKey(KeyEvent.KEYCODE_9);
                break;
            case R.id.star:
                pressKey(KeyEvent.KEYCODE_STAR);
                break;
            case R.id.zero:
                pressKey(KeyEvent.KEYCODE_0);
                break;
            case R.id.pound:
                pressKey(KeyEvent.KEYCODE_POUND);
                break;

            default:
                break;
        }
    }

    /**
     * Sends one DTMF tone. The input is cleared, the EditText handles a synthetic key-down and
     * inserts the matching character, and that first character is sent; for example KEYCODE_STAR
     * produces "*" and sendDtmf('*'). The field therefore holds only the last key pressed.
     */
    void pressKey(int keyCode) {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        dialInput.getText().clear();
        dialInput.onKeyDown(keyCode, event);
        sendDtmf(dialInput.getText().toString().toCharArray()[0]);
    }

    /**
     * 调用挂断接口 需要事先检查callid是否非空参数校验
     */
    protected void hangUp() {
        // The bottom controls are hidden as soon as hang-up is pressed, whichever branch follows.
        videoBottonLy.setVisibility(View.INVISIBLE);
        LogUtil.d(TAG, "[VideoActivity] onClick: Voip talk hand up, CurrentCallId " + mCallId);
        try {
            if (mCallId != null) {
                // An incoming call that has not been answered is rejected; any other call is
                // released. With a null mCallId no SDK call is made.
                if (mIncomingCall && !inCall) {
                    // 来电中，挂断，拒接
                    VoIPCallHelper.rejectCall(mCallId);
                } else {
                    VoIPCallHelper.releaseCall(mCallId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // During a call the screen stays open until onCallReleased runs finishCall; otherwise it
        // closes right away.
        if (!inCall) {
            finish();
        }
    }

    /**
     * 设置拨号键盘按键监听
     */
    private void setupDialPad() {
        // Each key routes to this activity's onClick, whose default branch passes the id to
        // handleDialButton.
        findViewById(R.id.zero).setOnClickListener(this);
        findViewById(R.id.one).setOnClickListener(this);
        findViewById(R.id.two).setOnClickListener(this);
        findViewById(R.id.three).setOnClickListener(this);
        findViewById(R.id.four).setOnClickListener(this);
        findViewById(R.id.five).setOnClickListener(this);
        findViewById(R.id.six).setOnClickListener(this);
        findViewById(R.id.seven).setOnClickListener(this);
        findViewById(R.id.eight).setOnClickListener(this);
        findViewById(R.id.nine).setOnClickListener(this);
        findViewById(R.id.star).setOnClickListener(this);
        findViewById(R.id.pound).setOnClickListener(this);
    }

    /**
     * 显示/隐藏号码面板
     */
    @Override
    public void toggleDialPanel() {
        // Only GONE opens the panel; VISIBLE or INVISIBLE both hide it.
        if (dialPanel.getVisibility() == View.GONE) {
            dialPanel.setVisibility(View.VISIBLE);
        } else {
            dialPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideoRatioChanged(VideoRatio videoRatio) {
        super.onVideoRatioChanged(videoRatio);
        if (videoRatio != null) {
            int width = videoRatio.getWidth();
            int height = videoRatio.getHeight();
            // A zero dimension is logged and ignored, which also keeps the division by width below
            // from dividing by zero.
            if (width == 0 || height == 0) {
                LogUtil.e(TAG, "invalid video width(" + width + ") or height("
                        + height + ")");
            } else {
                videoView.setVisibility(View.VISIBLE);
                // Only landscape streams get margins; portrait or square video keeps its current
                // layout params.
                if(width > height){
                    int margin = 0;
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    margin = dm.widthPixels;
                    int marginHeigth = dm.heightPixels;
                    // The video is fitted to the screen width and centred in the height left after
                    // callInLayout. For a 640x480 stream on a 1080x1920 screen with callInLayout
                    // 120 px tall, the scaled height is 480*1080/640 = 810, and the margin is
                    // (1920-120-810)/2 = 495 px at top and bottom, using integer division.
                    margin = height * margin / width;
                    margin = (marginHeigth - callInLayout.getHeight() - margin) / 2;
                    LogUtil.d(TAG, "margin:" + margin);
                    FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    flp.setMargins(0, margin, 0, margin);
                    videoView.setLayoutParams(flp);
                }
            }

        }
    }
}
