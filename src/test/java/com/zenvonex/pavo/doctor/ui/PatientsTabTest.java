package com.zenvonex.pavo.doctor.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.CosultDataAdapter;
import com.zenvonex.pavo.doctor.core.MyApplication;
import com.zenvonex.pavo.doctor.server.MainRoutes;
import com.zenvonex.pavo.doctor.testing.Backend;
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
import static org.junit.Assert.assertTrue;

/** The patients tab (MainPatientsFragment): consultation orders, paged, with unread badges. */
@RunWith(RobolectricTestRunner.class)
public class PatientsTabTest {

    @Rule
    public Backend backend = new Backend();

    /** A finger drag over the view: dy > 0 pulls down, dy < 0 pulls up. */
    private static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float y = dy > 0 ? 20 : 20 - dy;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    @Test
    public void ordersComeTwentyAPageWithUnreadBadgesAndOpenTheirConsultation() {
        String pavoid = MainScreen.pavoid(MainScreen.login(backend, true));
        for (int i = 1; i <= 25; i++) {
            MainRoutes.addConsultOrder(backend.server, pavoid, String.format("P%02d", i), 1, 0,
                    String.format("2024-05-01 10:%02d", i), "30");
        }
        MainRoutes.addConsultOrder(backend.server, pavoid, "C1", 2, 1, "2024-04-01 09:00", "50");
        UnreadinfoDao unread = MyApplication.getInstance().getDaoSession().getUnreadinfoDao();
        unread.insert(new UnreadInfo(null, "P25", false, 3, ""));

        MainActivity main = MainScreen.open();
        main.findViewById(R.id.rb_myartical).performClick();
        MainPatientsFragment patients = main.patientsFragment;
        ListView list = (ListView) patients.lvPtientsRecord.getRefreshableView();
        // Both first-page loads (the fragment's own and the tab change's) are answered.
        // The loading panel, shown by each load, hides the list until an answer has been handled.
        Backend.idleUntil(() -> list.getAdapter().getCount() == 20 && backend.server.received.stream()
                .filter(p -> p.endsWith("/orderList/0")).count() == 2
                && patients.loadingLayout.getVisibility() != View.VISIBLE);
        MainScreen.settle();
        assertEquals("P25", CosultDataAdapter.orders.get(0).getOrderId());
        TextView badge = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_unread_remind);
        assertEquals("3", badge.getText().toString());

        list.setSelection(19);
        MainScreen.settle();
        drag(patients.lvPtientsRecord, -800);
        Backend.idleUntil(() -> list.getAdapter().getCount() == 25);
        list.setSelection(24);
        MainScreen.settle();
        drag(patients.lvPtientsRecord, -800);
        Backend.idleUntil(() -> "没有更多记录！".equals(ShadowToast.getTextOfLatestToast()));

        list.setSelection(0);
        MainScreen.settle();
        drag(patients.lvPtientsRecord, 800);
        Backend.idleUntil(() -> list.getAdapter().getCount() == 20);

        int requests = backend.server.received.size();
        list.performItemClick(null, 0, 0);
        Backend.idleUntil(() -> backend.server.received.size() > requests);
        MainScreen.settle();
        Intent chat = Screens.nextStarted();
        assertEquals(ConsultActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("P25", chat.getStringExtra("orderid"));
        assertTrue(unread.queryBuilder().where(UnreadinfoDao.Properties.sessionId.eq("P25")).build().list().isEmpty());

        main.findViewById(R.id.btn_completed_order).performClick();
        Backend.idleUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Intent detail = Screens.nextStarted();
        assertEquals(ConsultTuWenDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("C1", detail.getStringExtra("orderid"));
        assertEquals("2", detail.getStringExtra("ordertype"));
    }
}
