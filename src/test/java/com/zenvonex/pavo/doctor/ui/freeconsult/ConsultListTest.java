/*
 * Robolectric tests for the free consultation list activity and its two ConsultListFragment pages,
 * seeded through ConsultRoutes on the rule's fake server. Each test builds the activity, then
 * waits on a fragment's `consults` list or loading status, because loads finish asynchronously. It
 * then pulls, taps, drags or changes server routes and waits again. The cases are paging and the
 * time filter, the second tab's answered list, the empty and failed views with retry, and
 * swipe-to-delete, which the server records by hiding the row from this doctor.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.server.BackendServer;
import com.zenvonex.pavo.doctor.server.ConsultRoutes;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.testing.Screens;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The free consultation list: its two tabs, the time filter, pulling and swipe-delete. */
@RunWith(RobolectricTestRunner.class)
public class ConsultListTest {

    @Rule
    public Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The patient id is "p" plus the title, so each seeded consultation has its own patient;
     * `daysAgo` sets how old it is.
     */
    private JsonObject consult(String title, int daysAgo) {
        return ConsultRoutes.addConsultation(backend.server, "p" + title, "张三", title, "摘要" + title,
                ConsultRoutes.daysAgo(daysAgo));
    }

    /**
     * Index 0 is the all-consultations page and index 1 the page of consultations this doctor
     * answered.
     */
    private static ConsultListFragment page(ConsultListActivity activity, int index) {
        return (ConsultListFragment) activity.fragments.get(index);
    }

    /**
     * `row` is a child index, so it only reaches rows that are laid out on screen.
     */
    private static String title(ConsultListFragment page, int row) {
        return ((TextView) page.listView.getChildAt(row).findViewById(R.id.advice_title)).getText().toString();
    }

    /**
     * `down` true refreshes from the first page; false loads the next one.
     */
    private static void pull(ConsultListFragment page, boolean down) {
        Screens.pull(page.pullListView, page.listView, down);
    }

    @Test
    public void tabsTimeFilterAndPaging() {
        Login.loginAs(backend.server, true);
        // Eleven consultations, 1 to 11 days old, the third answered under the logged-in doctor's
        // id, plus one 60 days old: 12 in all. The first page holds ten.
        for (int i = 1; i <= 11; i++) {
            JsonObject c = consult("咨询" + i, i);
            if (i == 3) {
                ConsultRoutes.addSolution(backend.server, c, "doctor_li", "李医生", "多喝水");
            }
        }
        consult("旧咨询", 60);
        ConsultListActivity activity = Robolectric.buildActivity(ConsultListActivity.class).setup().get();
        ConsultListFragment all = page(activity, 0);

        Backend.idleUntil(() -> all.consults.size() == 10);
        Screens.settle();
        assertEquals(View.GONE, all.loadingContainer.getVisibility());
        // Newest first: the one-day-old consultation is row 0.
        assertEquals("咨询1", title(all, 0));

        // The pull-up adds the last two, 10 + 2 = 12, with the 60-day-old one last at index 11.
        pull(all, false);
        Backend.idleUntil(() -> all.consults.size() == 12);
        assertEquals("旧咨询", all.consults.get(11).getConsultationTitle());
        pull(all, false);
        Backend.idleUntil(() -> context.getString(R.string.msg_list_show_end).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, all.consults.size());

        // The last month: the old consultation goes, and the list starts again at page 1.
        activity.findViewById(R.id.tv_right).performClick();
        ListView times = (ListView) activity.popupWindow.getContentView().findViewById(R.id.listView_select_left);
        // Picks item 2 of the filter list. The list reloads from page 1 with ten rows, and the
        // right-hand label shows that item's text.
        times.performItemClick(times.getChildAt(2), 2, 2);
        Backend.idleUntil(() -> all.consults.size() == 10);
        assertEquals(context.getResources().getStringArray(R.array.ConsultListTime)[2],
                ((TextView) activity.findViewById(R.id.tv_right)).getText().toString());
        Screens.settle();
        // Under this filter only the 60-day-old one is gone: one pull gives 11, ending with the
        // 11-day-old one.
        pull(all, false);
        Backend.idleUntil(() -> all.consults.size() == 11);
        assertEquals("咨询11", all.consults.get(10).getConsultationTitle());

        // Pull-down refreshes back to the first page of ten under the same filter.
        pull(all, true);
        Backend.idleUntil(() -> all.consults.size() == 10);

        // "I took part": the consultation this doctor answered.
        ConsultListFragment mine = page(activity, 1);
        // Child 0 of the sliding tab layout holds the tab views; tapping tab 1 loads only the
        // consultation this doctor answered.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.slidingTabLayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        Backend.idleUntil(() -> mine.consults.size() == 1);
        Screens.settle();
        assertEquals("咨询3", title(mine, 0));
    }

    @Test
    public void noConsultationsShowTheEmptyView() {
        Login.loginAs(backend.server, true);
        ConsultListActivity activity = Robolectric.buildActivity(ConsultListActivity.class).setup().get();
        // With nothing seeded the page reaches EMPTY and its loading container stays visible.
        Backend.idleUntil(() -> page(activity, 0).loadingLayout.status == LoadingLayout.LoadingStatus.EMPTY);
        assertEquals(View.VISIBLE, page(activity, 0).loadingContainer.getVisibility());
    }

    @Test
    public void aFailedFirstLoadShowsTheFailedViewAndATapRetries() throws Exception {
        Login.loginAs(backend.server, true);
        consult("头痛", 1);
        // The server is down before the activity opens, so the first load ends FAILED.
        backend.server.stop();
        ConsultListActivity activity = Robolectric.buildActivity(ConsultListActivity.class).setup().get();
        ConsultListFragment all = page(activity, 0);
        Backend.idleUntil(() -> all.loadingLayout.status == LoadingLayout.LoadingStatus.FAILED);

        // Points `http.proxyPort` at the port the restarted server returns, so later requests
        // reach it.
        System.setProperty("http.proxyPort", String.valueOf(backend.server.start()));
        // A drag with no movement acts as a tap on the failed view, which retries the load.
        Screens.drag(all.loadingLayout, 10, 0, 0);
        Backend.idleUntil(() -> all.consults.size() == 1);
        assertEquals(View.GONE, all.loadingContainer.getVisibility());
    }

    @Test
    public void swipeARowAndDeleteIt() {
        JsonObject doctor = Login.loginAs(backend.server, true);
        JsonObject gone = consult("头痛", 1);
        consult("发烧", 2);
        ConsultListActivity activity = Robolectric.buildActivity(ConsultListActivity.class).setup().get();
        ConsultListFragment all = page(activity, 0);
        Backend.idleUntil(() -> all.consults.size() == 2);
        Screens.settle();

        View row = all.listView.getChildAt(0);
        // A 300-pixel leftward drag across the row's middle scrolls the row open (scrollX > 0) to
        // reveal its delete view.
        Screens.drag(all.listView, row.getTop() + row.getHeight() / 2f, -300, 0);
        assertTrue(row.getScrollX() > 0);
        row.findViewById(R.id.item_right).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(context.getString(R.string.consult_del_confirm),
                org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        // Confirming removes the row from the list. The server only adds this doctor's pavoid to
        // the consultation's `hiddenFor`, and a refresh keeps it out.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Backend.idleUntil(() -> all.consults.size() == 1);
        assertEquals("发烧", all.consults.get(0).getConsultationTitle());
        assertTrue(gone.getAsJsonArray("hiddenFor").toString().contains(doctor.get("pavoid").getAsString()));
        pull(all, true);
        Backend.idleUntilAnswered();
        assertEquals(1, all.consults.size());

        // A refresh the server turns down keeps the rows shown.
        backend.server.route("/api/v1/doctor/consultation/freeConsultation/getAllList", call -> {
            throw new BackendServer.ApiError("系统繁忙");
        });
        pull(all, true);
        Backend.idleUntil(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, all.consults.size());
    }
}
