/*
 * Drives the in-app update for one activity. checkUpdate posts the current version to the server,
 * and CheckUpdateCallback fills this object's version fields and calls showUpdateDialog.
 * DownloadNowListener either installs a cached package or calls showDownloadDialog, which inflates
 * the progress views and starts downloadFile. DownloadCallback then verifies and installs the
 * result. The helper classes share state through the package-private fields here, so the single
 * dialog field, the version strings and the view references are read and written by many
 * callbacks. release() and quitApp() clear activity, and callbacks that check it stop touching the
 * UI.
 */
package com.zenvonex.pavo.doctor.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.events.ApiUrls;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.zenvonex.pavo.doctor.utils.DensityUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.view.DialogHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpgradeManager {
    
    /**
     * Sent as app_type in the check request.
     */
    private static final int APP_TYPE = 1; //应用的类型
    /**
     * Cache file names for an app package (versionType "0") and for any other download;
     * DownloadNowListener uses the same APK name to find a cached package.
     */
    private static final String APK_FILE_NAME = "/temp_app.apk"; //APK的临时文件名
    private static final String RES_FILE_NAME = "/temp_res.zip"; //资源文件的临时文件名
    
    /**
     * Null after release() or quitApp(); several methods check it before building UI.
     */
    Activity activity = null;
    
    /** 当前显示的对话框 **/
    AlertDialog dialog;
    
    /* 服务器返回的版本信息 */
    String newestFlag = "-1";
    /**
     * The "-1" defaults match none of the "0" or "1" values the callbacks test, so nothing is
     * forced or offered before a reply fills them.
     */
    String forceUpdateFlag = "-1";
    String versionType = "-1";
    String versionName = null;
    String downloadAddress = null;
    /**
     * Expected MD5 of the package; null or empty makes every cached or downloaded file count as
     * invalid.
     */
    String md5 = null;
    
    /* 下载对话框控件 */
    ProgressBar progressBar;
    /**
     * Filled by showDownloadDialog and updated by DownloadCallback; null until the first download
     * dialog is built.
     */
    TextView messageView;
    TextView totalView;
    TextView currentView;
    LinearLayout progressLayout;
    LinearLayout waitingLayout;
    
    /**
     * Kept so the cancel callback and release() can stop the check request.
     */
    StringRequest request;
    /**
     * Handle of the running download, cancelled by DownloadCancelListener and by release().
     */
    HttpHandler<File> downloader;
    
    // 传递Activity对象
    public UpgradeManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 显示检查应用升级的等待框
     */
    private void showCheckingDialog() {

        // Only one dialog reference is tracked, so a showing dialog is closed before the reference
        // is replaced.
        dismissDialog();

        if(activity != null) {
            // 对话框
            dialog = DialogHelper.showLoadingDialog(activity, null,
                    activity.getResources().getString(R.string.app_check_update), true, new CheckingDialogCallback(this));
        }
    }

    /**
     * 检查应用是否需要更新
     * @param showErrors 是否提示用户检查结果
     */
    public void checkUpdate(final boolean showErrors) {
        
        if(activity != null) {
            // Silent checks show no waiting dialog, so the user has nothing to cancel.
            if(showErrors) {
                showCheckingDialog();
            }

            Map<String, String> params = new HashMap<String, String>();
            int appVersionCode = DensityUtils.getAppVersionCode(activity.getApplicationContext()); // 获取版本号
            
            params.put("app_version_code", String.valueOf(appVersionCode));
            // Fixed resource version code sent with every check.
            params.put("resource_version_code", String.valueOf(100000));
            params.put("app_type", String.valueOf(APP_TYPE));
            
            String url = ApiUrls.APP_NEWEST_VERSION_URL;
            
            // request is overwritten on each call, so only the latest check can be cancelled.
            request = HttpManager.doStringRequest(
                    false, 
                    Method.POST, 
                    url, 
                    null, 
                    params, 
                    new CheckUpdateCallback(this, showErrors)
                    );
        }
    }

    /**
     * 显示可以更新的提醒框
     */
    void showUpdateDialog(final boolean forceUpdate) {

        if(activity != null) {
            dismissDialog();
            
            // 对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Not cancelable, so the dialog closes only through its buttons.
            builder.setCancelable(false);
            builder.setTitle(activity.getResources().getString(R.string.prompt));
            // 获取更新的版本号
            builder.setMessage(activity.getResources().getString(R.string.app_find_newer_ver, versionName));
            // 立即升级
            builder.setPositiveButton(R.string.download_now, new DownloadNowListener(this));
            // Forced updates offer quit instead of next time.
            if(forceUpdate) {
                // 退出应用
                builder.setNegativeButton(R.string.quit, new QuitAppListener(this));
            } else {
                // 下次再说
                builder.setNegativeButton(R.string.next_time, new NextTimeListener(this));
            }
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * 显示下载对话框
     */
    void showDownloadDialog(final int downloadType) {
        // Requires a non-null activity, since the layout and dialog are built from it.
        dismissDialog();

        // 提示信息布局
        View msg_dialog_frame = LayoutInflater.from(activity).inflate(R.layout.comm_progress_dialog, null);
        progressBar = (ProgressBar) msg_dialog_frame.findViewById(R.id.pb_download);
        messageView = (TextView) msg_dialog_frame.findViewById(R.id.tv_message);
        currentView = (TextView) msg_dialog_frame.findViewById(R.id.tv_current);
        totalView = (TextView) msg_dialog_frame.findViewById(R.id.tv_total);
        progressLayout = (LinearLayout) msg_dialog_frame.findViewById(R.id.ll_progress);
        waitingLayout = (LinearLayout) msg_dialog_frame.findViewById(R.id.ll_waitting);

        messageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        waitingLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        // Type 1 labels the dialog as an app download; any other value labels it as a resource
        // download.
        if (downloadType == 1) {
            messageView.setText(activity.getResources().getString(R.string.dowanloading_app));
        } else {
            messageView.setText(activity.getResources().getString(R.string.dowanloading_res));
        }

        // 对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The back key cancels the dialog and runs DownloadCancelListener; outside touches are
        // disabled below.
        builder.setCancelable(true);
        builder.setOnCancelListener(new DownloadCancelListener(this));
        builder.setView(msg_dialog_frame);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // 开始下载
        downloadFile(downloadType);
    }

    /**
     * 文件下载处理
     * 
     * @param downloadType downloadType=1 下载应用 ; 其他值 下载资源文件
     */
    private void downloadFile(final int downloadType) {

        // 待保存的文件
        String targetPath;
        // The save path follows versionType, not downloadType: "0" saves under the APK name,
        // anything else under the resource zip name.
        if("0".equals(versionType)) {
            targetPath = FileCacheManager.getDiskCacheDir(activity.getApplicationContext()) + APK_FILE_NAME;
        } else {
            targetPath = FileCacheManager.getDiskCacheDir(activity.getApplicationContext()) + RES_FILE_NAME;
        }
        
        HttpUtils http = new HttpUtils();
        // The callback receives the same target path, so it hashes exactly the file written here.
        downloader = http.download(downloadAddress, targetPath, false, true, new DownloadCallback(this, 100, downloadType, targetPath));
    }

    /**
     * 
     *  显示下载失败对话框
     */
    final void showDownloadFailedDialog() {

        dismissDialog();

        int cancelBtn = R.string.operate_cancel;
        // Forced updates label the negative button quit, and RetryDialogListener quits the app on
        // it.
        if("1".equals(forceUpdateFlag))
        {
            cancelBtn = R.string.quit;
        }
        dialog = DialogHelper.showAlertDialogByRes(activity, 
                activity.getResources().getString(R.string.prompt),
                activity.getResources().getString(R.string.download_failed), 
                R.string.operate_retry, 0, 
                cancelBtn, 
                new RetryDialogListener(this), 
                false, null);
    }

    /**
     * 隐藏对话框
     */
    public void dismissDialog() {

        if(dialog != null) {
            // The reference is cleared only when the dialog was showing; a hidden dialog keeps its
            // reference.
            if(dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    /**
     * 释放资源
     */
    public void release() {

        // activity is cleared first, so callbacks arriving after the cancels below see null and
        // skip the UI.
        activity = null;
        dismissDialog();
        if(request != null) {
            request.cancel();
        }
        if(downloader != null) {
            downloader.cancel();
        }
    }

    /**
     * 退出应用
     */
    final void quitApp() {
        LogUtils.debug("UpgradeManager.quitApp(). ");
        // Restarts MainActivity with a quit extra, then clears activity so late callbacks ignore
        // this manager.
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        intent.putExtra("quit", true);
        activity.startActivity(intent);
        activity = null;
    }
}
