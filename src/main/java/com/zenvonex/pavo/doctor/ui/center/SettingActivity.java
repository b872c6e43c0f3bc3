/*
 * Runs the settings screen: the push toggle, password change, about page, feedback, update check,
 * cache clearing and logout. onCreate records the user's canBePushed value at entry and matches
 * the switch to it. A toggle goes through updatePushSetting and PushSettingCallback, and leaving
 * by the title bar or the back key re-initialises push only when the value now differs from the
 * one recorded. Logout asks for confirmation, shows a cancellable waiting dialog and sends the
 * request, and LogoutCallback then calls onLogoutSuccess to clear login state and open
 * MainActivity.
 */
package com.zenvonex.pavo.doctor.ui.center;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.core.PushManager;
import com.zenvonex.pavo.doctor.core.UpgradeManager;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.zenvonex.pavo.doctor.ui.WebviewActivity;
import com.zenvonex.pavo.doctor.utils.DensityUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.view.DialogHelper;
import com.zenvonex.pavo.doctor.view.ToastUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private static final String PUSH_OFF_VALUE = "0";

    /**
     * Package-visible, like pushEnabled, context, progressDialog and logoutRequest, because the
     * listener and callback classes in this package read or write them.
     */
    ImageView pushSwitch;

    private LinearLayout changePswdLayout;

    private LinearLayout aboutLayout;

    private LinearLayout feedbackLayout;

    private LinearLayout updateLayout;

    private LinearLayout clearCacheLayout;

    private Button logoutButton;

    /**
     * Created on the first update click and reused afterward; released in onDestroy.
     */
    private UpgradeManager updateChecker;

    Context context = this;

    /**
     * Starts true and is set false in onCreate when the stored value is "0"; PushSettingCallback
     * flips it after each confirmed change.
     */
    boolean pushEnabled = true;

    ProgressDialog progressDialog;

    StringRequest logoutRequest;

    /**
     * The canBePushed value at entry, compared on exit to decide whether push must be
     * re-initialised.
     */
    private String tempPushState;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DoctorInfo userInfo = GlobalVar.getInstance().getUserInfo();
        tempPushState = userInfo.getCanBePushed();
        LogUtils.debug("SettingActivity.onCreate. tempCanBePushed=" + tempPushState);
        if ("0".equals(userInfo.getCanBePushed())) {
            // pushSwitch must already be assigned here, so this relies on initViews having run
            // before this point.
            pushSwitch.setImageResource(R.drawable.switch_off_available);
            pushEnabled = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void initViews() {
        pushSwitch = (ImageView) findViewById(R.id.setting_push);
        changePswdLayout = (LinearLayout) findViewById(R.id.setting_change_pswd);
        aboutLayout = (LinearLayout) findViewById(R.id.setting_about);
        feedbackLayout = (LinearLayout) findViewById(R.id.setting_feedback);
        updateLayout = (LinearLayout) findViewById(R.id.setting_update);
        clearCacheLayout = (LinearLayout) findViewById(R.id.setting_clear_cache);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        ((TextView) findViewById(R.id.setting_update_version)).setText(new StringBuilder("V").append(DensityUtils
                .getVersionCode(getApplicationContext())));
    }

    @Override
    public void initListeners() {
        pushSwitch.setOnClickListener(this);
        changePswdLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override
    protected void onLeftClick(View view) {
        // For example, entering with "1" and turning push off leaves "0", which differs, so push
        // is initialised again before leaving; a null value skips this.
        String canBePushed = GlobalVar.getInstance().getUserInfo().getCanBePushed();
        if (canBePushed != null && !canBePushed.equals(tempPushState)) {
            PushManager.getInstance().initPush(context);
        }
        super.onLeftClick(view);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {

        case R.id.setting_push:
            DoctorInfo doctor = GlobalVar.getInstance().getUserInfo();
            // The user name is compared with fixed codes: "1" sends the toggle, "3" shows the
            // verifying message, and anything else shows the not-activated message.
            if ("1".equals(doctor.getUserName())) {
                // Sends the target state, so 0 when push is currently on and 1 when it is off.
                updatePushSetting(pushEnabled ? 0 : 1);
            } else {
                if ("3".equals(doctor.getUserName())) {
                    ToastUtil.showToastRes(context, R.string.active_verifying);
                } else {
                    ToastUtil.showToastRes(context, R.string.msg_account_not_actived);
                }
            }
            break;
        case R.id.setting_change_pswd:
            startActivity(new Intent(getApplicationContext(), ChangePswdActivity.class));
            break;
        case R.id.setting_about:
            Intent intent = new Intent(context, WebviewActivity.class);
            intent.putExtra("url", ApiUrls.ABOUT_US_URL);
            intent.putExtra("title", getResources().getString(R.string.about_us));
            startActivity(intent);
            break;
        case R.id.setting_feedback:
            startActivity(new Intent(getApplicationContext(), FeedbackActivity.class));
            break;
        case R.id.setting_update:
            if (updateChecker == null) {
                updateChecker = new UpgradeManager(SettingActivity.this);
            }
            updateChecker.checkUpdate(true);
            break;
        case R.id.setting_clear_cache:
            Resources res = getResources();
            // This only asks for confirmation; the dialog's listener is a
            // ClearCacheDialogListener.
            DialogHelper.showAlertDialog(SettingActivity.this, null, res.getString(R.string.clear_cache_confirm),
                    res.getString(R.string.operate_confirm), null, res.getString(R.string.operate_cancel),
                    new ClearCacheDialogListener(SettingActivity.this), true, null);
            break;
        case R.id.btn_logout:
            // res is assigned again because switch cases share one scope, but the earlier case's
            // assignment does not run on this path.
            res = getResources();
            DialogHelper.showAlertDialog(SettingActivity.this, null, res.getString(R.string.logout_confirm),
                    res.getString(R.string.operate_confirm), null, res.getString(R.string.operate_cancel),
                    new LogoutConfirmListener(this), true, null);
            break;
        default:
            break;
        }
    }

    private void updatePushSetting(int pushSetting) {
        // The 0 or 1 is appended to the URL; for example, the push URL followed by 0 switches push
        // off.
        HttpManager.doStringRequest(true, Request.Method.GET, ApiUrls.SETTING_PUSH_URL
                + pushSetting, null, null, new PushSettingCallback(this));
    }

    // Shows a waiting dialog and sends the logout request
    final void initTitleBar() {
        // Dismisses any earlier dialog so a second confirm does not leave a stray dialog showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The dialog is shown before the request is sent, and its cancel listener cancels
        // logoutRequest.
        progressDialog = DialogHelper.showLoadingDialog(this, null, getResources().getString(R.string.please_wait),
                true, new LogoutCancelListener(this));

        // The returned request is kept so LogoutCancelListener can cancel it; getDoctorId() is
        // appended to the URL.
        logoutRequest = HttpManager.doStringRequest(true, Request.Method.POST, ApiUrls.DOCTOR_LOGOUT_URL
                + GlobalVar.getInstance().getUserInfo().getDoctorId(), null, null, new LogoutCallback(this));
    }

    final void onLogoutSuccess() {
        // Runs on both logout success and failure, so local state is cleared even when the server
        // call fails.
        getSharedPreferences("freelogin", 0).edit().putBoolean("freelogin", false).commit();
        UserManager.getInstance().logout(getApplicationContext());
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("logout", true);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Mirrors onLeftClick and then finishes; super.onKeyDown still runs afterward with the
        // back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String canBePushed = GlobalVar.getInstance().getUserInfo().getCanBePushed();
            LogUtils.debug("SettingActivity.onKeyDown. tempCanBePushed=" + tempPushState + ", canBePushed="
                    + canBePushed);
            if (canBePushed != null && !canBePushed.equals(tempPushState)) {
                PushManager.getInstance().initPush(context);
            }
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the update row was never tapped.
        if (updateChecker != null) {
            updateChecker.release();
        }
    }
}
