/*
 * On the positive button, opens ActiveSecondActivity from MainTransactionFragment with no extras;
 * the negative button only closes the dialog.
 */
package com.zenvonex.pavo.doctor.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.zenvonex.pavo.doctor.ui.regist.ActiveSecondActivity;
import com.zenvonex.pavo.doctor.view.DialogHelper;

class ActivateSecondDialogListener implements DialogHelper.ButtonClickCallback {
    final MainTransactionFragment fragment;

    ActivateSecondDialogListener(MainTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE: {
            Intent intent = new Intent(fragment.getActivity(),
                    ActiveSecondActivity.class);
            fragment.startActivity(intent);
        }
            break;
        case DialogInterface.BUTTON_NEGATIVE:
            break;
        }
        // Runs after either case and for any other button value, so every click ends with the
        // dialog dismissed.
        dialog.dismiss();
    }
}
