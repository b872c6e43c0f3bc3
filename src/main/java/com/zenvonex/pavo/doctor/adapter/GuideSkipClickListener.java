/*
 * Behaves the same as the enter listener: it opens the main screen when a user is logged in and
 * the login screen otherwise, then finishes the guide activity.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.content.Intent;
import android.view.View;

import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.zenvonex.pavo.doctor.ui.regist.LoginActivity;

class GuideSkipClickListener implements View.OnClickListener {
    final GuideViewPagerAdapter adapter;
    
    GuideSkipClickListener(GuideViewPagerAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent;
        if (UserManager.getInstance().isLoggedIn(adapter.activity)) {
            intent = new Intent(adapter.activity, MainActivity.class);
        } else {
            intent = new Intent(adapter.activity, LoginActivity.class);
        }
        adapter.activity.startActivity(intent);
        // Finishing removes the guide from the back stack, so Back from the next screen does not
        // return to it.
        adapter.activity.finish();
    }
}
