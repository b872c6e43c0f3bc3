package com.zenvonex.pavo.doctor.ui.regist;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.testing.Backend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the regist screens in these tests: type, tap, read toasts, follow started screens. */
final class Screens {
    private Screens() {
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void assertToast(int stringId) {
        assertEquals(RuntimeEnvironment.getApplication().getString(stringId), toast());
    }

    /** Idles until the app starts a screen (or answers), returning the intent; asserts its class. */
    static Intent started(Class<?> screen) {
        Intent[] next = new Intent[1];
        Backend.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Idles until the latest toast reads text (a server message). */
    static void awaitToast(String text) {
        Backend.idleUntil(() -> text.equals(toast()));
    }
}
