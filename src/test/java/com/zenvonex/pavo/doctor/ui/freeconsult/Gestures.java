package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.testing.Screens;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Log-in and finger gestures shared by the consultation and article screen tests. */
public final class Gestures {
    private Gestures() {
    }

    /** Logs doctor "doctor_li" in (the main screen it starts is consumed) and returns the stored doctor. */
    public static JsonObject login(Backend backend) {
        JsonObject doctor = Login.loginAs(backend.server, "doctor_li", "13900000009", "abc12345", true);
        Screens.nextStarted();
        return doctor;
    }

    /** A finger pull on a pull-to-refresh list from its middle: dy > 0 pulls down, dy < 0 pulls up. */
    public static void pull(View view, float dy) {
        drag(view, view.getHeight() / 2f, 0, dy);
    }

    /** A finger drag across the view from (its middle, y) by dx, dy: down, moves, up. */
    public static void drag(View view, float y, float dx, float dy) {
        float x = view.getWidth() / 2f;
        long time = SystemClock.uptimeMillis();
        float[][] points = {{x, y}, {x + dx / 4, y + dy / 4}, {x + dx, y + dy}, {x + dx, y + dy}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(time, time + i * 16, actions[i], points[i][0], points[i][1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** Lets posted work and layout passes run. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
