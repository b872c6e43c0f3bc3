/*
 * Drives the service settings screen: it turns on extra bookings with a count and convenient
 * weekdays, switches two services and picks a voice price, then saves. The test reads back the
 * five service records and the price the backend stored, and checks that the work desk now opens
 * the entries that were switched on. Finally it reopens the screen to confirm the saved values
 * come back from the backend.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.testing.Screens;
import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.zenvonex.pavo.doctor.ui.extraResource.ExtraResourceActivity;
import com.zenvonex.pavo.doctor.ui.freeconsult.ConsultListActivity;
import com.zenvonex.pavo.doctor.view.TitleBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.zenvonex.pavo.doctor.testing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServiceSettingActivityTest {
    @Rule
    public Backend backend = new Backend();

    private ServiceSettingActivity open() {
        ServiceSettingActivity a = Robolectric.buildActivity(ServiceSettingActivity.class).setup().get();
        // The screen counts as loaded once this price text from the backend is shown, so edits are
        // never overwritten by a late load.
        Backend.idleUntil(() -> "20元/10分钟".equals(text(a, R.id.tv_phone_two)));
        return a;
    }

    /**
     * Sends a down and then an up event at (1, 1), both with time zero, in place of performClick
     * for the rows that need a touch.
     */
    private static void touch(View row) {
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void switchesPricesAndExtraBookingsAreKeptAndTheDeskFollows() {
        JsonObject doctor = Login.loginAs(backend.server, false);
        ServiceSettingActivity a = open();
        assertEquals("10元/3次", text(a, R.id.tv_tuwen_one));

        tap(a, R.id.ll_reservatio_plus);
        View save = ((TitleBar) a.findViewById(R.id.titleBar)).getRightButton();
        save.performClick();
        // With extra bookings on and the count empty, saving is refused with this toast.
        awaitToast(R.string.service_lock_reset_limit_no_empty);
        type(a, R.id.et_set_plus_number, "5");
        tap(a, R.id.rl_set_convenient_time);
        touch(a.findViewById(R.id.rl_convenient_time_mon));
        touch(a.findViewById(R.id.rl_convenient_time_wed));
        touch(a.findViewById(R.id.ll_convenient_time_ok));
        // The chosen weekdays are joined with "、" in the order of the days.
        assertEquals("周一、周三", text(a, R.id.tv_doct_convenient_time));
        tap(a, R.id.ll_free_consultation);
        tap(a, R.id.ll_voice_consultation);
        tap(a, R.id.lay_voice_price_item_three);
        save.performClick();
        Backend.idleUntil(a::isFinishing);

        // The backend holds five service records per doctor under the doctor's pavoid; after
        // saving, the first has status 1 and the third status 0.
        List<JsonObject> services = backend.server.store.services.get(doctor.get("pavoid").getAsString());
        assertEquals(5, services.size());
        assertEquals(1, services.get(0).get("serviceStatus").getAsInt());
        assertEquals(0, services.get(2).get("serviceStatus").getAsInt());
        // The voice price picked from the third item is stored as 30 under the price key "2".
        assertEquals(30, doctor.getAsJsonObject("servicePrices").get("2").getAsInt());
        // The work desk opens the entries now switched on.
        MainActivity desk = Screens.open(MainActivity.class);
        desk.findViewById(R.id.transaction_free_consultation).performClick();
        started(ConsultListActivity.class);
        desk.findViewById(R.id.transaction_extra_resource).performClick();
        started(ExtraResourceActivity.class);

        ServiceSettingActivity again = open();
        // The reopened screen shows the saved count, weekdays and voice price panel, all loaded
        // again from the backend.
        assertEquals("5", text(again, R.id.et_set_plus_number));
        assertEquals("周一、周三", text(again, R.id.tv_doct_convenient_time));
        assertTrue(again.findViewById(R.id.lay_voice_price_set).isShown());
    }
}
