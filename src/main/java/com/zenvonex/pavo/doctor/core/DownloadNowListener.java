/*
 * Handles the "download now" button of the update dialog. If the package already in the disk cache
 * matches the server MD5, it launches the installer directly. Otherwise it opens the download
 * dialog to fetch the package again. A forced update quits the app after the installer is
 * launched.
 */
package com.zenvonex.pavo.doctor.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zenvonex.pavo.doctor.utils.FileUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;

import java.io.File;

/**
 * DESCRIBE: 立即升级
 */
class DownloadNowListener implements DialogInterface.OnClickListener {

    final UpgradeManager manager;
    
    DownloadNowListener(final UpgradeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // 判断已下载的安装包是否有效，无效就只能下载
        String targetFile = FileCacheManager.getDiskCacheDir(manager.activity.getApplicationContext()) + "/temp_app.apk";
        LogUtils.debug("MainActivity.showAppUpdateDialog(). targetFile=" + targetFile);
        // Same path that UpgradeManager.downloadFile writes when versionType is "0", so a download
        // finished earlier can be reused here.
        File file = new File(targetFile);

        // A missing server MD5 always forces a fresh download, since the cached file cannot be
        // validated.
        if(TextUtils.isEmpty(manager.md5) || !manager.md5.equals(FileUtils.getFileMD5(file))) {
            
            if(TextUtils.isEmpty(manager.md5)) {
                LogUtils.error("MainActivity.showAppUpdateDialog(). server md5 isEmpty.");
            }
            
            // 显示下载app对话框
            manager.showDownloadDialog(1);
        } else {
            //安装已下载的安装文件
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            manager.activity.startActivity(intent);

            if("1".equals(manager.forceUpdateFlag)) {
                manager.quitApp();
            }
        }
    }
}
