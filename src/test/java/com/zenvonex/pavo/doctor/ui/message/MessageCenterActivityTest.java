/*
 * Drives the message center screen against the Backend rule's in-process server for one logged-in
 * doctor. Twelve messages are seeded, and the list is expected to load them ten at a time. Tapping
 * a row starts the detail screen matching its type, and read state is written back to the server's
 * store. Later steps rely on earlier ones, since the read counts assume both pages were loaded
 * first.
 */
package com.zenvonex.pavo.doctor.ui.message;

import android.view.KeyEvent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.server.CenterRoutes;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.testing.Screens;
import com.zenvonex.pavo.doctor.ui.extraResource.ExtraResourceDetailActivity;
import com.zenvonex.pavo.doctor.ui.reservation.ReserveDetailActivity;
import com.zenvonex.pavo.doctor.view.pull.delete.XPullListviewDelete;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void messagesArePagedOpenedAndMarkedRead() {
        JsonObject doctor = Login.loginAs(backend.server, false);
        String pavoid = doctor.get("pavoid").getAsString();
        // Added before the eleven others, so the list is expected to show it last, at index 11,
        // once both pages are in.
        JsonObject reservation = CenterRoutes.addMessage(backend.server, pavoid, "22", "r1", "您有新的预约");
        for (int i = 1; i <= 11; i++) {
            CenterRoutes.addMessage(backend.server, pavoid, "23", "e" + i, "加号申请" + i);
        }
        MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        XPullListviewDelete pull = (XPullListviewDelete) a.findViewById(R.id.regis_list);
        ListView list = pull.getRefreshableView();
        // The first page stops at 10 of the 12 messages; the pull below is what loads the
        // remaining 2.
        Backend.idleUntil(() -> list.getAdapter().getCount() == 10);
        Screens.pull(pull, list, false);
        Backend.idleUntil(() -> list.getAdapter().getCount() == 12);
        assertEquals("您有新的预约", a.messages.get(11).getContent());

        list.performItemClick(list.getAdapter().getView(11, null, list), 11, 11);
        assertEquals("r1", Screens.started(ReserveDetailActivity.class).getStringExtra("recordId"));
        // Opening one of the 12 unread messages marks it read, so the doctor's count drops from 12
        // to "11" once the request is answered.
        Backend.idleUntilAnswered();
        assertEquals("1", reservation.get("isRead").getAsString());
        assertEquals("11", doctor.get("hasNewMessage").getAsString());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("e11", Screens.started(ExtraResourceDetailActivity.class).getStringExtra("recordId"));

        // Leaving with the back key is expected to mark every remaining message read, bringing the
        // count to "0".
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        Backend.idleUntilAnswered();
        assertEquals("0", doctor.get("hasNewMessage").getAsString());
        List<JsonObject> all = backend.server.store.messages.get(pavoid);
        assertTrue(all.stream().allMatch(m -> "1".equals(m.get("isRead").getAsString())));
    }
}
