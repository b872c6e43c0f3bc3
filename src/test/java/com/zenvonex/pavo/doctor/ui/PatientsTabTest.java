/*
 * Robolectric tests of the patients tab. Consult orders are seeded on the fake server through
 * MainRoutes, and unread counts go into the app's local UnreadinfoDao. The first test walks paging
 * (20 rows, then 25, then a no-more-records toast, then a refresh back to 20), the unread badge,
 * opening an order, and the completed-orders switch. The second test covers a doctor with no
 * orders. Screens.pull with false loads the next page and with true refreshes from the first; each
 * pull is followed by an idle wait because loads finish asynchronously.
 */
package com.zenvonex.pavo.doctor.ui;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.CosultDataAdapter;
import com.zenvonex.pavo.doctor.core.MyApplication;
import com.zenvonex.pavo.doctor.server.MainRoutes;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.testing.Screens;
import com.zenvonex.pavo.doctor.ui.onlineconsult.ConsultActivity;
import com.zenvonex.pavo.doctor.ui.onlineconsult.chatconsult.ConsultTuWenDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import chatDao.UnreadInfo;
import chatDao.UnreadinfoDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The patients tab (MainPatientsFragment): consultation orders, paged, with unread badges. */
@RunWith(RobolectricTestRunner.class)
public class PatientsTabTest {

    /**
     * A new Backend per test instance keeps orders from one test out of the next.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void ordersComeTwentyAPageWithUnreadBadgesAndOpenTheirConsultation() {
        // pavoid ties the seeded orders to the logged-in doctor.
        String pavoid = Login.loginAs(backend.server, true).get("pavoid").getAsString();
        // "P%02d" yields P01 to P25, with times 10:01 to 10:25; 25 orders fill one page of 20 plus
        // 5, and P25, the latest, is expected first.
        for (int i = 1; i <= 25; i++) {
            MainRoutes.addConsultOrder(backend.server, pavoid, String.format("P%02d", i), 1, 0,
                    String.format("2024-05-01 10:%02d", i), "30");
        }
        // An order of another kind that appears only under completed orders; its third argument,
        // 2, comes back below as the ordertype extra.
        MainRoutes.addConsultOrder(backend.server, pavoid, "C1", 2, 1, "2024-04-01 09:00", "50");
        UnreadinfoDao unread = MyApplication.getInstance().getDaoSession().getUnreadinfoDao();
        // An unread entry for session P25 with count 3; the first row's badge should show it, and
        // opening P25 should remove it.
        unread.insert(new UnreadInfo(null, "P25", false, 3, ""));

        MainActivity main = Screens.open(MainActivity.class);
        main.findViewById(R.id.rb_myartical).performClick();
        MainPatientsFragment patients = main.patientsFragment;
        // The pull-to-refresh widget wraps the real ListView, which getRefreshableView returns.
        ListView list = (ListView) patients.lvPtientsRecord.getRefreshableView();
        // Both first-page loads (the fragment's own and the tab change's) are handled.
        Backend.idleUntilAnswered();
        Screens.settle();
        assertEquals(20, list.getAdapter().getCount());
        // The adapter's orders list is static, so it is read directly to check that the newest
        // order is first.
        assertEquals("P25", CosultDataAdapter.orders.get(0).getOrderId());
        // Row 0's view is built afresh from the adapter so its badge text can be read.
        TextView badge = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_unread_remind);
        assertEquals("3", badge.getText().toString());

        // The first pull up adds the remaining 5 orders; the second finds nothing more, so only
        // the toast is expected.
        Screens.pull(patients.lvPtientsRecord, list, false);
        Backend.idleUntil(() -> list.getAdapter().getCount() == 25);
        Screens.pull(patients.lvPtientsRecord, list, false);
        Screens.awaitToast("没有更多记录！");
        // Pulling down reloads from the first page, dropping the list back to 20 rows.
        Screens.pull(patients.lvPtientsRecord, list, true);
        Backend.idleUntil(() -> list.getAdapter().getCount() == 20);

        list.performItemClick(null, 0, 0);
        Intent chat = Screens.started(ConsultActivity.class);
        assertEquals("P25", chat.getStringExtra("orderid"));
        Backend.idleUntilAnswered();
        // Opening the consultation must delete P25's unread entry once the backend has answered.
        assertTrue(unread.queryBuilder().where(UnreadinfoDao.Properties.sessionId.eq("P25")).build().list().isEmpty());

        main.findViewById(R.id.btn_completed_order).performClick();
        // The completed-orders switch reloads the list with only C1.
        Backend.idleUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Intent detail = Screens.started(ConsultTuWenDetailActivity.class);
        assertEquals("C1", detail.getStringExtra("orderid"));
        assertEquals("2", detail.getStringExtra("ordertype"));
    }

    @Test
    public void aDoctorWithNoOrdersIsToldThereAreNone() {
        Login.loginAs(backend.server, true);
        MainActivity main = Screens.open(MainActivity.class);
        main.findViewById(R.id.rb_myartical).performClick();
        Screens.awaitToast("没有任何记录！");

        // A pull-down on the empty list ends once the answer is in.
        MainPatientsFragment patients = main.patientsFragment;
        // Clearing recorded toasts forces the next awaitToast to see a new toast from this pull,
        // not the one from the first load.
        ShadowToast.reset();
        Screens.pull(patients.lvPtientsRecord, (ListView) patients.lvPtientsRecord.getRefreshableView(), true);
        Screens.awaitToast("没有任何记录！");
        // The refresh indicator must stop even though the answer holds no orders.
        assertFalse(patients.lvPtientsRecord.isPullRefreshing());
    }
}
