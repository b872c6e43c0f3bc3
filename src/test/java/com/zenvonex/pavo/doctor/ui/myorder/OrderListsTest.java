/*
 * Exercises the two order lists reached from MyOrderActivity, one for reservations and one for
 * extra reservations, against the Backend rule's server. Each test seeds eleven recent records
 * plus one older record with a different status, then checks paging of ten and then twelve rows.
 * It then narrows the list with the state and time filter popups and opens the one remaining row's
 * detail screen. Filter positions are popup row indexes, and the expected counts follow from the
 * seeded dates and statuses.
 */
package com.zenvonex.pavo.doctor.ui.myorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.server.IncomeRoutes;
import com.zenvonex.pavo.doctor.server.ReserveRoutes;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.testing.Screens;
import com.zenvonex.pavo.doctor.ui.extraResource.ExtraResourceDetailActivity;
import com.zenvonex.pavo.doctor.ui.reservation.ReserveDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderListsTest {
    @Rule
    public Backend backend = new Backend();
    /**
     * Set by login before each test; every seeded record belongs to this doctor.
     */
    private String pavoid;

    @Before
    public void login() {
        pavoid = Login.loginAs(backend.server, false).get("pavoid").getAsString();
    }

    @Test
    public void reservationListFiltersPagesAndOpensTheDetail() {
        // i % 3 spreads the eleven records over today, yesterday and two days ago, all with status
        // 2.
        for (int i = 0; i < 11; i++) {
            IncomeRoutes.addReservation(backend.server, pavoid, "患者" + i, "协和医院", day(i % 3) + " 09:00", 2);
        }
        // The twelfth record is 20 days old with status 3, so it is the only row left after the
        // state filter below.
        long cancelled = IncomeRoutes.addReservation(backend.server, pavoid, "王五", "协和医院", day(20) + " 14:00", 3)
                .get("registrationRecordId").getAsLong();
        MyOrderActivity menu = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        menu.findViewById(R.id.iv_order_reserve).performClick();
        ReserveListActivity a = (ReserveListActivity) Screens.start(Screens.started(ReserveListActivity.class));
        Backend.idleUntil(() -> a.adapter.getCount() == 10);
        // Only 10 rows come in the first page; the pull fetches the last 2.
        Screens.pull(a.pullList, a.pullList.getRefreshableView(), false);
        Backend.idleUntil(() -> a.adapter.getCount() == 12);

        pick(a.findViewById(R.id.extra_reserve_state), () -> a.statePopup, 2);
        Backend.idleUntil(() -> a.adapter.getCount() == 1);
        assertTrue(Screens.visibleTexts(a).contains("王五"));
        assertTrue(Screens.visibleTexts(a).contains("已取消"));
        // Time option 1 leaves out the 20-day-old record, so the list empties and shows the empty
        // image; option 0 below brings it back.
        pick(a.findViewById(R.id.extra_reserve_time), () -> a.timePopup, 1);
        Backend.idleUntil(() -> a.emptyImage.getVisibility() == View.VISIBLE);
        assertEquals(0, a.adapter.getCount());

        pick(a.findViewById(R.id.extra_reserve_time), () -> a.timePopup, 0);
        Backend.idleUntil(() -> a.adapter.getCount() == 1);
        ListView list = a.pullList.getRefreshableView();
        // Position 0 of the filtered list holds only the cancelled record, so its id must arrive
        // as the recordId extra.
        list.performItemClick(null, 0, 0);
        Intent detail = Screens.started(ReserveDetailActivity.class);
        assertEquals(String.valueOf(cancelled), detail.getStringExtra("recordId"));
        Activity d = Screens.start(detail);
        Backend.idleUntil(() -> Screens.visibleTexts(d).contains("王五"));
    }

    @Test
    public void extraReservationListFiltersPagesAndOpensTheDetail() {
        // Same spread over the last three days as in the reservation test, here with status 1.
        for (int i = 0; i < 11; i++) {
            IncomeRoutes.addExtraReservation(backend.server, pavoid, "患者" + i, "协和医院", day(i % 3) + " 09:00", 1);
        }
        JsonObject record = IncomeRoutes.addExtraReservation(backend.server, pavoid, "李四", "协和医院", day(40) + " 14:00", 5);
        // Attaches a patient and a diagnosis to the 40-day-old record; the detail screen is then
        // expected to show that diagnosis.
        ReserveRoutes.describeExtraResource(record, ReserveRoutes.addPatient(backend.server, "李四", "40", 1, ""),
                "冠心病", "2", "胸闷气短", "", day(45), day(40));
        long finished = record.get("extraResourceId").getAsLong();
        MyOrderActivity menu = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        menu.findViewById(R.id.iv_order_extra_reserve).performClick();
        ExtraReserveListActivity a = (ExtraReserveListActivity) Screens.start(
                Screens.started(ExtraReserveListActivity.class));
        Backend.idleUntil(() -> a.adapter.getCount() == 10);
        Screens.pull(a.pullList, a.pullList.getRefreshableView(), false);
        Backend.idleUntil(() -> a.adapter.getCount() == 12);

        pick(a.findViewById(R.id.extra_reserve_state), () -> a.statePopup, 5);
        Backend.idleUntil(() -> a.adapter.getCount() == 1);
        assertTrue(Screens.visibleTexts(a).contains("李四"));
        assertTrue(Screens.visibleTexts(a).contains("已完成"));
        // Time option 2 leaves out a record dated 40 days ago, while option 3 below keeps it.
        pick(a.findViewById(R.id.extra_reserve_time), () -> a.timePopup, 2);
        Backend.idleUntil(() -> a.emptyImage.getVisibility() == View.VISIBLE);
        assertEquals(0, a.adapter.getCount());

        pick(a.findViewById(R.id.extra_reserve_time), () -> a.timePopup, 3);
        Backend.idleUntil(() -> a.adapter.getCount() == 1);
        a.pullList.getRefreshableView().performItemClick(null, 0, 0);
        Intent detail = Screens.started(ExtraResourceDetailActivity.class);
        assertEquals(String.valueOf(finished), detail.getStringExtra("recordId"));
        Activity d = Screens.start(detail);
        Backend.idleUntil(() -> Screens.visibleTexts(d).contains("冠心病"));
    }

    /**
     * LocalDate.toString gives yyyy-MM-dd counted back from the run day, so every seeded date
     * moves with the clock; day(0) is today.
     */
    private static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    /** Taps a filter header, then the option at position in the popup it opens. */
    private static void pick(View header, java.util.function.Supplier<PopupWindow> popup, int position) {
        header.performClick();
        // The popup is read through the supplier only after the header click, because the click is
        // what opens it.
        ListView options = popup.get().getContentView().findViewById(R.id.listView_select_left);
        options.performItemClick(null, position, position);
        Screens.settle();
    }
}
