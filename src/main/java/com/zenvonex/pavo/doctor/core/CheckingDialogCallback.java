/*
 * Cancel handler for the waiting dialog of a user-started check. It stops the pending request,
 * closes the dialog and releases the manager, so a late reply finds a null activity.
 */
package com.zenvonex.pavo.doctor.core;

import android.content.DialogInterface;

import com.zenvonex.pavo.doctor.view.DialogHelper;

/**
 * DESCRIBE: 信息加载取消监听
 */
class CheckingDialogCallback implements DialogHelper.CancelCallback {

    final UpgradeManager manager;
    
    CheckingDialogCallback(final UpgradeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if(manager.request != null) {
            manager.request.cancel();
        }
        manager.dialog.dismiss();
        manager.release();
    }
}
