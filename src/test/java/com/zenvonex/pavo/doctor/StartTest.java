/*
 * Checks where SplashActivity routes a launch: with nothing stored it starts GuideActivity, whose
 * close button starts LoginActivity; with a saved account, a stored version code and the freelogin
 * flag it starts MainActivity. Each step waits for the started intent with Screens.started and
 * builds that screen with Screens.start, as the system would.
 */
package com.zenvonex.pavo.doctor;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;

import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.preference.AppPrefs;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Screens;
import com.zenvonex.pavo.doctor.ui.GuideActivity;
import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.zenvonex.pavo.doctor.ui.SplashActivity;
import com.zenvonex.pavo.doctor.ui.regist.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start's routing, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Points the app's HTTP at the replacement server and resets its static context and singletons
     * before each test.
     */
    @Rule
    public Backend backend = new Backend();

    @Test
    public void firstLaunchShowsTheGuideWhoseCloseButtonLeadsToLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity guide = Screens.start(Screens.started(GuideActivity.class));
        // Looks the close button up inside the pager's pages.
        guide.findViewById(R.id.viewpager).findViewById(R.id.ib_close).performClick();

        Screens.started(LoginActivity.class);
    }

    @Test
    public void launchWithARememberedDoctorOpensTheMainScreenWithItsThreeTabs() {
        Context context = RuntimeEnvironment.getApplication();
        // Marks the current version as already seen; the first test stores nothing and gets the
        // guide.
        AppPrefs.getInstance().putInt2(context, "appVerCode", BuildConfig.VERSION_CODE);
        DoctorInfo doctor = new DoctorInfo();
        doctor.setUserId("doctor1");
        doctor.setDoctorId("p1");
        doctor.setUserName("1");
        UserManager.getInstance().saveAccount(context, doctor);
        // Drops the in-memory user so the launch has to read the account that saveAccount stored.
        GlobalVar.release();
        context.getSharedPreferences("freelogin", Context.MODE_PRIVATE).edit().putBoolean("freelogin", true).commit();

        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity mainScreen = Screens.start(Screens.started(MainActivity.class));
        for (int tab : new int[]{R.id.rb_work_desk, R.id.rb_myartical, R.id.rb_my_account}) {
            assertTrue(mainScreen.findViewById(tab).isShown());
        }
        // The pager holds one page per tab, three in all.
        assertEquals(3, ((ViewPager) mainScreen.findViewById(R.id.id_viewpager)).getAdapter().getCount());
    }
}
