/*
 * Checks the change-password screen in the order the screen checks its input: an empty old
 * password, an old password in the wrong format, two new passwords that differ, then an old
 * password the backend rejects. The stored password on the doctor's record is compared through
 * PasswordEncoder.encode, so it stays unchanged until the right old password is given. A
 * successful change ends by starting the settings screen.
 */
package com.zenvonex.pavo.doctor.ui.center;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.utils.crypto.PasswordEncoder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zenvonex.pavo.doctor.testing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ChangePswdActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void passwordChangesOnlyWithTheRightOldPassword() {
        JsonObject doctor = Login.loginAs(backend.server, false);
        ChangePswdActivity a = Robolectric.buildActivity(ChangePswdActivity.class).setup().get();
        tap(a, R.id.change_pswd_next);
        awaitToast(R.string.change_pswd_old_pswd);
        // This value fails the format check before the new passwords are even compared.
        type(a, R.id.change_pswd_old, "1abc2345");
        tap(a, R.id.change_pswd_next);
        awaitToast(R.string.change_pswd_format_error);
        type(a, R.id.change_pswd_old, "abc99999");
        type(a, R.id.change_pswd_new, "newpass1");
        type(a, R.id.change_pswd_renew, "newpass2");
        tap(a, R.id.change_pswd_next);
        // The old password now passes the format check, so the differing new and repeated
        // passwords are reported next.
        awaitToast(R.string.change_pswd_password_different);

        type(a, R.id.change_pswd_renew, "newpass1");
        tap(a, R.id.change_pswd_next);
        // This error text comes from the backend and not from a string resource, so it is matched
        // as a literal.
        awaitToast("原密码错误");
        assertFalse(a.isFinishing());
        // The refused change left the stored password encoded from the login password "abc12345".
        assertEquals(PasswordEncoder.encode("abc12345"), doctor.get("password").getAsString());

        type(a, R.id.change_pswd_old, "abc12345");
        tap(a, R.id.change_pswd_next);
        // A successful change starts the settings screen, and the backend then holds the encoded
        // new password.
        started(SettingActivity.class);
        assertEquals(PasswordEncoder.encode("newpass1"), doctor.get("password").getAsString());
    }
}
