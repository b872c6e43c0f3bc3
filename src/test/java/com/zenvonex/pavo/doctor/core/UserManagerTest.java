package com.zenvonex.pavo.doctor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.preference.LoginPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The logged-in doctor survives a restart through the login prefs, in the slots the screens read. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void loggedInDoctorIsReadBackAfterRestart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The app keeps its context and singletons in statics, which outlive one test's Application.
        ReflectionHelpers.setStaticField(MyApplication.class, "appContext", context);
        GlobalVar.release();

        // As LoginResponseCallback fills it: activeStatus in userName, activeStep in activeStatus,
        // pavoid in doctorId, userId in name, username in userId, name in loginName.
        DoctorInfo doctor = new DoctorInfo();
        doctor.setUserName("2");
        doctor.setActiveStatus("0");
        doctor.setDoctorId("pavo-7");
        doctor.setName("1001");
        doctor.setUserId("zhang");
        doctor.setLoginName("张医生");
        GlobalVar.getInstance().setUserInfo(doctor);
        UserManager.getInstance().saveAccount(context, doctor);

        // The getUserInfo answer, as UserInfoCallback hands it on.
        JSONObject info = new JSONObject()
                .put("activeStatus", "3").put("activeStep", "1").put("auditStatus", "0")
                .put("name", "张三").put("hospName", "协和医院").put("canBePushed", "0");
        UserManager.getInstance().updateAccount(context, info);
        UserManager.getInstance().saveUserInfo(context, info);

        GlobalVar.release();
        DoctorInfo loaded = GlobalVar.getInstance().getUserInfo();
        assertTrue(UserManager.getInstance().isLoggedIn(context));
        assertEquals("pavo-7", loaded.getPavoId());
        assertEquals("1001", loaded.getName());
        assertEquals("3", loaded.getUserName());
        assertEquals("1", loaded.getActiveStatus());
        assertEquals("0", loaded.getActiveStep());
        assertEquals("张三", loaded.getLoginName());
        assertEquals("协和医院", loaded.getHospName());
        assertEquals("0", LoginPrefs.getInstance().getStringOrEmpty(context, "CAN_BE_PUSHED"));
    }
}
