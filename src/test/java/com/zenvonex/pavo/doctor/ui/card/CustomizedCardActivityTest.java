/*
 * Runs the customized-card flow under Robolectric against the test backend. A doctor whose record
 * says no card has been made opens the card screen from the work desk's banner. The form is
 * submitted first with fields missing or wrong, then with valid values, and the test checks what
 * the backend stored. Each refused submit is checked against the first field still failing, so the
 * order of the steps follows the screen's own order of checks. The desk is then cycled through
 * stop and resume so it reloads the user info and hides the banner.
 */
package com.zenvonex.pavo.doctor.ui.card;

import android.view.View;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.testing.Screens;
import com.zenvonex.pavo.doctor.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.zenvonex.pavo.doctor.testing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CustomizedCardActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void cardAddressIsCheckedAndSaved() {
        JsonObject doctor = Login.loginAs(backend.server, false);
        // With hasMadeCard at "0" the desk offers the card; a successful save is expected to turn
        // it into "1".
        doctor.addProperty("hasMadeCard", "0");
        // The work desk's banner offers the card.
        ActivityController<MainActivity> desk = Robolectric.buildActivity(MainActivity.class).setup();
        // The click has to wait for pending backend answers, because the banner follows the user
        // info the desk loads.
        Backend.idleUntilAnswered();
        desk.get().findViewById(R.id.transaction_active).performClick();
        CustomizedCardActivity a = (CustomizedCardActivity) Screens.start(started(CustomizedCardActivity.class));
        tap(a, R.id.bt_card_custom_submit);
        awaitToast(R.string.please_enter_your_name);
        type(a, R.id.et_card_custom_name, "李医生");
        // The name is now filled, so this phone with letters in it makes the number-only check the
        // first one to fail.
        type(a, R.id.et_card_custom_phone, "1380000abcd");
        tap(a, R.id.bt_card_custom_submit);
        awaitToast(R.string.your_phone_can_only_be_number);
        type(a, R.id.et_card_custom_phone, "13800000009");
        tap(a, R.id.bt_card_custom_submit);
        awaitToast(R.string.please_enter_your_addres);
        // None of the three refused submits reached the backend, so the record has no card object
        // yet.
        assertFalse(doctor.has("card"));

        type(a, R.id.et_card_custom_address, "北京市海淀区一号");
        tap(a, R.id.bt_card_custom_submit);
        // A valid submit asks for confirmation first; the card is saved and the success toast
        // shown only after it is confirmed.
        confirm();
        awaitToast(R.string.active_custom_card_success);
        assertEquals("北京市海淀区一号", doctor.getAsJsonObject("card").get("address").getAsString());
        assertEquals("13800000009", doctor.getAsJsonObject("card").get("phone").getAsString());
        // The same save marks the doctor as having made a card, and the desk's banner reads that
        // flag when it reloads.
        assertEquals("1", doctor.get("hasMadeCard").getAsString());

        // Back on the work desk, which asks for the user info again, the banner no longer offers the card.
        desk.pause().stop().restart().start().resume();
        Backend.idleUntilAnswered();
        assertEquals(View.GONE, desk.get().findViewById(R.id.transaction_active).getVisibility());
    }
}
