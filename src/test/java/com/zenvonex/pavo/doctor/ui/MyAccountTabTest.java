/*
 * Robolectric tests of the my-account tab, run against the fake server that the Backend rule
 * provides. Each test logs a doctor in through Login and edits the returned doctor JSON to shape
 * what the server will answer. It then opens the tab with openAccountTab and clicks rows, checking
 * which activity Screens reports as started or which toast appears. The second test changes the
 * record partway through and then triggers a fresh user-info request, so it relies on later
 * answers reading the edited object.
 */
package com.zenvonex.pavo.doctor.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.server.BackendServer;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.testing.Screens;
import com.zenvonex.pavo.doctor.ui.article.MyArticleActivity;
import com.zenvonex.pavo.doctor.ui.center.AccountActivity;
import com.zenvonex.pavo.doctor.ui.center.ServiceSettingActivity;
import com.zenvonex.pavo.doctor.ui.center.SettingActivity;
import com.zenvonex.pavo.doctor.ui.income.IncomeSystemActivity;
import com.zenvonex.pavo.doctor.ui.message.MessageCenterActivity;
import com.zenvonex.pavo.doctor.ui.myorder.MyOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my-account tab (MainMyAccountFragment). */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTabTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own Backend and server
     * state.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Waiting for the backend's answer and then settling the UI makes the returned activity
     * already show the loaded doctor fields, so callers can assert at once.
     */
    private MainActivity openAccountTab() {
        MainActivity main = Screens.open(MainActivity.class);
        main.findViewById(R.id.rb_my_account).performClick();
        Backend.idleUntilAnswered();
        Screens.settle();
        return main;
    }

    @Test
    public void showsTheDoctorAndEachRowOpensItsScreen() {
        // loginAs returns the server-side doctor record, and the properties added here are what
        // the tab's user-info answer will carry.
        JsonObject doctor = Login.loginAs(backend.server, true);
        doctor.addProperty("auditStatus", "1");
        doctor.addProperty("name", "王明");
        doctor.addProperty("gradeText", "主任医师");
        doctor.addProperty("hospName", "人民医院");
        doctor.addProperty("hasNewMessage", "2");
        // A real 7x5 PNG is stored so the loaded head image can be recognised by its width below.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        backend.server.files.put("head_1.png", png.toByteArray());
        // The head image URL points at the fake server's files route, so the image is fetched from
        // the bytes just stored.
        doctor.addProperty("doctorHeadImage", BackendServer.HOST + "/files/head_1.png");

        MainActivity main = openAccountTab();
        assertEquals("王明", Screens.text(main, R.id.tv_name));
        assertEquals("主任医师", Screens.text(main, R.id.tv_grade));
        assertEquals("人民医院", Screens.text(main, R.id.tv_hosp));
        ImageView messageMark = (ImageView) main.findViewById(R.id.iv_my_message);
        assertTrue(messageMark.isShown());
        // The drawable's source resource is checked, not just visibility, so the test proves the
        // new-message variant of the icon is shown.
        assertEquals(R.drawable.ic_center_msg_new, shadowOf(messageMark.getDrawable()).getCreatedFromResId());
        ImageView head = (ImageView) main.myAccountFragment.getView().findViewById(R.id.rtv_head);
        // The head image loads asynchronously; waiting for a bitmap exactly 7 pixels wide shows
        // the served PNG was decoded, not some other bitmap.
        Backend.idleUntil(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 7);

        // rows and screens are parallel arrays: clicking rows[i] must start screens[i], so both
        // must keep the same order and length.
        int[] rows = {R.id.ll_account, R.id.ll_service_setting, R.id.ll_my_order, R.id.ll_my_message,
                R.id.ll_my_article, R.id.ll_received_money, R.id.ll_setting};
        Class<?>[] screens = {AccountActivity.class, ServiceSettingActivity.class, MyOrderActivity.class,
                MessageCenterActivity.class, MyArticleActivity.class, IncomeSystemActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Screens.started(screens[i]);
        }
    }

    @Test
    public void onlyTheSettingsOpenBeforeTheAccountIsVerified() {
        JsonObject doctor = Login.loginAs(backend.server, true);
        doctor.addProperty("activeStatus", "3");
        MainActivity main = openAccountTab();

        main.findViewById(R.id.ll_my_order).performClick();
        Screens.assertToast(R.string.active_verifying);
        // A null from nextStarted means no activity started within the wait, which proves the
        // click was blocked and not just slow.
        assertNull(Screens.nextStarted(300));

        // Editing the record alone changes nothing on screen; switching tabs and waiting for the
        // answer makes the app fetch the doctor again with the new status.
        doctor.addProperty("activeStatus", "2");
        main.findViewById(R.id.rb_myartical).performClick();
        Backend.idleUntilAnswered();
        main.findViewById(R.id.ll_account).performClick();
        Screens.assertToast(R.string.msg_account_not_actived);
        assertNull(Screens.nextStarted(300));

        // Settings still open in this not-yet-activated state, unlike the other rows.
        main.findViewById(R.id.ll_setting).performClick();
        Screens.started(SettingActivity.class);
    }
}
