/*
 * Covers extra-resource requests under Robolectric against the test backend: the list of new
 * requests with paging and refresh, a request's detail, and accepting, cancelling and refusing.
 * Each test logs in a doctor and adds one patient, and request() files a described request for
 * that doctor with a given creation date and status. The detail screen is opened by record id and
 * counts as loaded once its recordInfo is set. Accept and refuse screens are built from the
 * intents the detail screen starts for a result, and their results are fed back to the detail
 * screen.
 */
package com.zenvonex.pavo.doctor.ui.extraResource;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.server.BackendServer;
import com.zenvonex.pavo.doctor.server.IncomeRoutes;
import com.zenvonex.pavo.doctor.server.ReserveRoutes;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Extra-resource (加号) requests: the list by status, a request's detail, accept, refuse and cancel. */
@RunWith(RobolectricTestRunner.class)
public class ExtraResourceTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * The logged-in doctor's pavoid, under which every request is filed.
     */
    private String pavoid;
    private JsonObject patient;

    @Before
    public void setUp() {
        pavoid = Login.loginAs(backend.server, false).get("pavoid").getAsString();
        // The single patient that every request is described with.
        patient = ReserveRoutes.addPatient(backend.server, "王五", "50", 1, "");
    }

    /**
     * Adds a request with the given creation date and status, then attaches the patient, diagnosis
     * and text the detail screen shows.
     */
    private JsonObject request(String createDate, int status) {
        JsonObject r = IncomeRoutes.addExtraReservation(backend.server, pavoid, "王五", "协和医院", createDate, status);
        return ReserveRoutes.describeExtraResource(r, patient, "冠心病", "2", "胸闷气短", "", "2024-07-01", "2024-07-05");
    }

    @Test
    public void newRequestsArePagedAndOpenTheirDetail() {
        for (int i = 0; i < 11; i++) {
            // Eleven status-1 requests, dated the 1st to the 11th, one more than fits on the first
            // page of 10.
            request(String.format("2024-06-%02d 09:00", i + 1), 1);
        }
        // A status-2 request that never appears among the new requests, which is why the counts
        // stop at 11.
        request("2024-06-20 09:00", 2);
        ExtraResourceActivity a = Robolectric.buildActivity(ExtraResourceActivity.class).setup().get();
        ExtraResourceFragment page = (ExtraResourceFragment) a.fragments.get(0);
        Backend.idleUntil(() -> page.adapter != null && page.adapter.getCount() == 10);
        // A pull with false loads the next page, taking the list from 10 to 11 rows; a pull with
        // true refreshes it back to the first 10.
        Screens.pull(page.pullListView, page.pullListView.getRefreshableView(), false);
        Backend.idleUntil(() -> page.adapter.getCount() == 11);
        Screens.pull(page.pullListView, page.pullListView.getRefreshableView(), true);
        Backend.idleUntil(() -> page.adapter.getCount() == 10);
        // The first row is the newest of the status-1 requests, created on the 11th.
        assertEquals("2024-06-11", page.items.get(0).getCreateDate());
        // A refresh the server turns down keeps the rows shown.
        backend.server.route("/api/v1/doctor/extra/extraResource/getList", call -> {
            throw new BackendServer.ApiError("系统繁忙");
        });
        Screens.pull(page.pullListView, page.pullListView.getRefreshableView(), true);
        Backend.idleUntilAnswered();
        assertEquals(10, page.items.size());
        // The failed refresh keeps the 10 rows and still ends the pull-to-refresh state.
        assertFalse(page.pullListView.isPullRefreshing());

        page.listView.performItemClick(null, 0, 0);
        ExtraResourceDetailActivity detail = (ExtraResourceDetailActivity) Screens.start(
                Screens.started(ExtraResourceDetailActivity.class));
        Backend.idleUntil(() -> detail.recordInfo != null);
        // A status-1 request is shown as "待处理" with its patient, diagnosis and description.
        assertTrue(Screens.visibleTexts(detail).containsAll(java.util.Arrays.asList("待处理", "王五", "冠心病", "胸闷气短")));
    }

    @Test
    public void requestIsAcceptedThenCancelledAndAnotherRefused() {
        JsonObject first = request("2024-06-01 09:00", 1);
        JsonObject second = request("2024-06-02 09:00", 1);
        ExtraResourceDetailActivity detail = open(first);
        detail.acceptText.performClick();
        Intent acceptIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ExtraResourceAcceptActivity accept = Robolectric.buildActivity(ExtraResourceAcceptActivity.class, acceptIntent)
                .setup().get();
        // Runs pending main-looper tasks so the accept screen has finished setting up before the
        // first submit.
        shadowOf(Looper.getMainLooper()).idle();
        accept.findViewById(R.id.extra_accept_submit).performClick();
        // Submitting with both addresses empty is refused locally with this toast.
        assertEquals("请填写取号地址和就诊地址", ShadowToast.getTextOfLatestToast());
        accept.retrieveAddrEdit.setText("门诊楼一层");
        accept.diagAddrEdit.setText("心内科三诊室");
        accept.findViewById(R.id.extra_accept_submit).performClick();
        Backend.idleUntil(accept::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(accept).getResultCode());
        // Accepting moves the request from status 1 to 2 on the backend.
        assertEquals(2, first.get("status").getAsInt());

        // The detail screen reloads on an OK result from the accept screen and then shows status 2
        // as "待就诊" with both addresses.
        shadowOf(detail).receiveResult(acceptIntent, Activity.RESULT_OK, null);
        Backend.idleUntil(() -> "2".equals(detail.recordInfo.getStatus()));
        assertTrue(Screens.visibleTexts(detail).containsAll(java.util.Arrays.asList("待就诊", "门诊楼一层", "心内科三诊室")));
        detail.cancelText.performClick();
        // Cancelling needs the confirmation dialog's positive button; the request then moves to
        // status 4, shown as "已取消".
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.idleUntil(() -> "4".equals(detail.recordInfo.getStatus()));
        assertEquals(4, first.get("status").getAsInt());
        assertTrue(Screens.visibleTexts(detail).contains("已取消"));

        ExtraResourceDetailActivity other = open(second);
        other.refuseText.performClick();
        ExtraResourceRefuseActivity refuse = Robolectric.buildActivity(ExtraResourceRefuseActivity.class,
                shadowOf(other).getNextStartedActivityForResult().intent).setup().get();
        refuse.findViewById(R.id.refuse_because_other).performClick();
        refuse.findViewById(R.id.refuse_next).performClick();
        // The "other" reason with no text typed is refused with this toast.
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        refuse.findViewById(R.id.refuse_because_time).performClick();
        refuse.findViewById(R.id.refuse_next).performClick();
        Backend.idleUntil(refuse::isFinishing);
        assertEquals(3, second.get("status").getAsInt());
        // The time reason is stored as the refusal text, and the request moves to status 3.
        assertEquals("时间安排不开", second.get("disagreeReason").getAsString());

        other.acceptText.performClick();
        ExtraResourceAcceptActivity again = Robolectric.buildActivity(ExtraResourceAcceptActivity.class,
                shadowOf(other).getNextStartedActivityForResult().intent).setup().get();
        // The accept screen fills in the addresses used before, loaded from the backend, so the
        // wait is for them to appear.
        Backend.idleUntil(() -> again.retrieveAddrEdit.length() > 0);
        assertEquals("心内科三诊室", again.diagAddrEdit.getText().toString());
        again.findViewById(R.id.extra_accept_submit).performClick();
        Backend.idleUntil(() -> !again.submitting);
        // Accepting a request that is already refused is turned down by the backend with a
        // state-changed message; the wait is for the submit to end.
        assertEquals("该加号状态已变更，不能操作", ShadowToast.getTextOfLatestToast());
    }

    private ExtraResourceDetailActivity open(JsonObject request) {
        ExtraResourceDetailActivity d = Robolectric.buildActivity(ExtraResourceDetailActivity.class, new Intent()
                .putExtra("recordId", request.get("extraResourceId").getAsString())).setup().get();
        // The detail screen counts as loaded once recordInfo has been set from the backend's
        // answer.
        Backend.idleUntil(() -> d.recordInfo != null);
        return d;
    }
}
