/*
 * Robolectric tests of SplashActivity's routing and of GuideActivity. Routing depends on the
 * stored appVerCode and on the flag passed to Login.loginAs. A stored code equal to the build's
 * skips the guide and, with the flag false, opens login; an older code shows the guide, whose
 * start button opens the main screen.
 */
package com.zenvonex.pavo.doctor.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.zenvonex.pavo.doctor.BuildConfig;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.preference.AppPrefs;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Start and guide paths besides StartTest's (first launch, remembered doctor). */
@RunWith(RobolectricTestRunner.class)
public class SplashGuideTest {

    @Rule
    public Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void laterLaunchOfADoctorWithoutTheRememberFlagOpensLogin() {
        Login.loginAs(backend.server, false);
        // A stored code equal to the current build marks this as a later launch, not an upgrade.
        AppPrefs.getInstance().putInt2(context, "appVerCode", BuildConfig.VERSION_CODE);

        // setup drives the splash through its lifecycle to resume, where it chooses the next
        // screen.
        Robolectric.buildActivity(SplashActivity.class).setup();

        Screens.started(LoginActivity.class);
    }

    @Test
    public void upgradeShowsTheGuideWhoseStartButtonOpensTheMainScreenOfALoggedInDoctor() {
        Login.loginAs(backend.server, true);
        // A code one below the current build makes the splash treat this launch as an upgrade.
        AppPrefs.getInstance().putInt2(context, "appVerCode", BuildConfig.VERSION_CODE - 1);

        Robolectric.buildActivity(SplashActivity.class).setup();

        Screens.started(GuideActivity.class);
        // The splash stores the current code, so the guide shows only once per upgrade.
        assertEquals(BuildConfig.VERSION_CODE, AppPrefs.getInstance().getInt2(context, "appVerCode", 0));
        // The read defaults to true, so a missing key would fail; the splash must have written
        // false.
        assertFalse(context.getSharedPreferences("freelogin", Context.MODE_PRIVATE).getBoolean("freelogin", true));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        LinearLayout dots = (LinearLayout) guide.findViewById(R.id.ll);
        // Three pages; the dot for the current page is disabled, so moving to page 2 enables dot 0
        // and disables dot 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertFalse(dots.getChildAt(0).isEnabled());
        pager.setCurrentItem(2);
        Screens.settle();
        assertTrue(dots.getChildAt(0).isEnabled());
        assertFalse(dots.getChildAt(2).isEnabled());

        // The start button is looked up through the pager because it lives on a page view.
        pager.findViewById(R.id.btn_start).performClick();

        Screens.started(MainActivity.class);
        assertTrue(guide.isFinishing());
    }
}
