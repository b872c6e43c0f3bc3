/*
 * Runs when the user cancels the download dialog, and stops the manager's running download if one
 * was started.
 */
package com.zenvonex.pavo.doctor.core;

import android.content.DialogInterface;

/**
 * DESCRIBE: 取消下载
 */
class DownloadCancelListener implements DialogInterface.OnCancelListener {

    final UpgradeManager manager;

    DownloadCancelListener(final UpgradeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if(manager.downloader != null) {
            manager.downloader.cancel();
        }
    }
}
