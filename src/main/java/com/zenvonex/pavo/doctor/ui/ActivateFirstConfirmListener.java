/*
 * Reacts to a button click in a dialog shown by MainTransactionFragment. The positive button opens
 * ActiveFirstActivity and passes the name from the global user info under the doctor_id key. The
 * negative button adds nothing.
 */
package com.zenvonex.pavo.doctor.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.ui.regist.ActiveFirstActivity;
import com.zenvonex.pavo.doctor.view.DialogHelper;

class ActivateFirstConfirmListener implements DialogHelper.ButtonClickCallback {
    final MainTransactionFragment fragment;

    ActivateFirstConfirmListener(MainTransactionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
            Intent intent = new Intent(fragment.getActivity(),
                    ActiveFirstActivity.class);
            intent.putExtra("doctor_id", GlobalVar.getInstance().getUserInfo()
                    .getName());
            fragment.startActivity(intent);
            break;
        case DialogInterface.BUTTON_NEGATIVE:
            break;
        }
        // This sits after the switch, so the dialog is dismissed for every button value, whether
        // or not a case handled it.
        dialog.dismiss();
    }
}
