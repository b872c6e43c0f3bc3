/*
 * Handles the buttons of the download-failed dialog. Retry restarts the app download through
 * showDownloadDialog(1). The other button dismisses the dialog, and also quits the app when the
 * update is forced.
 */
package com.zenvonex.pavo.doctor.core;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenvonex.pavo.doctor.view.DialogHelper;

/**
 * DESCRIBE: 再次加载
 */
class RetryDialogListener implements DialogHelper.ButtonClickCallback {

    final UpgradeManager manager;

    RetryDialogListener(final UpgradeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onButtonClick(DialogInterface dialog, int which) {
        switch(which) {
            case AlertDialog.BUTTON_POSITIVE: // 重试
                dialog.dismiss();
                // 显示下载app对话框
                manager.showDownloadDialog(1);
                break;
            case AlertDialog.BUTTON_NEGATIVE: // 退出应用或取消
                // Under a forced update, showDownloadFailedDialog labels this button quit and it
                // ends the app; otherwise it is cancel and only dismisses.
                if("1".equals(manager.forceUpdateFlag)) {
                    dialog.dismiss();
                    manager.quitApp();
                } else {
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
