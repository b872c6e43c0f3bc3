/*
 * Negative "next time" button of an optional update dialog; it only dismisses the dialog and
 * leaves the manager's version fields unchanged.
 */
package com.zenvonex.pavo.doctor.core;

import android.content.DialogInterface;

/**
 * DESCRIBE: 下次再说
 */
class NextTimeListener implements DialogInterface.OnClickListener {

    final UpgradeManager manager;

    NextTimeListener(final UpgradeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
