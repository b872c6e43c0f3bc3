/*
 * Consumes the doctor user-info response for MainActivity and ends its in-flight state on every
 * outcome. Success with code 1 writes server fields through UserManager and into the cached
 * DoctorInfo, refreshes the two fragments if added, and picks the account tab icon from the cached
 * unread count. On both success and failure, push setup runs only while activity.created is still
 * true.
 */
package com.zenvonex.pavo.doctor.ui;

import android.widget.RadioButton;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.core.PushManager;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the user-info response to the cached DoctorInfo. It saves the response when needed,
 * refreshes attached fragments, and sets the account tab icon.
 */
class UserInfoCallback implements HttpManager.HttpCallback {

  final MainActivity activity;

  UserInfoCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String result) {
    LogUtils.debug("MainActivity.getUserInfo. onSuccess");
    JSONObject resultJson;
    // Cleared before parsing, so the flag is reset even when the response turns out to be
    // malformed.
    activity.requestingUserInfo = false;
    try {
      resultJson = new JSONObject(result);
      // Any other code skips every update and shows no message, though the push setup below still
      // runs.
      if (1 == resultJson.optInt("code")) {
        JSONObject resultDetail = new JSONObject(resultJson.optString("results"));
        DoctorInfo mDBInfo;
        String userName = resultDetail.optString("activeStatus");
        String activeStep = resultDetail.optString("activeStep");
        String auditStatus = resultDetail.optString("auditStatus");
        String canBePushed = resultDetail.optString("canBePushed");
        String hasNewMessage = resultDetail.optString("hasNewMessage");
        String hasMadeCard = resultDetail.optString("hasMadeCard");
        mDBInfo = GlobalVar.getInstance().getUserInfo();
        // The first response after ready is set is always stored, whatever it contains, and ready
        // is then cleared so later responses go through the comparison below.
        if (activity.ready) {
          LogUtils.debug("MainActivity.getUserInfo. updateUserInfo");
          UserManager.getInstance().updateAccount(activity.getApplicationContext(), resultDetail);
          UserManager.getInstance().saveUserInfo(activity.getApplicationContext(), resultDetail);
          activity.ready = false;
        } else if (!StringUtils.isEqual(userName, mDBInfo.getUserName())
            || !StringUtils.isEqual(activeStep, mDBInfo.getActiveStatus())
            || !StringUtils.isEqual(auditStatus, mDBInfo.getActiveStep())
            || !StringUtils.isEqual(canBePushed, mDBInfo.getCanBePushed())
            || !StringUtils.isEqual(hasNewMessage, mDBInfo.getHasNewMessage())
            || !StringUtils.isEqual(hasMadeCard, mDBInfo.getHasMadeCard())) {
          // Reached only when at least one of the six response fields differs from the cached
          // field it is compared with; identical responses store nothing.
          UserManager.getInstance().updateAccount(activity.getApplicationContext(), resultDetail);
          UserManager.getInstance().saveUserInfo(activity.getApplicationContext(), resultDetail);
        }
        // Only these three cached fields are written directly, each from the response value it was
        // compared against above; this runs whether or not anything was saved.
        mDBInfo.setUserName(userName);
        mDBInfo.setActiveStatus(activeStep);
        mDBInfo.setActiveStep(auditStatus);
        // isAdded guards the refresh, so a fragment that exists but is detached is left alone.
        if (null != activity.transactionFragment && activity.transactionFragment.isAdded()) {
          activity.transactionFragment.refreshUI();
        }
        if (null != activity.myAccountFragment && activity.myAccountFragment.isAdded()) {
          activity.myAccountFragment.refreshMyAccountAndMessageUI();
        }
        // The count comes from the cached DoctorInfo, not the response; -1 means no count, so an
        // empty or non-numeric value such as "abc" shows the plain account icon, while "3" gives
        // the new-message icon.
        int newMessageNum = -1;
        if (!StringUtils.isEmpty(mDBInfo.getHasNewMessage())) {
          try {
            newMessageNum = Integer.parseInt(mDBInfo.getHasNewMessage());
          } catch (NumberFormatException e) {
            e.printStackTrace();
          }
        }
        // 未读医生消息大于0
        if (newMessageNum > 0) {
          ((RadioButton) activity.tabButtons.get(2)).setCompoundDrawablesWithIntrinsicBounds(null,
              activity.getResources().getDrawable(R.drawable.sel_menu_my_account_new), null, null);
        } else {
          ((RadioButton) activity.tabButtons.get(2)).setCompoundDrawablesWithIntrinsicBounds(null,
              activity.getResources().getDrawable(R.drawable.sel_menu_my_account), null, null);
        }
      }
    } catch (JSONException e) {
      ToastUtil.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.msg_json_error));
      e.printStackTrace();
    }
    // created is cleared after the first response of either kind, so push setup runs once per time
    // created is set, even when parsing failed.
    if (activity.created) {
      PushManager.getInstance().initPush(activity.getApplicationContext());
    }
    activity.created = false;
  }

  @Override
  public void onFailure(String errorDesc) {
    LogUtils.debug("MainActivity.getUserInfo. onError:");
    ToastUtil.showFirstNonEmptyToast(activity.getApplicationContext(), errorDesc,
        activity.getResources().getString(R.string.msg_http_error_get_data_failed));
    activity.requestingUserInfo = false;
    if (activity.created) {
      PushManager.getInstance().initPush(activity.getApplicationContext());
    }
    activity.created = false;
  }
}
