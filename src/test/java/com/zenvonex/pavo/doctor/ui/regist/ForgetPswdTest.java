/*
 * Covers password recovery from end to end: it seeds a doctor with a known password, goes from the
 * login screen to ForgetPswdActivity and then to ResetPswdActivity, and back to login. The SMS
 * code is read straight from the fake server's store, and a deliberately wrong code is tried
 * first. The last step checks that only the new password still logs in.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.content.Intent;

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

@RunWith(RobolectricTestRunner.class)
public class ForgetPswdTest {
    private static final String PHONE = "13700000004";

    @Rule
    public Backend backend = new Backend();

    @Test
    public void resetPasswordByPhoneCodeThenOnlyTheNewOneLogsIn() {
        // The true flag creates the account in the state that logs straight in;
        // PreRegisterLoginTest passes false for an account that is not activated.
        RegistRoutes.addDoctor(backend.server, "doctor_sun", PHONE, PasswordEncoder.encode("old12345"), true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_forget_pswd);
        ForgetPswdActivity a = Robolectric.buildActivity(ForgetPswdActivity.class,
                started(ForgetPswdActivity.class)).setup().get();
        tap(a, R.id.forget_pswd_get_authcode);
        assertToast(R.string.forgot_password_input_phone);
        // This number belongs to no seeded doctor, so the server answers with its not-registered
        // message.
        type(a, R.id.forget_pswd_phone_number, "13700000009");
        tap(a, R.id.forget_pswd_get_authcode);
        awaitToast("该手机号未注册");
        type(a, R.id.forget_pswd_phone_number, PHONE);
        tap(a, R.id.forget_pswd_get_authcode);
        // Waiting for the server's answer makes sure smsCodes holds the code before it is read.
        Backend.idleUntilAnswered();
        String code = backend.server.store.smsCodes.get(PHONE);
        // The wrong code is always different from the real one: a real "000000" gives "000001",
        // and any other real code gives "000000".
        type(a, R.id.forget_pswd_auth_code, code.equals("000000") ? "000001" : "000000");
        tap(a, R.id.forget_pswd_next);
        awaitToast("验证码错误");
        type(a, R.id.forget_pswd_auth_code, code);
        tap(a, R.id.forget_pswd_next);
        // The reset screen receives the verified phone number as its "phone" extra.
        Intent reset = started(ResetPswdActivity.class);
        assertEquals(PHONE, reset.getStringExtra("phone"));

        ResetPswdActivity r = Robolectric.buildActivity(ResetPswdActivity.class, reset).setup().get();
        // This candidate password gets the format-error toast, and the mismatched pair after it
        // gets the different-passwords toast.
        type(r, R.id.reset_pswd_new, "1abcdef");
        tap(r, R.id.reset_pswd_next);
        assertToast(R.string.reset_password_format_error);
        type(r, R.id.reset_pswd_new, "new12345");
        type(r, R.id.reset_pswd_new_again, "new12346");
        tap(r, R.id.reset_pswd_next);
        assertToast(R.string.reset_password_different);
        type(r, R.id.reset_pswd_new_again, "new12345");
        tap(r, R.id.reset_pswd_next);
        started(LoginActivity.class);

        // A fresh login screen checks that the server now rejects the old password and accepts the
        // new one.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_username, "doctor_sun");
        type(login, R.id.login_pswd, "old12345");
        tap(login, R.id.login_next);
        awaitToast("用户名或密码错误");
        type(login, R.id.login_pswd, "new12345");
        tap(login, R.id.login_next);
        started(MainActivity.class);
    }
}
