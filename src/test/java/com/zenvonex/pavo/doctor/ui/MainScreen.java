package com.zenvonex.pavo.doctor.ui;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.testing.Screens;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Logs a doctor in and opens the main screen, as the tests of the main area need. */
final class MainScreen {
    private MainScreen() {
    }

    /** Logs an activated doctor in (the login screen starts the main screen: that start is consumed). */
    static JsonObject login(Backend backend, boolean remember) {
        JsonObject doctor = Login.loginAs(backend.server, "doctor_wang", "13900000002", "abc12345", remember);
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        return doctor;
    }

    static String pavoid(JsonObject doctor) {
        return doctor.get("pavoid").getAsString();
    }

    /** Opens the main screen and waits until the user info it asks for has been applied. */
    static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.idleUntil(() -> !main.requestingUserInfo && !main.created);
        settle();
        return main;
    }

    /** Lets posted work and layout passes run. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The next screen started, by class name. */
    static String next() {
        Intent intent = Screens.nextStarted();
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    static String status() {
        return GlobalVar.getInstance().getUserInfo().getUserName();
    }
}
