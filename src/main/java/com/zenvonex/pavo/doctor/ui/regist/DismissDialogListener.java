/*
 * Click listener that closes the free-login dialog it was built with; it also holds that dialog's
 * builder, but a tap only calls dismiss on the dialog.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final LoginActivity.FreeLoginDialog.FreeLoginDialogBuilder button;

    final LoginActivity.FreeLoginDialog dialog;

    DismissDialogListener(LoginActivity.FreeLoginDialog.FreeLoginDialogBuilder button, LoginActivity.FreeLoginDialog dialog) {
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
