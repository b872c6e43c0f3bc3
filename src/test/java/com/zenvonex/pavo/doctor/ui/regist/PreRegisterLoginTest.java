/*
 * Checks that an account which is not activated cannot log in with its initial password alone.
 * Login opens PreRegisterLoginActivity without creating a session. There an SMS code and a new
 * password activate the account and log in. The assertions read the server's stored doctor record,
 * which the routes change in place.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.server.RegistRoutes;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.zenvonex.pavo.doctor.utils.crypto.PasswordEncoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zenvonex.pavo.doctor.testing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreRegisterLoginTest {
    private static final String PHONE = "13600000005";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void notActivatedAccountLogsInWithSmsCodeAndNewPassword() {
        // The false flag seeds an account that is not activated; stored is the live server record
        // that the later checks read.
        JsonObject stored = RegistRoutes.addDoctor(backend.server, "doctor_wang", PHONE,
                PasswordEncoder.encode("init123"), false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_username, "doctor_wang");
        type(login, R.id.login_pswd, "init123");
        tap(login, R.id.login_next);
        Intent intent = started(PreRegisterLoginActivity.class);
        // No session exists yet, because the password alone does not complete login for this
        // account.
        assertTrue(backend.server.sessions.isEmpty());

        PreRegisterLoginActivity a = Robolectric.buildActivity(PreRegisterLoginActivity.class, intent).setup().get();
        // The phone number carries over from the account, so the screen shows it filled in.
        assertEquals(PHONE, text(a, R.id.register_first_phone_number));
        tap(a, R.id.register_first_next);
        assertToast(R.string.register_first_code_hint);
        tap(a, R.id.register_first_get_authcode);
        Backend.idleUntilAnswered();
        String code = backend.server.store.smsCodes.get(PHONE);
        // A code that never equals the real one is tried first, using the same 000000/000001 swap
        // as the other tests.
        type(a, R.id.etVerifyCode, code.equals("000000") ? "000001" : "000000");
        tap(a, R.id.register_first_next);
        awaitToast("验证码错误");
        type(a, R.id.etVerifyCode, code);
        // A two-character password gets the format-error toast.
        type(a, R.id.pre_register_password, "12");
        tap(a, R.id.register_first_next);
        assertToast(R.string.register_second_password_format_error);

        type(a, R.id.pre_register_password, "newpass1");
        tap(a, R.id.register_first_next);
        started(MainActivity.class);
        assertEquals("1", stored.get("isActivated").getAsString());
        // The server keeps the encoded form, so the check compares against PasswordEncoder.encode
        // of the new password.
        assertEquals(PasswordEncoder.encode("newpass1"), stored.get("password").getAsString());
        assertTrue(backend.server.sessions.contains(stored.get("pavoid").getAsString()));
    }
}
