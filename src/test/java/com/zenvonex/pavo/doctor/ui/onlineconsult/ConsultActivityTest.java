/*
 * Follows a paid text consultation end to end. A logged-in doctor with one described order opens
 * the patients tab, taps the order to start ConsultActivity, and exchanges messages through the
 * ECDevice test double. Outgoing text and pictures are expected to go to the patient's IM account
 * with the order id as user data. Incoming messages with that order id are appended to the chat
 * adapter. After the chat screen is destroyed, the same kind of incoming message instead raises
 * the unread badge on the still-open order list and posts a notification.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.server.MainRoutes;
import com.zenvonex.pavo.doctor.server.ReserveRoutes;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.testing.Screens;
import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.zenvonex.pavo.doctor.view.pull.delete.PullListViewNOdelete;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat on a paid text consultation, opened from the patients tab. */
@RunWith(RobolectricTestRunner.class)
public class ConsultActivityTest {

    @Rule
    public Backend backend = new Backend();
    /**
     * Holds the picture file that is handed to the chat as a file Uri.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void chatSendsTextAndPictureAndShowsIncomingMessagesOrTheUnreadBadge() throws Exception {
        String pavoid = Login.loginAs(backend.server, true).get("pavoid").getAsString();
        JsonObject order = MainRoutes.addConsultOrder(backend.server, pavoid, "O1", 1, 0, "2024-05-01 10:00", "30");
        // The last argument is the patient's IM account, which the test later expects as the
        // recipient of sent messages and the sender of incoming ones.
        ReserveRoutes.describeOrder(order, "张三", "男 30岁", "头痛三天", "", "patient_zhang_im");

        MainActivity main = Screens.open(MainActivity.class);
        main.findViewById(R.id.rb_myartical).performClick();
        Backend.idleUntilAnswered();
        ListView orders = ((PullListViewNOdelete) main.findViewById(R.id.lv_ptients_record)).getRefreshableView();
        assertEquals(1, orders.getAdapter().getCount());
        orders.performItemClick(null, 0, 0);
        Intent intent = Screens.started(ConsultActivity.class);
        // Built through a controller rather than Screens.start so the test can pause, stop and
        // destroy it at the end.
        ActivityController<ConsultActivity> controller = Robolectric.buildActivity(ConsultActivity.class, intent).setup();
        ConsultActivity chat = controller.get();
        // Sending needs both the adapter and a completed IM login, so the test waits for both.
        Backend.idleUntil(() -> chat.chatAdapter != null && ECDevice.getLoginUserId() != null);
        assertEquals("张三", chat.tvPatientName.getText().toString());
        chat.layPatientsInfo.performClick();
        TextView description = ShadowDialog.getLatestDialog().findViewById(R.id.tv_patients_info);
        assertEquals("头痛三天", description.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // With an empty input box the send button sends nothing.
        chat.findViewById(R.id.btn_send).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, ECDevice.getSentMessages().size());
        chat.etSendmessage.setText("您好，请描述症状");
        chat.findViewById(R.id.btn_send).performClick();
        Backend.idleUntil(() -> chat.chatAdapter.getCount() == 1);
        List<ECMessage> sent = ECDevice.getSentMessages();
        assertEquals(1, sent.size());
        assertEquals("patient_zhang_im", sent.get(0).getTo());
        assertEquals("O1", sent.get(0).getUserData());

        chat.findViewById(R.id.btn_face).performClick();
        chat.findViewById(R.id.layer_img_btn_select).performClick();
        // The picture button is expected to start a picker for result. The first reply carries no
        // data and yields the failure toast; the second carries a real file.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent());
        assertEquals("获取图片失败", ShadowToast.getTextOfLatestToast());
        File photo = folder.newFile("photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Backend.idleUntil(() -> chat.chatAdapter.getCount() == 2);
        assertEquals(2, chat.chatAdapter.messages.get(1).getMessageType());
        assertEquals("O1", ECDevice.getSentMessages().get(1).getUserData());
        // Rendering the picture row must not throw.
        chat.chatAdapter.getView(1, null, chat.chatListView);

        assertTrue(ECDevice.deliverIncomingMessage(incoming("O1", "头有点晕")));
        Backend.idleUntil(() -> chat.chatAdapter.getCount() == 3);
        TextView received = chat.chatAdapter.getView(2, null, chat.chatListView).findViewById(R.id.tv_chat_message);
        assertEquals("头有点晕", received.getText().toString());

        // The left button asks for confirmation. The negative button keeps the chat open; only the
        // positive one, after the back key, finishes it.
        chat.top.getLeftButton().performClick();
        assertFalse(chat.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(chat.isFinishing());
        chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(chat.isFinishing());
        // Tearing the chat down makes the next incoming message count as unread on the patients
        // list.
        controller.pause().stop().destroy();
        assertTrue(ECDevice.deliverIncomingMessage(incoming("O1", "还在吗")));
        Backend.idleUntil(() -> "1".equals(((TextView) orders.getAdapter().getView(0, null, orders)
                .findViewById(R.id.tv_unread_remind)).getText().toString()));
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("还在吗", shadowOf(shadowOf(notices).getAllNotifications().get(0)).getContentText());
    }

    /**
     * Builds a text message as the patient would send it, with the same order id as user data that
     * the sent messages carry.
     */
    private static ECMessage incoming(String orderId, String text) {
        ECMessage m = ECMessage.createECMessage(ECMessage.Type.TXT);
        m.setForm("patient_zhang_im");
        m.setUserData(orderId);
        m.setBody(new ECTextMessageBody(text));
        return m;
    }
}
