/*
 * Receives progress and completion of the download started by UpgradeManager.downloadFile and
 * writes into the views that showDownloadDialog inflated. For an app download (progressMode 1), it
 * checks the saved file against the server MD5. A match launches the package installer; a mismatch
 * shows the retry dialog. Other modes only switch the dialog to its waiting layout. Cancelling
 * reopens the forced update prompt, so a forced update returns to its dialog.
 */
package com.zenvonex.pavo.doctor.core;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.zenvonex.pavo.doctor.utils.FileUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * DESCRIBE: 版本下载回调
 */
class DownloadCallback extends RequestCallBack<File> {

    final UpgradeManager manager;
    final int progressMode;
    final String filePath;

    /**
     * rate is handed to the library base class; UpgradeManager passes 100. filePath is the same
     * path the download writes to.
     */
    DownloadCallback(final UpgradeManager manager, int rate, final int progressMode, String filePath) {
        super(rate);
        this.manager = manager;
        this.progressMode = progressMode;
        this.filePath = filePath;
    }

    @Override
    public void onStart() {
        LogUtils.debug("MainActivity.download() onStart()");
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        int rate = 0;
        if(total > 0) {
            // Percent of bytes received, e.g. 512000 of 2048000 gives 25; capped at 100 and left
            // at 0 when total is 0 or negative.
            rate = (int) (current * 100 / total);
            if(rate >= 100) {
                rate = 100;
            }
        }

        manager.progressBar.setProgress(rate);
        // Sizes shown in whole kilobytes, truncated, e.g. 1536000 bytes shows as 1500K.
        manager.currentView.setText(String.valueOf(current / 1024) + "K");
        manager.totalView.setText(String.valueOf(total / 1024) + "K");
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        LogUtils.debug("MainActivity.download() onSuccess()");
        
        if(progressMode == 1) {
            manager.dismissDialog();
            File file = new File(filePath);
            // An empty server MD5 counts as a mismatch, so the file is never installed without a
            // hash to compare.
            if(TextUtils.isEmpty(manager.md5) || !manager.md5.equals(FileUtils.getFileMD5(file))) {
                manager.showDownloadFailedDialog();
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                manager.activity.startActivity(intent);

                // A forced update quits the app once the installer has been launched.
                if("1".equals(manager.forceUpdateFlag)) {
                    manager.quitApp();
                }
            }
            
        } else {
            // Non-app downloads end by hiding the progress views and showing the waiting layout;
            // the dialog stays open.
            manager.messageView.setVisibility(View.GONE);
            manager.progressBar.setVisibility(View.GONE);
            manager.waitingLayout.setVisibility(View.VISIBLE);
            manager.progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.error("MainActivity.download() onFailure() error:" + error.toString());
        LogUtils.error("MainActivity.download() onFailure() msg:" + msg);

        manager.dismissDialog();

        // Only app downloads offer a retry; other failures just close the dialog.
        if(progressMode == 1) {
            manager.showDownloadFailedDialog();
        }
    }

    @Override
    public void onCancelled() {
        LogUtils.debug("MainActivity.download() onCancelled()");
        // Only a forced app update reopens its prompt after a cancel; optional updates simply end.
        if("0".equals(manager.versionType) && "1".equals(manager.forceUpdateFlag)) {
            manager.showUpdateDialog(true);
        }
        super.onCancelled();
    }
}
