/*
 * Checks incoming video calls through the ECDevice test double. Before each test the doctor logs
 * in, MainActivity is opened, and the test waits for the chat login before any call is delivered.
 * One test answers and then hangs up; the other rejects before answering. Both expect the call's
 * state to be removed at the end.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.ui;

import android.view.View;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.testing.Screens;
import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECVoIPCallManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An incoming video call: the main screen's chat login hands VideoActivity to the service as the incoming-call screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        Login.loginAs(backend.server, false);
        Screens.open(MainActivity.class);
        Backend.idleUntil(() -> ECDevice.getLoginUserId() != null);
    }

    private VideoActivity ring(String callId) {
        // The JSON user data supplies the patient name and price shown on the ringing screen.
        // Delivery must be accepted before the started screen is looked up.
        assertTrue(ECDevice.deliverIncomingCall(callId, "patient_im", ECVoIPCallManager.CallType.VIDEO,
                "{\"patientName\":\"张三\",\"price\":\"50\"}"));
        return (VideoActivity) Screens.start(Screens.started(VideoActivity.class));
    }

    @Test
    public void acceptedCallIsAnsweredThenHungUp() {
        VideoActivity call = ring("c1");
        assertEquals("患者张三邀请您进行视频问诊", ((TextView) call.findViewById(R.id.notice_tips)).getText().toString());
        // The raw price "50" is shown with a currency suffix.
        assertEquals("50元", ((TextView) call.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(ECVoIPCallManager.ECCallState.ECCALL_ALERTING, ECDevice.getCallState("c1"));

        call.findViewById(R.id.video_botton_begin).performClick();
        // Answering completes asynchronously, so the test waits for inCall before checking the
        // answered state and the visible chronometer.
        Backend.idleUntil(() -> call.inCall);
        assertEquals(ECVoIPCallManager.ECCallState.ECCALL_ANSWERED, ECDevice.getCallState("c1"));
        assertEquals(View.VISIBLE, call.findViewById(R.id.chronometer).getVisibility());
        assertEquals("视频通话中：patient_im", ((TextView) call.findViewById(R.id.video_call_tips)).getText().toString());

        call.findViewById(R.id.video_stop).performClick();
        Backend.idleUntil(call::isFinishing);
        assertNull(ECDevice.getCallState("c1"));
    }

    @Test
    public void rejectedCallEnds() {
        VideoActivity call = ring("c2");
        call.findViewById(R.id.video_stop).performClick();
        // Rejecting finishes the screen at once, while the call state is cleared later, hence the
        // wait.
        assertTrue(call.isFinishing());
        Backend.idleUntil(() -> ECDevice.getCallState("c2") == null);
    }
}
