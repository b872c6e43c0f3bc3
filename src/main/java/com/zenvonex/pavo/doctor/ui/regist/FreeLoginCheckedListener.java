/*
 * Stores the state of the login screen's check box in the private "freelogin" preferences.
 * Checking the box shows the free-login dialog and writes false, and unchecking it writes true, so
 * after each change the stored value is the inverse of the box.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

class FreeLoginCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    FreeLoginCheckedListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
        if (isCheck) {
            activity.initTitleBar();
            SharedPreferences sharedPreferences = activity.getSharedPreferences(
                    "freelogin", Context.MODE_PRIVATE);
            // commit writes synchronously, so the value is saved before the callback returns.
            sharedPreferences.edit().putBoolean("freelogin", false).commit();
        } else if (!isCheck) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences(
                    "freelogin", Context.MODE_PRIVATE);
            sharedPreferences.edit().putBoolean("freelogin", true).commit();
        }
    }
}
