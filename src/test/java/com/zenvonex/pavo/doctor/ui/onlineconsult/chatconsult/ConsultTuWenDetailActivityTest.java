/*
 * Opens ConsultTuWenDetailActivity for a seeded consultation order and for an unknown order id,
 * each time waiting for detailResponse to be set by the server's answer. The known order is
 * expected to show its type, status, price, number, time and patient, and to lay out one thumbnail
 * per picture URL. Tapping a thumbnail starts BigImageViewActivity with that URL. An unknown id
 * ends in a toast and a FAILED loading layout.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult.chatconsult;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.server.MainRoutes;
import com.zenvonex.pavo.doctor.server.ReserveRoutes;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.testing.Screens;
import com.zenvonex.pavo.doctor.ui.onlineconsult.BigImageViewActivity;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The detail of a consultation order, with its pictures at full size. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTuWenDetailActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheOrderAndOpensItsPicturesOrFailsForAnUnknownOrder() {
        String pavoid = Login.loginAs(backend.server, false).get("pavoid").getAsString();
        JsonObject order = MainRoutes.addConsultOrder(backend.server, pavoid, "V7", 3, 1, "2024-05-02 15:30", "80.00");
        String pic = "http://backend.healthcare.example/files/x1.jpg";
        // Two URLs joined by a comma and a space; the screen is expected to turn them into exactly
        // two thumbnails, the first opening the first URL unchanged.
        ReserveRoutes.describeOrder(order, "赵六", "女 42岁", "胸闷", pic + ", http://backend.healthcare.example/files/x2.jpg", "zhao_im");

        ConsultTuWenDetailActivity a = Robolectric.buildActivity(ConsultTuWenDetailActivity.class, detail("V7", "3"))
                .setup().get();
        Backend.idleUntil(() -> a.detailResponse != null);
        List<String> texts = Screens.visibleTexts(a);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList(
                "视频咨询", "已咨询", "80.00", "订单号：V7", "2024-05-02 15:30", "赵六", "女 42岁")));
        assertEquals(2, a.layImgHost.getChildCount());
        a.layImgHost.getChildAt(0).performClick();
        assertEquals(pic, Screens.started(BigImageViewActivity.class).getStringExtra("url"));

        ConsultTuWenDetailActivity missing = Robolectric.buildActivity(ConsultTuWenDetailActivity.class,
                detail("nope", "1")).setup().get();
        // A failed lookup still sets detailResponse, so the same wait works for both cases.
        Backend.idleUntil(() -> missing.detailResponse != null);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(LoadingLayout.LoadingStatus.FAILED, missing.loadingLayout.status);
    }

    /**
     * Carries the order id and order type as the orderid and ordertype extras; the first test
     * passes the seeded type, 3.
     */
    private static Intent detail(String orderId, String type) {
        return new Intent(RuntimeEnvironment.getApplication(), ConsultTuWenDetailActivity.class)
                .putExtra("orderid", orderId).putExtra("ordertype", type);
    }
}
