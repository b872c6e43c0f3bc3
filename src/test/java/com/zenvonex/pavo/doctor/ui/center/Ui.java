package com.zenvonex.pavo.doctor.ui.center;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.testing.Backend;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the account centre's screens in these tests: type, tap, confirm, read toasts and started screens. */
public final class Ui {
    private Ui() {
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view, then lets the main looper run (butterknife's listeners take one tap per frame). */
    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the positive button of the dialog on screen. */
    public static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Idles until the latest toast reads the string (shown at once or after the server's answer). */
    public static void awaitToast(int stringId) {
        awaitToast(string(stringId));
    }

    public static void awaitToast(String text) {
        Backend.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Idles until the app starts a screen; asserts its class. */
    public static Intent started(Class<?> screen) {
        Intent[] next = new Intent[1];
        Backend.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}
