/*
 * Checks the settings screen for a doctor logged in through loginAs with true. Toggling push is
 * written both to the backend record and to the local user info and login preferences, and it is
 * refused for a user whose name marks the account as not activated. Other tests cover about, the
 * update check, clearing the cache and logout. On logout the backend session, the local login and
 * the free-login flag are cleared, and the single-task main screen passes the user on to the login
 * screen.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.events.ApiUrls;
import com.zenvonex.pavo.doctor.preference.LoginPrefs;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.zenvonex.pavo.doctor.ui.WebviewActivity;
import com.zenvonex.pavo.doctor.ui.regist.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.zenvonex.pavo.doctor.testing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public Backend backend = new Backend();
    private JsonObject doctor;
    private SettingActivity settings;

    @Before
    public void login() {
        doctor = Login.loginAs(backend.server, true);
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void pushSettingIsKeptOnTheServerAndInTheLoginPrefs() {
        tap(settings, R.id.setting_push);
        // The toggle's result reaches the local user info only after the backend answers, so the
        // test waits on that value.
        Backend.idleUntil(() -> "0".equals(GlobalVar.getInstance().getUserInfo().getCanBePushed()));
        assertEquals("0", doctor.get("canBePushed").getAsString());
        // The setting is also written to the login preferences under "CAN_BE_PUSHED".
        assertEquals("0", LoginPrefs.getInstance().getPrefs(settings).getString("CAN_BE_PUSHED", ""));
        tap(settings, R.id.setting_push);
        Backend.idleUntil(() -> "1".equals(GlobalVar.getInstance().getUserInfo().getCanBePushed()));
        assertEquals("1", doctor.get("canBePushed").getAsString());

        // With the user name set to "2", the toggle is refused with the not-activated toast and
        // the backend keeps "1".
        GlobalVar.getInstance().getUserInfo().setUserName("2");
        tap(settings, R.id.setting_push);
        awaitToast(R.string.msg_account_not_actived);
        assertEquals("1", doctor.get("canBePushed").getAsString());
    }

    @Test
    public void aboutUpdateClearCacheAndLogout() throws Exception {
        // The main screen is built first so that it can later receive the logout intent as the
        // task below the settings screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Backend.idleUntilAnswered();
        tap(settings, R.id.setting_about);
        // About opens the web view with the about-us URL passed in the "url" extra.
        assertEquals(ApiUrls.ABOUT_US_URL, started(WebviewActivity.class).getStringExtra("url"));
        // The answer comes on the main looper: until it runs, the checking dialog shows.
        settings.findViewById(R.id.setting_update).performClick();
        Dialog checking = ShadowDialog.getLatestDialog();
        assertTrue(checking.isShowing());
        Backend.idleUntilAnswered();
        assertFalse(checking.isShowing());
        awaitToast(R.string.msg_app_is_newest);
        tap(settings, R.id.setting_clear_cache);
        confirm();
        awaitToast(R.string.clear_cache_success);

        tap(settings, R.id.btn_logout);
        confirm();
        Intent logout = started(MainActivity.class);
        assertTrue(logout.getBooleanExtra("logout", false));
        assertFalse(backend.server.sessions.contains(doctor.get("pavoid").getAsString()));
        assertFalse(UserManager.getInstance().isLoggedIn(settings));
        // The default of true makes this fail if the free-login flag was not written as false.
        assertFalse(settings.getSharedPreferences("freelogin", 0).getBoolean("freelogin", true));
        // The main screen below (single task) gets the intent and hands over to the login screen.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                settings.getPackageManager().getActivityInfo(logout.getComponent(), 0).launchMode);
        // Delivering the intent to the running main screen, as single task would, makes it start
        // the login screen and finish itself.
        main.newIntent(logout);
        started(LoginActivity.class);
        assertTrue(main.get().isFinishing());
    }
}
