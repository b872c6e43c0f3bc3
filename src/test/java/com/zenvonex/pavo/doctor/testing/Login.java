package com.zenvonex.pavo.doctor.testing;

import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.server.BackendServer;
import com.zenvonex.pavo.doctor.server.RegistRoutes;
import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.zenvonex.pavo.doctor.ui.regist.LoginActivity;
import com.zenvonex.pavo.doctor.utils.crypto.PasswordEncoder;

import org.robolectric.Robolectric;

/** Logs a doctor in through the app's own login screen, for any area's tests. */
public final class Login {
    private Login() {
    }

    /**
     * Stores the activated doctor doctor_li (phone 13800000001, password abc12345) on the server, then logs it in
     * through LoginActivity with the remember box ticked or not. Afterwards the server holds the session, GlobalVar
     * the user, and LoginActivity has started MainActivity (that start is checked and consumed).
     *
     * @return the stored doctor; its "pavoid" is what the app now sends in the pavoid header
     */
    public static JsonObject loginAs(BackendServer server, boolean remember) {
        String username = "doctor_li";
        String password = "abc12345";
        JsonObject doctor = RegistRoutes.addDoctor(server, username, "13800000001", PasswordEncoder.encode(password), true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(username);
        ((EditText) login.findViewById(R.id.login_pswd)).setText(password);
        ((CheckBox) login.findViewById(R.id.chx_save_pass)).setChecked(remember);
        login.findViewById(R.id.login_next).performClick();
        Backend.idleUntil(login::isFinishing);
        Screens.started(MainActivity.class);
        return doctor;
    }
}
