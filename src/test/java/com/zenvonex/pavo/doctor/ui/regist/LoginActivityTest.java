/*
 * Tests LoginActivity against the fake backend. One test covers a successful login with the
 * remember box: it checks the server session, the user info in GlobalVar and the freelogin
 * preference. Another walks the input checks up to a wrong password. The third cancels a login
 * that is in progress and then retries it.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.server.RegistRoutes;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.zenvonex.pavo.doctor.utils.crypto.PasswordEncoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.zenvonex.pavo.doctor.testing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void loginWithRememberBoxOpensMainScreenAndSendsThePavoid() {
        // Passing true checks the remember box, which the freelogin preference below must then
        // record.
        JsonObject doctor = Login.loginAs(backend.server, true);
        String pavoid = doctor.get("pavoid").getAsString();
        // The pavoid returned in the record must be one of the server's open sessions and must
        // also be stored in the app's user info.
        assertTrue(backend.server.sessions.contains(pavoid));
        assertEquals(pavoid, GlobalVar.getInstance().getUserInfo().getPavoId());
        assertEquals("13800000001", GlobalVar.getInstance().getUserInfo().getVoPass());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("freelogin", 0)
                .getBoolean("freelogin", false));
    }

    @Test
    public void loginChecksTheFieldsAndThePassword() {
        RegistRoutes.addDoctor(backend.server, "doctor_li", "13800000001", PasswordEncoder.encode("abc12345"), true);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(a, R.id.login_next);
        assertToast(R.string.login_input_username);
        // This username reaches the format check and fails it.
        type(a, R.id.login_username, "li.x");
        tap(a, R.id.login_next);
        assertToast(R.string.login_input_username_format_error);
        type(a, R.id.login_username, "doctor_li");
        tap(a, R.id.login_next);
        assertToast(R.string.login_input_pswd);

        type(a, R.id.login_pswd, "abc99999");
        tap(a, R.id.login_next);
        awaitToast("用户名或密码错误");
        // A rejected password keeps the screen open and opens no server session.
        assertFalse(a.isFinishing());
        assertTrue(backend.server.sessions.isEmpty());
    }

    @Test
    public void aCancelledLoginCanBeTriedAgain() {
        RegistRoutes.addDoctor(backend.server, "doctor_li", "13800000001", PasswordEncoder.encode("abc12345"), true);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_username, "doctor_li");
        type(a, R.id.login_pswd, "abc12345");
        // The click is made directly and the latest dialog is cancelled at once; settle then runs
        // the pending work, and the next tap must still reach the main screen.
        a.findViewById(R.id.login_next).performClick();
        ShadowDialog.getLatestDialog().cancel();
        settle();
        tap(a, R.id.login_next);
        started(MainActivity.class);
    }
}
