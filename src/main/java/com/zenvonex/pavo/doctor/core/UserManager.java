/*
 * Keeps the logged-in doctor's account in two places: the DoctorInfo held in memory by GlobalVar,
 * and the login SharedPreferences, while the service flags go to the app SharedPreferences.
 * loadAccount builds a DoctorInfo from the stored keys, and saveAccount wipes those keys and
 * writes them all again. updateAccount and saveUserInfo refresh the same subset from a server
 * JSON, one in memory and the other on disk, so both are needed to keep the two copies in step.
 * logout clears the login preferences and drops the user in memory, and gotoLogin and
 * gotoLoginWithTip start LoginActivity. Every method reads GlobalVar or the preferences on each
 * call and caches nothing in the singleton.
 */
package com.zenvonex.pavo.doctor.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.entity.ServicesSetting;
import com.zenvonex.pavo.doctor.preference.AppPrefs;
import com.zenvonex.pavo.doctor.preference.LoginPrefs;
import com.zenvonex.pavo.doctor.ui.regist.LoginActivity;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONObject;

/**
 * Its only instance field is the singleton reference itself, so all account state lives in
 * GlobalVar and the preferences, not here.
 */
public class UserManager {
    /**
     * Volatile so that, under double-checked locking, a thread that sees a non-null reference also
     * sees a fully built object.
     */
    private static volatile UserManager instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private UserManager() {
    }

    /**
     * 获取实例(双重检查确保线程安全)
     *
     * @return
     */
    public static UserManager getInstance() {
        // The first check skips locking once the instance exists, which keeps later calls cheap.
        if (instance == null) {
            synchronized (UserManager.class) {
                // The second check, made under the lock, stops two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * 清除实例
     */
    public synchronized static void clearInstance() {
        // The next getInstance call creates a fresh object, and because this class holds no other
        // state, GlobalVar and the stored preferences stay as they were.
        if (instance != null) {
            instance = null;
        }
    }

    public boolean isLoggedIn(Context context) {
        // A user counts as logged in only when one is held and its userId is non-empty, so a
        // DoctorInfo loaded with no stored USER_ID (which gives "") counts as logged out.
        return GlobalVar.getInstance().getUserInfo() != null && !TextUtils.isEmpty(GlobalVar.getInstance().getUserInfo().getUserId());
    }

    public boolean isAuditPassed(Context context) {
        // The user info and its extraFlag must be non-null, or a NullPointerException is thrown;
        // only the exact string "1" returns true, and "0" or "" return false.
        return GlobalVar.getInstance().getUserInfo().getExtraFlag().equals("1");
    }

    /**
     * 从SP中读取账户信息
     *
     * @return
     */
    public DoctorInfo loadAccount(Context context) {
        LogUtils.debug("UserManager.getAccountFromSP().");
        // Reads only the login preferences and does not set GlobalVar, so the caller decides
        // whether the result becomes the current user.
        DoctorInfo doctor = new DoctorInfo();

        SharedPreferences prefs = LoginPrefs.getInstance().getPrefs(context);
        // Each key defaults to "", so after logout or on first launch every field is "" rather
        // than null.
        String pavoId = prefs.getString("PAVOID", "");
        String voip = prefs.getString("VOIP", "");
        String voPass = prefs.getString("VOPASS", "");
        String phone = prefs.getString("PHONE", "");
        String loginName = prefs.getString("LOGIN_NAME", "");
        String name = prefs.getString("NAME", "");
        String userId = prefs.getString("USER_ID", "");
        String userName = prefs.getString("USER_NAME", "");
        String activeStatus = prefs.getString("ACTIVE_STATUS", "");
        String activeStep = prefs.getString("ACTIVE_STEP", "");
        // Neither saveAccount nor saveUserInfo writes AUDIT_STATUS, and saveAccount clears all
        // keys first, so after saveAccount this loads as "" unless some other code stores it.
        String auditStatus = prefs.getString("AUDIT_STATUS", "");
        String areaId = prefs.getString("AREA_ID", "");
        String hospId = prefs.getString("HOSP_ID", "");
        String hospName = prefs.getString("HOSP_NAME", "");
        String deptId = prefs.getString("DEPT_ID", "");
        String deptName = prefs.getString("DEPT_NAME", "");
        String grade = prefs.getString("GRADE", "");
        String gradeText = prefs.getString("GRADE_TEXT", "");
        String telExt = prefs.getString("TEL_EXT", "");
        String doctorHeadImage = prefs.getString("DOCTOR_HEAD_IMAGE", "");
        String doctorDesc = prefs.getString("DOCTOR_DESC", "");
        String specialtyDesc = prefs.getString("SPECIALTY_DESC", "");
        String myReferralCode = prefs.getString("MY_REFERRAL_CODE", "");
        String qrcodeInfo = prefs.getString("QRCODE_INFO", "");
        String hasMadeCard = prefs.getString("HAS_MADE_CARD", "");
        String flowerCount = prefs.getString("FLOWER_COUNT", "");
        String hasNewMessage = prefs.getString("HAS_NEW_MESSAGE", "");
        String canBePushed = prefs.getString("CAN_BE_PUSHED", "");

        // The keys match those saveAccount writes, so a save followed by a load gives the same
        // value in every field saveAccount stores.
        doctor.setPavoId(pavoId);
        doctor.setVoip(voip);
        doctor.setVoPass(voPass);
        doctor.setPhone(phone);
        doctor.setLoginName(loginName);
        doctor.setName(name);
        doctor.setUserId(userId);
        doctor.setUserName(userName);
        doctor.setActiveStatus(activeStatus);
        doctor.setActiveStep(activeStep);
        doctor.setAuditStatus(auditStatus);
        doctor.setAreaId(areaId);
        doctor.setHospId(hospId);
        doctor.setHospName(hospName);
        doctor.setDeptId(deptId);
        doctor.setDeptName(deptName);
        doctor.setGrade(grade);
        doctor.setGradeText(gradeText);
        doctor.setTelExt(telExt);
        doctor.setHeadImage(doctorHeadImage);
        doctor.setDesc(doctorDesc);
        doctor.setSpecialtyDesc(specialtyDesc);
        doctor.setReferralCode(myReferralCode);
        doctor.setQrcodeInfo(qrcodeInfo);
        doctor.setHasMadeCard(hasMadeCard);
        doctor.setFlowerCount(flowerCount);
        doctor.setHasNewMessage(hasNewMessage);
        doctor.setCanBePushed(canBePushed);
        return doctor;
    }

    public void updateAccount(Context context, JSONObject userJson) {
        // Changes memory only, so call saveUserInfo to persist. The user info must be non-null.
        // Identity fields (pavoId, voip, voPass, phone, userId) keep their values. A key missing
        // from the JSON sets its field to "" through optString, and "xcode2" fills the QR code
        // info. The slots follow the login answer (LoginResponseCallback): activeStatus is kept
        // in userName, activeStep in activeStatus, auditStatus in activeStep, name in loginName.
        DoctorInfo doctorInfo = GlobalVar.getInstance().getUserInfo();
        doctorInfo.setUserName(userJson.optString("activeStatus"));
        doctorInfo.setActiveStatus(userJson.optString("activeStep"));
        doctorInfo.setActiveStep(userJson.optString("auditStatus"));
        doctorInfo.setAreaId(userJson.optString("areaId"));
        doctorInfo.setDeptId(userJson.optString("deptId"));
        doctorInfo.setDeptName(userJson.optString("deptName"));
        doctorInfo.setDesc(userJson.optString("doctorDesc"));
        doctorInfo.setHeadImage(userJson.optString("doctorHeadImage"));
        doctorInfo.setFlowerCount(userJson.optString("flowerCount"));
        doctorInfo.setGrade(userJson.optString("grade"));
        doctorInfo.setGradeText(userJson.optString("gradeText"));
        doctorInfo.setHasMadeCard(userJson.optString("hasMadeCard"));
        doctorInfo.setHasNewMessage(userJson.optString("hasNewMessage"));
        doctorInfo.setHospId(userJson.optString("hospId"));
        doctorInfo.setHospName(userJson.optString("hospName"));
        doctorInfo.setReferralCode(userJson.optString("myReferralCode"));
        doctorInfo.setLoginName(userJson.optString("name"));
        doctorInfo.setSpecialtyDesc(userJson.optString("specialtyDesc"));
        doctorInfo.setTelExt(userJson.optString("telExt"));
        doctorInfo.setQrcodeInfo(userJson.optString("xcode2"));
        doctorInfo.setCanBePushed(userJson.optString("canBePushed"));
    }

    /**
     * 更新账号在SP中的信息
     *
     * @param userJson
     * @return
     */
    public boolean saveUserInfo(Context context, JSONObject userJson) {
        // Writes the same subset of fields as updateAccount, under the keys of the same slots
        // (see saveAccount), so identity keys already in the preferences survive. Returns the
        // commit result. When userJson is null, or any exception is caught, nothing is reported
        // and true is returned.
        LogUtils.debug("UserManager.updateUserInfoToSP().");
        if (userJson != null) {
            try {
                // 需要更新的字段：
                return LoginPrefs.getInstance().getPrefs(context).edit()
                        .putString("USER_NAME", userJson.optString("activeStatus"))
                        .putString("ACTIVE_STATUS", userJson.optString("activeStep"))
                        .putString("AREA_ID", userJson.optString("areaId"))
                        .putString("ACTIVE_STEP", userJson.optString("auditStatus"))
                        .putString("DEPT_ID", userJson.optString("deptId"))
                        .putString("DEPT_NAME", userJson.optString("deptName"))
                        .putString("DOCTOR_DESC", userJson.optString("doctorDesc"))
                        .putString("DOCTOR_HEAD_IMAGE", userJson.optString("doctorHeadImage"))
                        .putString("FLOWER_COUNT", userJson.optString("flowerCount"))
                        .putString("GRADE", userJson.optString("grade"))
                        .putString("GRADE_TEXT", userJson.optString("gradeText"))
                        .putString("HAS_MADE_CARD", userJson.optString("hasMadeCard"))
                        .putString("HAS_NEW_MESSAGE", userJson.optString("hasNewMessage"))
                        .putString("HOSP_ID", userJson.optString("hospId"))
                        .putString("HOSP_NAME", userJson.optString("hospName"))
                        .putString("MY_REFERRAL_CODE", userJson.optString("myReferralCode"))
                        .putString("LOGIN_NAME", userJson.optString("name"))
                        .putString("SPECIALTY_DESC", userJson.optString("specialtyDesc"))
                        .putString("TEL_EXT", userJson.optString("telExt"))
                        .putString("QRCODE_INFO", userJson.optString("xcode2"))
                        .putString("CAN_BE_PUSHED", userJson.optString("canBePushed"))
                        .commit();

            } catch (Exception e) {
            }
        }
        return true;
    }

    /**
     * 保存账户信息到SP中
     *
     * @param doctor
     * @return
     */
    public boolean saveAccount(Context context, DoctorInfo doctor) {
        LogUtils.debug("UserManager.saveAccountToSP().");
        // A null doctor writes nothing and still returns true.
        if (doctor != null) {
            SharedPreferences sp = LoginPrefs.getInstance().getPrefs(context);
            // The clear is committed on its own before the new values, so any key outside the set
            // below, AUDIT_STATUS included, is removed and does not survive into the next
            // loadAccount.
            sp.edit().clear().commit();// 清除之前所有SP

            // 保存SharedPreference
            sp.edit().putString("PAVOID", doctor.getPavoId())
                    .putString("VOIP", doctor.getVoip())
                    .putString("VOPASS", doctor.getVoPass())
                    .putString("PHONE", doctor.getPhone())
                    .putString("LOGIN_NAME", doctor.getLoginName())
                    .putString("NAME", doctor.getName())
                    .putString("USER_ID", doctor.getUserId())
                    .putString("USER_NAME", doctor.getUserName())
                    .putString("ACTIVE_STATUS", doctor.getActiveStatus())
                    .putString("ACTIVE_STEP", doctor.getActiveStep())
                    .putString("AREA_ID", doctor.getAreaId())
                    .putString("HOSP_ID", doctor.getHospId())
                    .putString("HOSP_NAME", doctor.getHospName())
                    .putString("DEPT_ID", doctor.getDeptId())
                    .putString("DEPT_NAME", doctor.getDeptName())
                    .putString("GRADE", doctor.getGrade())
                    .putString("GRADE_TEXT", doctor.getGradeText())
                    .putString("TEL_EXT", doctor.getTelExt())
                    .putString("DOCTOR_HEAD_IMAGE", doctor.getHeadImage())
                    .putString("DOCTOR_DESC", doctor.getDesc())
                    .putString("SPECIALTY_DESC", doctor.getSpecialtyDesc())
                    .putString("MY_REFERRAL_CODE", doctor.getReferralCode())
                    .putString("QRCODE_INFO", doctor.getQrcodeInfo())
                    .putString("HAS_MADE_CARD", doctor.getHasMadeCard())
                    .putString("FLOWER_COUNT", doctor.getFlowerCount())
                    .putString("HAS_NEW_MESSAGE", doctor.getHasNewMessage())
                    .putString("CAN_BE_PUSHED", doctor.getCanBePushed())
                    .commit();
        }
        // Returns true whatever the commit reported.
        return true;
    }

    /**
     * 当前登录医生的信息（同 GlobalVar.getUserInfo）
     */
    public DoctorInfo getAccountInfo() {
        // Null before login and after logout, so callers must check before using it.
        return GlobalVar.getInstance().getUserInfo();
    }

    /**
     * 去除SP和本地保存信息
     *
     * @return
     */
    public boolean logout(Context context) {
        // 清除SP、Global中的信息
        boolean isSp = LoginPrefs.getInstance().getPrefs(context).edit().clear().commit();// 清除SP
        // The preferences are cleared before the user in memory is dropped; from here on
        // isLoggedIn returns false, and the service flags in AppPrefs are left alone.
        GlobalVar.getInstance().setUserInfo(null);

        // Reports only whether the preference clear was committed.
        return isSp;
    }

    /**
     * 跳转至登陆界面
     *
     * @param context
     */
    public void gotoLogin(Context context) {
        LogUtils.debug("UserManager.gotoLoginActivity(). not login");
        Intent intent = new Intent(context, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an Activity,
        // such as the application context. It neither logs out nor finishes the calling screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到登陆界面，并显示提示
     *
     * @param context
     * @param notLoginTip
     */
    public void gotoLoginWithTip(Context context, String notLoginTip) {
        LogUtils.debug("UserManager.gotoLoginActivity(). not login");
        // When StringUtils.isEmpty reports the tip empty, the standard not-logged-in toast is
        // shown instead. Both toasts use the application context, so they do not depend on the
        // context passed in, and each is shown before the login screen starts.
        if (StringUtils.isEmpty(notLoginTip)) {
            ToastUtil.showNotLoggedIn(MyApplication.getAppContext());
        } else {
            ToastUtil.showToast(MyApplication.getAppContext(), notLoginTip);
        }
        gotoLogin(context);
    }

    /**
     * 设置用户头像
     *
     * @param url
     */
    public void setDoctorHeadImage(Context context, String url) {
        // Both branches update the memory copy and the DOCTOR_HEAD_IMAGE key together, so the two
        // stay equal. An empty url is stored as "", the same value loadAccount gives a missing
        // key. A user must be held in GlobalVar.
        if (!StringUtils.isEmpty(url)) {
            GlobalVar.getInstance().getUserInfo().setHeadImage(url);
            LoginPrefs.getInstance().putString(context, "DOCTOR_HEAD_IMAGE", url);
        } else {
            GlobalVar.getInstance().getUserInfo().setHeadImage("");
            LoginPrefs.getInstance().putString(context, "DOCTOR_HEAD_IMAGE", "");
        }
    }

    public String getDoctorHeadImage(Context context) {
        DoctorInfo userInfo = GlobalVar.getInstance().getUserInfo();
        // Returns "" both when no user is held and when StringUtils.isEmpty reports the image
        // empty; otherwise it returns the stored url.
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getHeadImage())) {
            return userInfo.getHeadImage();
        } else {
            return "";
        }
    }

    /**
     * 保存服务配置文件
     *
     * @param serviceInfo
     * @return
     */
    public boolean saveServiceConfig(Context context, ServicesSetting serviceInfo) {
        ServicesSetting oldServiceInfo = GlobalVar.getInstance().getServiceInfo();
        boolean isSaved = true;
        // Writes only when a flag differs and returns true when both match. The global
        // ServicesSetting is updated in place, so existing references to it see the new values.
        // Neither the stored info nor the argument may be null.
        if (oldServiceInfo.extraResource != serviceInfo.extraResource || oldServiceInfo.freeConsultation != serviceInfo.freeConsultation) {
            // Example: stored flags 1 and 0, new flags 1 and 1; freeConsultation differs, so both
            // fields are copied and both keys are written in one commit.
            GlobalVar.getInstance().getServiceInfo().extraResource = serviceInfo.extraResource;
            GlobalVar.getInstance().getServiceInfo().freeConsultation = serviceInfo.freeConsultation;

            // The flags go to AppPrefs rather than LoginPrefs, so the clear in logout and
            // saveAccount leaves them in place.
            SharedPreferences sp = AppPrefs.getInstance().getPrefs(context);
            isSaved = sp.edit().putInt("serviceExtraResource", serviceInfo.extraResource)
                    .putInt("serviceFreeConsultation", serviceInfo.freeConsultation).commit();
        }
        return isSaved;
    }

}
