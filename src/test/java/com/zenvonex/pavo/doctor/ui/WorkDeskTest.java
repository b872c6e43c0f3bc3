/*
 * Robolectric tests of the work desk tab. They seed reservations, services and doctor fields on
 * the fake server, open MainActivity and read MainTransactionFragment fields such as
 * transactionItems, dayNumbers and the date texts. They wait with Backend.idleUntil because each
 * load answers asynchronously. Dates are built from the today field through day and toDate, so the
 * calendar test uses days of the current month on any run date, and cell finds a day's calendar
 * cell by its Integer tag.
 */
package com.zenvonex.pavo.doctor.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.server.IncomeRoutes;
import com.zenvonex.pavo.doctor.server.MainRoutes;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.testing.Screens;
import com.zenvonex.pavo.doctor.ui.center.ServiceSettingActivity;
import com.zenvonex.pavo.doctor.ui.extension.ExtensionQRCodeActivity;
import com.zenvonex.pavo.doctor.ui.extraResource.ExtraResourceActivity;
import com.zenvonex.pavo.doctor.ui.extraResource.ExtraResourceDetailActivity;
import com.zenvonex.pavo.doctor.ui.myorder.MyOrderActivity;
import com.zenvonex.pavo.doctor.ui.regist.ActiveFirstActivity;
import com.zenvonex.pavo.doctor.utils.DateUtils;
import com.zenvonex.pavo.doctor.view.calendar.CalendarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The work desk tab (MainTransactionFragment). */
@RunWith(RobolectricTestRunner.class)
public class WorkDeskTest {

    /**
     * A new Backend per test instance keeps seeded services and reservations separate between
     * tests.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * The test's reference day; toDate clones it, so it is never changed.
     */
    private final Calendar today = Calendar.getInstance();

    /**
     * Formats a day of today's month with DateUtils style 3, the date part that reservation times
     * are built from, for example day(5) + " 08:00".
     */
    private String day(int dayOfMonth) {
        return DateUtils.formatDate(toDate(dayOfMonth), 3);
    }

    /**
     * Returns 0 when no drawable is set, so polling lambdas can compare ids without null checks.
     */
    private static int drawable(ImageView image) {
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** The calendar's cell of a day of the shown month. */
    private static View cell(View view, int dayOfMonth) {
        if (view instanceof TextView && Integer.valueOf(dayOfMonth).equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cell(((ViewGroup) view).getChildAt(i), dayOfMonth);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theCalendarMarksTheMonthsDaysAndATappedDayListsItsServices() {
        String pavoid = Login.loginAs(backend.server, true).get("pavoid").getAsString();
        // Picks three distinct days: today, another day (1, or 2 when today is 1) and an empty day
        // (3, or 4 when 3 is taken). For example, today 3 gives other 1 and empty 4. All are 4 or
        // lower, so they exist in every month.
        int todayNo = today.get(Calendar.DAY_OF_MONTH);
        int otherNo = todayNo == 1 ? 2 : 1;
        int emptyNo = todayNo == 3 || otherNo == 3 ? 4 : 3;
        IncomeRoutes.addReservation(backend.server, pavoid, "王五", "协和医院", day(todayNo) + " 08:00", 2);
        // The extra reservation's id is kept so the later wait and the detail extra can identify
        // it.
        String extra = IncomeRoutes.addExtraReservation(backend.server, pavoid, "赵六", "协和医院", day(otherNo) + " 10:00", 1)
                .get("extraResourceId").getAsString();

        MainActivity main = Screens.open(MainActivity.class);
        MainTransactionFragment desk = main.transactionFragment;
        // The first load lists only today's reservation, not the one on the other day.
        Backend.idleUntil(() -> desk.transactionItems.size() == 1);
        // The header must match the first six characters of today formatted with DateUtils style
        // 0.
        assertEquals(DateUtils.formatDate(today.getTime(), 0).substring(0, 6), desk.currentDateText.getText().toString());
        assertEquals(main.getString(R.string.today), desk.afterDayText.getText().toString());
        assertEquals("王五", desk.transactionItems.get(0).getPatientName());
        // dayNumbers holds the days that have entries, so both seeded days must be in it.
        assertTrue(desk.dayNumbers.contains(todayNo) && desk.dayNumbers.contains(otherNo));

        main.findViewById(R.id.transaction_current_date_rl).performClick();
        // isCalendarShown is static, so it is read through the class, not the fragment.
        assertTrue(MainTransactionFragment.isCalendarShown());
        CalendarView calendar = (CalendarView) main.findViewById(R.id.transaction_calendar);
        cell(calendar, otherNo).performClick();
        // Picking a day reloads the list; the wait ends only when its single item is the extra
        // reservation.
        Backend.idleUntil(() -> desk.transactionItems.size() == 1 && extra.equals(desk.transactionItems.get(0).getTransactionRecordId()));
        // Choosing a day closes the calendar and moves the header to that day.
        assertTrue(!MainTransactionFragment.isCalendarShown());
        assertEquals(DateUtils.formatDate(toDate(otherNo), 0).substring(0, 6), desk.currentDateText.getText().toString());

        ListView list = (ListView) main.findViewById(R.id.transaction_listview);
        list.performItemClick(null, 0, 0);
        // Row 0 opens the extra-resource detail, carrying the record id seeded above.
        assertEquals(extra, Screens.started(ExtraResourceDetailActivity.class).getStringExtra("recordId"));

        main.findViewById(R.id.transaction_current_date_rl).performClick();
        // A day with nothing seeded must leave the list empty and show the no-content view.
        cell(calendar, emptyNo).performClick();
        Backend.idleUntilAnswered();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.transaction_no_content).getVisibility());
    }

    private Date toDate(int dayOfMonth) {
        // Cloning keeps today unchanged; setting DAY_OF_MONTH keeps its month and year.
        Calendar c = (Calendar) today.clone();
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        return c.getTime();
    }

    @Test
    public void entriesOpenTheirScreensByTheServiceSwitchesAndClearTheUnreadCount() {
        String pavoid = Login.loginAs(backend.server, true).get("pavoid").getAsString();
        // The registration record is kept because the test later expects its unReadServiceNum to
        // be reset to 0 on the server.
        JsonObject registration = MainRoutes.addService(backend.server, pavoid, 1, "registration", 1, 2);
        MainRoutes.addService(backend.server, pavoid, 2, "extraResource", 1, 0);
        // The test expects this freeConsultation record to be treated as closed.
        MainRoutes.addService(backend.server, pavoid, 3, "freeConsultation", 0, 0);

        MainActivity main = Screens.open(MainActivity.class);
        ImageView reservationIcon = (ImageView) main.findViewById(R.id.transaction_reservation_img);
        // The red icon appears only after the services answer arrives, so the test waits for it.
        Backend.idleUntil(() -> drawable(reservationIcon) == R.drawable.icon_reservation_red);

        main.findViewById(R.id.transaction_reservation).performClick();
        Screens.started(MyOrderActivity.class);
        // Opening the reservations clears the unread count, both in the icon and on the server
        // record.
        Backend.idleUntil(() -> drawable(reservationIcon) == R.drawable.icon_reservation);
        assertEquals(0, registration.get("unReadServiceNum").getAsInt());

        main.findViewById(R.id.transaction_extra_resource).performClick();
        Screens.started(ExtraResourceActivity.class);

        main.findViewById(R.id.transaction_free_consultation).performClick();
        // A closed service shows the service-closed toast and then leads to the service settings.
        assertEquals(main.getString(R.string.service_close), ShadowToast.getTextOfLatestToast());
        Screens.started(ServiceSettingActivity.class);
    }

    @Test
    public void entriesOfADoctorNotYetActivatedLeadToTheActivationSteps() {
        JsonObject doctor = Login.loginAs(backend.server, true);
        doctor.addProperty("activeStatus", "2");
        doctor.addProperty("activeStep", "0");

        MainActivity main = Screens.open(MainActivity.class);
        // With activeStep "0" the banner shows the first-step-undone text.
        assertEquals(main.getString(R.string.active_first_undone),
                ((TextView) main.findViewById(R.id.transaction_active_status)).getText().toString());

        main.findViewById(R.id.transaction_reservation).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.active_first_undone), shadowOf(dialog).getMessage().toString());
        // Confirming the dialog starts the first activation step.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent first = Screens.started(ActiveFirstActivity.class);
        // The test expects the doctor_id extra to carry the name from GlobalVar's user info.
        assertEquals(GlobalVar.getInstance().getUserInfo().getName(), first.getStringExtra("doctor_id"));

        // The certificates were sent: the next user info says "verifying".
        doctor.addProperty("activeStatus", "3");
        // Switching tabs and waiting for the answer makes the app fetch the doctor again, now with
        // activeStatus "3".
        main.findViewById(R.id.rb_my_account).performClick();
        Backend.idleUntilAnswered();
        main.findViewById(R.id.transaction_extra_resource).performClick();
        assertEquals(main.getString(R.string.active_verifying), ShadowToast.getTextOfLatestToast());
        // While verification is pending, the entry shows a toast and starts nothing.
        assertEquals(null, Screens.nextStarted(300));
    }

    @Test
    public void theQrCodeButtonOfADoctorWithACardShowsTheDoctorsCodeAndReferralCode() {
        JsonObject doctor = Login.loginAs(backend.server, true);
        doctor.addProperty("xcode2", "http://backend.healthcare.example/doctor/qr/77");
        doctor.addProperty("myReferralCode", "R8899");
        doctor.addProperty("hasMadeCard", "1");

        MainActivity main = Screens.open(MainActivity.class);
        // The banner is hidden once a card exists; the QR button stays.
        assertEquals(View.GONE, main.findViewById(R.id.transaction_active).getVisibility());
        assertTrue(main.findViewById(R.id.transaction_qrcode).isShown());
        main.findViewById(R.id.transaction_qrcode).performClick();
        // The started intent carries the xcode2 value as qr_code_info.
        Intent intent = Screens.nextStarted();
        assertEquals("http://backend.healthcare.example/doctor/qr/77", intent.getStringExtra("qr_code_info"));

        // Screens.start launches the recorded intent so the QR screen itself can be checked.
        ExtensionQRCodeActivity qr = (ExtensionQRCodeActivity) Screens.start(intent);
        assertEquals("R8899", ((TextView) qr.findViewById(R.id.tv_referral_code)).getText().toString());
        ImageView code = (ImageView) qr.findViewById(R.id.iv_qr_code);
        assertEquals(View.VISIBLE, code.getVisibility());
        // A non-null bitmap shows that a code image was rendered into the view.
        assertNotNull(((BitmapDrawable) code.getDrawable()).getBitmap());
    }
}
