/*
 * Negative "quit" button of a forced update dialog; it dismisses the dialog, then asks the manager
 * to quit the app.
 */
package com.zenvonex.pavo.doctor.core;

import android.content.DialogInterface;

/**
 * DESCRIBE: 退出应用监听
 */
class QuitAppListener implements DialogInterface.OnClickListener {

    final UpgradeManager manager;

    QuitAppListener(final UpgradeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        manager.quitApp();
    }
}
