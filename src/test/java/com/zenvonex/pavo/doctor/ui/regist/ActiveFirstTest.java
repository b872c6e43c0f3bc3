/*
 * Walks through the first activation step of a doctor account with ActiveFirstActivity and the
 * screens it starts for picking area, hospital, department and a known doctor. Setup stores one
 * province, one city, two hospitals with one department each and one known doctor, then logs in.
 * The tests build each child screen from the intent the parent started and hand its finishing
 * result back with returnResult. A complete submission is expected to update the server's doctor
 * record and open ActiveSecondActivity; backing out confirms and goes to MainActivity.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.server.BackendServer;
import com.zenvonex.pavo.doctor.server.RegistRoutes;
import com.zenvonex.pavo.doctor.testing.Backend;
import com.zenvonex.pavo.doctor.testing.Login;
import com.zenvonex.pavo.doctor.ui.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.zenvonex.pavo.doctor.testing.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActiveFirstTest {
    @Rule
    public Backend backend = new Backend();
    private JsonObject doctor;

    @Before
    public void storeListsAndLogIn() {
        BackendServer s = backend.server;
        RegistRoutes.addGrade(s, "1", "主任医师");
        RegistRoutes.addGrade(s, "2", "副主任医师");
        RegistRoutes.addProvince(s, "P32", "江苏省");
        // The city code "315" is what the test location matches in the first test.
        RegistRoutes.addCity(s, "P32", "C320100", "南京市", "315");
        RegistRoutes.addHospital(s, "C320100", "H1", "江苏省人民医院");
        RegistRoutes.addHospital(s, "C320100", "H2", "鼓楼医院");
        RegistRoutes.addDepartment(s, "H1", "D1", "心内科");
        RegistRoutes.addDepartment(s, "H2", "D2", "骨科");
        // The known doctor points at grade "1", the city, H1 and D1, which the form is expected to
        // fill in once this doctor is chosen.
        RegistRoutes.addKnownDoctor(s, "R9", "张三", "1", "C320100", "H1", "D1");
        doctor = Login.loginAs(s, false);
    }

    /** Taps a row of a list once its rows arrived. */
    private static void tapRow(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        // Lists fill asynchronously, so tapping waits until the row at that position exists.
        Backend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(null, position, position);
    }

    /** Taps the row that closes a choosing screen. */
    private static Activity pickRow(Activity screen, int listId, int position) {
        tapRow(screen, listId, position);
        // The chosen row closes the screen; the screen is returned so its result can be handed to
        // the parent.
        Backend.idleUntil(screen::isFinishing);
        return screen;
    }

    /**
     * Looks through the panel's direct children only and returns null when no TextView has exactly
     * that text; contentEquals compares against the CharSequence from getText.
     */
    private static View row(ViewGroup panel, String text) {
        for (int i = 0; i < panel.getChildCount(); i++) {
            View v = panel.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void locatedAreaKnownDoctorAndGradeAreSubmittedThenStepTwoOpens() {
        BDLocation here = new BDLocation();
        here.setCityCode("315");
        // Because the located city code matches the stored city, the area shows the city name
        // without any choosing.
        LocationClient.setTestLocation(here);
        ActiveFirstActivity a = Robolectric.buildActivity(ActiveFirstActivity.class).setup().get();
        ViewGroup grades = a.findViewById(R.id.ll_doct_title_content);
        Backend.idleUntil(() -> row(grades, "副主任医师") != null && text(a, R.id.tv_area_content).equals("南京市"));
        tap(a, R.id.bt_search_hospt);
        // The hospital screen opened for the located area is expected to list both hospitals of
        // that city.
        ListView located = Robolectric.buildActivity(ActiveChooseHosptActivity.class,
                started(ActiveChooseHosptActivity.class)).setup().get().findViewById(R.id.lv_left);
        Backend.idleUntil(() -> located.getAdapter().getCount() == 2);
        // Next refuses to continue while the name is empty and shows the hint toast.
        tap(a, R.id.bt_next);
        assertToast(R.string.please_input_doct_name);

        type(a, R.id.et_name, "张");
        tap(a, R.id.ll_search_doct);
        Intent search = started(ActiveSelectDoctActivity.class);
        // Choosing the known doctor fills name, hospital, department, full area and grade from its
        // record, replacing the located area text.
        returnResult(a, search, pickRow(Robolectric.buildActivity(ActiveSelectDoctActivity.class, search)
                .setup().get(), R.id.lv_select_doct, 0));
        assertEquals("张三", text(a, R.id.et_name));
        assertEquals("江苏省人民医院", text(a, R.id.et_hospt));
        assertEquals("心内科", text(a, R.id.et_depart));
        assertEquals("江苏省南京市", text(a, R.id.tv_area_content));
        assertEquals("主任医师", text(a, R.id.tv_title_content));

        // Changing the grade to the second row makes the submitted grade "2".
        tap(a, R.id.rl_title_content);
        row(grades, "副主任医师").performClick();
        assertEquals("副主任医师", text(a, R.id.tv_title_content));
        tap(a, R.id.bt_next);
        assertToast(R.string.please_input_doct_etextension);
        type(a, R.id.et_extension, "8021");
        tap(a, R.id.bt_next);
        started(ActiveSecondActivity.class);
        // The submission wrote these fields to the logged-in doctor's server record; activeStep
        // becomes "1".
        assertEquals("张三", doctor.get("name").getAsString());
        assertEquals("R9", doctor.get("regDoctorId").getAsString());
        assertEquals("2", doctor.get("grade").getAsString());
        assertEquals("副主任医师", doctor.get("gradeText").getAsString());
        assertEquals("C320100", doctor.get("areaId").getAsString());
        assertEquals("D1", doctor.get("deptId").getAsString());
        assertEquals("8021", doctor.get("telExt").getAsString());
        assertEquals("1", doctor.get("activeStep").getAsString());
        assertEquals("张三", GlobalVar.getInstance().getUserInfo().getLoginName());
    }

    @Test
    public void areaHospitalAndDepartmentAreChosenOrSearched() {
        ActiveFirstActivity a = Robolectric.buildActivity(ActiveFirstActivity.class).setup().get();
        tap(a, R.id.rl_area);
        Intent chooseArea = started(ActiveChooseAreaActivity.class);
        ActiveChooseAreaActivity areas = Robolectric.buildActivity(ActiveChooseAreaActivity.class, chooseArea)
                .setup().get();
        tapRow(areas, R.id.lv_left, 0);
        // Row 0 on the left picks the province; row 1 on the right is expected to select the city.
        returnResult(a, chooseArea, pickRow(areas, R.id.lv_right, 1));
        assertEquals("江苏省南京市", text(a, R.id.tv_area_content));

        tap(a, R.id.bt_search_hospt);
        Intent chooseHospt = started(ActiveChooseHosptActivity.class);
        // The chosen area reaches the hospital screen as the key_areaid extra.
        assertEquals("C320100", chooseHospt.getStringExtra("key_areaid"));
        ActiveChooseHosptActivity hospitals = Robolectric.buildActivity(ActiveChooseHosptActivity.class,
                chooseHospt).setup().get();
        tapRow(hospitals, R.id.lv_left, 0);
        returnResult(a, chooseHospt, pickRow(hospitals, R.id.lv_right, 0));
        assertEquals("江苏省人民医院", text(a, R.id.et_hospt));
        // Picking the hospital row also fills in its department.
        assertEquals("心内科", text(a, R.id.et_depart));

        hospitals = Robolectric.buildActivity(ActiveChooseHosptActivity.class, chooseHospt).setup().get();
        // btn_right leads to the hospital search screen.
        assertTrue(hospitals.findViewById(R.id.btn_right).isShown());
        tap(hospitals, R.id.btn_right);
        ActiveSearchHosptActivity search = Robolectric.buildActivity(ActiveSearchHosptActivity.class,
                started(ActiveSearchHosptActivity.class)).setup().get();
        KeyEvent enter = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        // Enter with an empty query only shows a toast.
        search.findViewById(R.id.et_search).dispatchKeyEvent(enter);
        assertToast(R.string.register_search_please_Enter);
        type(search, R.id.et_search, "鼓楼");
        search.findViewById(R.id.et_search).dispatchKeyEvent(enter);
        tapRow(search, R.id.lv_left, 0);
        pickRow(search, R.id.lv_right, 0);
        // The search screen returns by starting ActiveFirstActivity again, so the values are
        // checked on the new instance, and the area chosen earlier is still expected.
        ActiveFirstActivity back = Robolectric.buildActivity(ActiveFirstActivity.class,
                started(ActiveFirstActivity.class)).setup().get();
        assertEquals("鼓楼医院", text(back, R.id.et_hospt));
        assertEquals("骨科", text(back, R.id.et_depart));
        assertEquals("江苏省南京市", text(back, R.id.tv_area_content));
    }

    @Test
    public void skippingActivationGoesToTheMainScreen() {
        ActiveFirstActivity a = Robolectric.buildActivity(ActiveFirstActivity.class).setup().get();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Confirming the back-key dialog skips activation, starts MainActivity and finishes this
        // screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        started(MainActivity.class);
        assertEquals(true, a.isFinishing());
    }
}
