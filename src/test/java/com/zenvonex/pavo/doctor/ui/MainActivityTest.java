/*
 * Exercises MainActivity after a real login through LoginActivity against the replacement server.
 * The JSON records the server holds are live: a test changes a field such as hasNewMessage or md5,
 * and the app's next request sees the change. Waits go through Backend.idleUntil or
 * idleUntilAnswered, which idle the main looper until the app has handled the answers, so
 * assertions run after the callbacks rather than before them.
 */
package com.zenvonex.pavo.doctor.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.server.MainRoutes;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.testing.Screens;
import com.zenvonex.pavo.doctor.ui.regist.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tabs, user info, the function guide, quitting, the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** Waits until the newest dialog shows the message. */
    private static AlertDialog awaitDialog(String message) {
        // Checks the dialog and its message for null first, since both are absent until the app's
        // answer arrives; gives up after 10 s through idleUntil.
        Backend.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void tabsFollowSwipesAndRadioButtonsAndTheUserInfoMarksNewMessages() {
        JsonObject doctor = Login.loginAs(backend.server, true);
        // The stored doctor now reports hasNewMessage "2", which should put the new-message icon
        // on the third tab.
        doctor.addProperty("hasNewMessage", "2");

        MainActivity main = Screens.open(MainActivity.class);
        // Index 1 of the compound drawables is the top one, the icon above the tab's text.
        assertEquals(R.drawable.sel_menu_my_account_new,
                shadowOf(main.tabButtons.get(2).getCompoundDrawables()[1]).getCreatedFromResId());

        ViewPager pager = (ViewPager) main.findViewById(R.id.id_viewpager);
        main.findViewById(R.id.rb_my_account).performClick();
        assertEquals(2, pager.getCurrentItem());
        // Each switch settles before the next, so a page the pager dropped comes back through onCreateView.
        Screens.settle();
        // Paging by code must check the matching radio button, the reverse of the click above.
        pager.setCurrentItem(0);
        Screens.settle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_work_desk)).isChecked());

        // The message was read meanwhile: the next tab change asks again and drops the mark.
        Backend.idleUntilAnswered();
        doctor.addProperty("hasNewMessage", "0");
        main.findViewById(R.id.rb_myartical).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The mark is dropped only after the new answer arrives, so the test waits instead of
        // asserting at once.
        Backend.idleUntil(() -> shadowOf(main.tabButtons.get(2).getCompoundDrawables()[1]).getCreatedFromResId()
                == R.drawable.sel_menu_my_account);
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLogsTheDoctorOutToTheLoginScreen() {
        Login.loginAs(backend.server, true);
        // The server forgets every session, so the next request MainActivity makes comes back as
        // not logged in.
        backend.server.sessions.clear();

        Robolectric.buildActivity(MainActivity.class).setup();

        Screens.started(LoginActivity.class);
        // Being routed to login also clears the saved account.
        assertFalse(UserManager.getInstance().isLoggedIn(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void afterAFreshInstallTheFunctionGuideStepsThroughAndTheCalendarShowsItsSlideGuideOnce() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The guide's intent is consumed but the guide itself is never built; only the
        // first-launch state matters here.
        Screens.started(GuideActivity.class);
        Login.loginAs(backend.server, true);
        MainActivity main = Screens.open(MainActivity.class);

        View overlay = main.findViewById(R.id.rl_function_guide);
        // Each pair is a guide panel and the button that dismisses it, in the order the overlay
        // shows them.
        int[][] steps = {{R.id.ll_qr_code_guide, R.id.iv_qr_code_button},
                {R.id.ll_main_function_guide, R.id.iv_main_function_button},
                {R.id.ll_calendar_function_guide, R.id.iv_calendar_function_button}};
        for (int[] step : steps) {
            assertTrue(main.findViewById(step[0]).isShown());
            // Clicking a step's button must hide that panel before the next panel is checked.
            main.findViewById(step[1]).performClick();
            assertFalse(main.findViewById(step[0]).isShown());
        }
        assertFalse(overlay.isShown());

        main.findViewById(R.id.transaction_current_date_rl).performClick();
        // The first visit to the calendar shows its slide guide on the same overlay.
        assertTrue(main.findViewById(R.id.ll_calendar_slide_guide).isShown());
        main.findViewById(R.id.iv_calendar_slide_button).performClick();
        assertFalse(overlay.isShown());
        // Going to the other calendar and back must not show the slide guide again.
        main.findViewById(R.id.transaction_calendar_other).performClick();
        main.findViewById(R.id.transaction_current_date_rl).performClick();
        assertFalse(overlay.isShown());
    }

    @Test
    public void backTwiceWithinTwoSecondsQuits() {
        Login.loginAs(backend.server, true);
        MainActivity main = Screens.open(MainActivity.class);
        // The update check at start found nothing newer and says nothing.
        assertNotEquals(main.getString(R.string.msg_app_is_newest), ShadowToast.getTextOfLatestToast());

        // onKeyDown is called directly, with no looper time between the two presses, so both fall
        // well within the two seconds.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.msg_double_click_quit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerVersionIsOfferedAndItsPackageDownloadedAndCheckedBeforeInstalling() throws Exception {
        byte[] apk = "package of version 12".getBytes(StandardCharsets.UTF_8);
        // Version 12, named "1.2", is published with these bytes as its package.
        MainRoutes.publishAppVersion(backend.server, 12, "1.2", false, apk);
        Login.loginAs(backend.server, true);
        MainActivity main = Screens.open(MainActivity.class);

        AlertDialog offer = awaitDialog(main.getString(R.string.app_find_newer_ver, "1.2"));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the download has finished and its callback has run, which is when the
        // install screen is expected to be asked for.
        Backend.idleUntilAnswered();

        Intent install = Screens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installed file's bytes must equal the published package exactly.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void aPackageWhoseMd5DiffersIsNotInstalled() throws Exception {
        JsonObject version = MainRoutes.publishAppVersion(backend.server, 12, "1.2", true,
                "package of version 12".getBytes(StandardCharsets.UTF_8));
        // Overwrites the published checksum with one that does not match the package bytes.
        version.addProperty("md5", "0123456789abcdef0123456789abcdef");
        Login.loginAs(backend.server, true);
        MainActivity main = Screens.open(MainActivity.class);
        awaitDialog(main.getString(R.string.app_find_newer_ver, "1.2")).getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();

        awaitDialog(main.getString(R.string.download_failed));
        // A 500 ms wait with no started screen shows that no install intent was sent.
        assertEquals(null, Screens.nextStarted(500));
    }
}
