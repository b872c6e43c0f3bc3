/*
 * Finishes logout for the settings screen whatever the server replies. On both success and failure
 * it clears local login state through onLogoutSuccess, dismisses the waiting dialog if it is
 * showing, and sets ChatManagerHolder to offline.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.util.Log;

import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.onlineconsult.ChatManagerHolder;

class LogoutCallback implements HttpManager.HttpCallback {
    final SettingActivity activity;

    LogoutCallback(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onSuccess(String response) {
        Log.e("11", "onSuccess: ");
        activity.onLogoutSuccess();
        // Checked because the user may already have cancelled and dismissed the dialog.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        ChatManagerHolder.setOnline(false);
    }

    @Override
    public void onFailure(String errorMsg) {
        Log.e("11", "onError: ");
        activity.onLogoutSuccess();
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        ChatManagerHolder.setOnline(false);
    }
}
