/*
 * Covers registration in three paths. Step one checks the phone number, sends a code, runs the
 * 60-second countdown on the main looper, enforces the terms checkbox and verifies the code; it
 * then passes the phone and server token to RegisterSecondActivity. Step two checks the username
 * for uniqueness and format, checks the password, creates the account with a session and user
 * info, and opens ActiveFirstActivity. A phone that is already pre-registered is sent instead to
 * PreRegisterFPActivity, where the old password must be given before a new one activates the
 * account.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.server.RegistRoutes;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.ui.WebviewActivity;
import com.zenvonex.pavo.doctor.utils.crypto.PasswordEncoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.zenvonex.pavo.doctor.testing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private static final String PHONE = "13900000003";

    @Rule
    public Backend backend = new Backend();

    /**
     * Builds step one, enters the phone, requests a code and waits for the answer, so the code is
     * already in smsCodes when the helper returns.
     */
    private RegisterFirstActivity firstStepWithCode(String phone) {
        RegisterFirstActivity a = Robolectric.buildActivity(RegisterFirstActivity.class).setup().get();
        type(a, R.id.register_first_phone_number, phone);
        tap(a, R.id.register_first_get_authcode);
        Backend.idleUntilAnswered();
        return a;
    }

    @Test
    public void stepOneSendsACodeCountsDownAndChecksIt() {
        RegisterFirstActivity a = Robolectric.buildActivity(RegisterFirstActivity.class).setup().get();
        tap(a, R.id.register_first_get_authcode);
        assertToast(R.string.register_first_phone_hint);
        // A number in this form is refused as not a valid phone number before any request is made.
        type(a, R.id.register_first_phone_number, "12900000003");
        tap(a, R.id.register_first_get_authcode);
        assertToast(R.string.register_first_input_right_phone);

        type(a, R.id.register_first_phone_number, PHONE);
        tap(a, R.id.register_first_get_authcode);
        Backend.idleUntilAnswered();
        // A short idle lets the first countdown tick show, so the button reads 60s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertTrue(text(a, R.id.register_first_get_authcode).contains("60s"));
        // After 61 seconds the countdown has run out, and the button shows its get-code label
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(a.getString(R.string.operate_get_code), text(a, R.id.register_first_get_authcode));

        // Tapping the agreement text opens the user protocol page in WebviewActivity.
        tap(a, R.id.register_first_agree);
        assertTrue(started(WebviewActivity.class).getStringExtra("url").endsWith("/userProtocol.html"));
        // The agreement starts ticked, so this tap clears it; that is why the next attempt gets
        // the terms toast, and the second tap ticks it again.
        tap(a, R.id.register_first_agree_icon);
        // A five-character code gets past the agreement check only once the box is ticked, and
        // then fails the code-format check.
        type(a, R.id.register_first_authcode, "12345");
        tap(a, R.id.register_first_next);
        assertToast(R.string.register_first_agree_terms_tips);
        tap(a, R.id.register_first_agree_icon);
        tap(a, R.id.register_first_next);
        assertToast(R.string.register_first_input_right_authcode);

        String code = backend.server.store.smsCodes.get(PHONE);
        type(a, R.id.register_first_authcode, code.equals("000000") ? "000001" : "000000");
        tap(a, R.id.register_first_next);
        awaitToast("验证码错误");
        assertFalse(a.isFinishing());

        type(a, R.id.register_first_authcode, code);
        tap(a, R.id.register_first_next);
        Intent second = started(RegisterSecondActivity.class);
        assertEquals(PHONE, second.getStringExtra("phone"));
        // The token comes from the server's phoneTokens entry for this phone and goes to step two
        // unchanged.
        assertEquals(backend.server.store.phoneTokens.get(PHONE), second.getStringExtra("token"));
    }

    @Test
    public void stepTwoChecksTheUsernameStoresTheAccountAndOpensActivation() {
        RegistRoutes.addDoctor(backend.server, "doctor_li", "13800000001", PasswordEncoder.encode("abc12345"), true);
        // Step two is started directly, so the token the server expects has to be seeded by hand.
        backend.server.store.phoneTokens.put(PHONE, "token-1");
        Intent intent = new Intent().putExtra("phone", PHONE).putExtra("token", "token-1");
        RegisterSecondActivity a = Robolectric.buildActivity(RegisterSecondActivity.class, intent).setup().get();

        EditText name = a.findViewById(R.id.register_second_user_name);
        name.setText("doctor_li");
        // The focus listener is called with hasFocus false, because the uniqueness check runs when
        // the field loses focus.
        name.getOnFocusChangeListener().onFocusChange(name, false);
        awaitToast("该用户名已被注册");

        // A username made only of digits is refused by its own message.
        type(a, R.id.register_second_user_name, "123456");
        tap(a, R.id.register_second_next);
        assertToast(R.string.register_second_username_format_error_notallnum);
        type(a, R.id.register_second_user_name, "doctor_zhao");
        type(a, R.id.register_second_pswd, "12345");
        tap(a, R.id.register_second_next);
        assertToast(R.string.register_second_password_format_error);
        type(a, R.id.register_second_pswd, "abc12345");
        type(a, R.id.register_second_repswd, "abc12346");
        tap(a, R.id.register_second_next);
        assertToast(R.string.register_second_password_different);

        type(a, R.id.register_second_repswd, "abc12345");
        tap(a, R.id.register_second_next);
        started(ActiveFirstActivity.class);
        // The new account is looked up by username on the server, to check the stored phone, the
        // encoded password and a live session.
        JsonObject stored = backend.server.store.doctorBy("username", "doctor_zhao");
        assertEquals(PHONE, stored.get("phone").getAsString());
        assertEquals(PasswordEncoder.encode("abc12345"), stored.get("password").getAsString());
        assertTrue(backend.server.sessions.contains(stored.get("pavoid").getAsString()));
        // GlobalVar keeps the phone as VoPass and the username as UserId after registering.
        assertEquals(PHONE, GlobalVar.getInstance().getUserInfo().getVoPass());
        assertEquals("doctor_zhao", GlobalVar.getInstance().getUserInfo().getUserId());
    }

    @Test
    public void preRegisteredPhoneSetsItsPasswordAndOpensMainScreen() {
        // The false flag makes this a pre-registered account that is not activated, which step one
        // routes to PreRegisterFPActivity instead of step two.
        RegistRoutes.addDoctor(backend.server, "doctor_wang", PHONE, PasswordEncoder.encode("init123"), false);
        RegisterFirstActivity first = firstStepWithCode(PHONE);
        type(first, R.id.register_first_authcode, backend.server.store.smsCodes.get(PHONE));
        tap(first, R.id.register_first_next);
        Intent intent = started(PreRegisterFPActivity.class);

        PreRegisterFPActivity a = Robolectric.buildActivity(PreRegisterFPActivity.class, intent).setup().get();
        assertEquals(PHONE, text(a, R.id.pre_register_phone_number));
        // Submitting with no old password gives the input-password toast first.
        tap(a, R.id.register_first_next);
        assertToast(R.string.register_second_input_password);
        type(a, R.id.register_old_password, "wrong12");
        tap(a, R.id.register_first_next);
        // A wrong old password is refused by the server.
        awaitToast("原密码错误");

        type(a, R.id.register_old_password, "init123");
        type(a, R.id.pre_register_password, "newpass1");
        tap(a, R.id.register_first_next);
        started(com.zenvonex.pavo.doctor.ui.MainActivity.class);
        // Afterwards the record is activated, the new password is stored encoded, and the returned
        // pavoid has a session.
        JsonObject stored = backend.server.store.doctorBy("phone", PHONE);
        assertEquals("1", stored.get("isActivated").getAsString());
        assertEquals(PasswordEncoder.encode("newpass1"), stored.get("password").getAsString());
        assertTrue(backend.server.sessions.contains(stored.get("pavoid").getAsString()));
    }
}
