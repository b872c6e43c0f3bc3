package com.zenvonex.pavo.doctor.ui;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.server.BackendServer;
import com.zenvonex.pavo.doctor.testing.Backend;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The my-account tab (MainMyAccountFragment). */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTabTest {

    @Rule
    public Backend backend = new Backend();

    private MainActivity openAccountTab() {
        MainActivity main = MainScreen.open();
        main.findViewById(R.id.rb_my_account).performClick();
        Backend.idleUntil(() -> !main.requestingUserInfo && main.myAccountFragment.isAdded());
        MainScreen.settle();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDoctorAndEachRowOpensItsScreen() {
        JsonObject doctor = MainScreen.login(backend, true);
        doctor.addProperty("auditStatus", "1");
        doctor.addProperty("name", "王明");
        doctor.addProperty("gradeText", "主任医师");
        doctor.addProperty("hospName", "人民医院");
        backend.server.files.put("head_1.png", new byte[]{1, 2, 3});
        doctor.addProperty("doctorHeadImage", BackendServer.HOST + "/files/head_1.png");

        MainActivity main = openAccountTab();
        assertEquals("王明", text(main, R.id.tv_name));
        assertEquals("主任医师", text(main, R.id.tv_grade));
        assertEquals("人民医院", text(main, R.id.tv_hosp));
        Backend.idleUntil(() -> backend.server.received.contains("/files/head_1.png"));

        int[] rows = {R.id.ll_account, R.id.ll_service_setting, R.id.ll_my_order, R.id.ll_my_message,
                R.id.ll_my_article, R.id.ll_received_money, R.id.ll_setting};
        Class<?>[] screens = {AccountActivity.class, ServiceSettingActivity.class, MyOrderActivity.class,
                MessageCenterActivity.class, MyArticleActivity.class, IncomeSystemActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), MainScreen.next());
        }
    }

    @Test
    public void onlyTheSettingsOpenBeforeTheAccountIsVerified() {
        JsonObject doctor = MainScreen.login(backend, true);
        doctor.addProperty("activeStatus", "3");
        MainActivity main = openAccountTab();

        main.findViewById(R.id.ll_my_order).performClick();
        assertEquals(main.getString(R.string.active_verifying), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextStarted(300));

        doctor.addProperty("activeStatus", "2");
        main.findViewById(R.id.rb_myartical).performClick();
        Backend.idleUntil(() -> "2".equals(MainScreen.status()));
        main.findViewById(R.id.ll_account).performClick();
        assertEquals(main.getString(R.string.msg_account_not_actived), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextStarted(300));

        main.findViewById(R.id.ll_setting).performClick();
        assertEquals(SettingActivity.class.getName(), MainScreen.next());
    }
}
