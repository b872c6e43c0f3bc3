/*
 * Handles the reply to the version check started by UpgradeManager.checkUpdate. It closes the
 * waiting dialog, parses the JSON reply and copies the version fields into the shared
 * UpgradeManager. When the reply flags a newer version of type "0", it opens the update dialog.
 * Any other successful parse, and any parse failure, ends in an error log or a plain return, plus
 * an "already newest" toast when showErrors is set. The fields it writes are later read by the
 * dialog listeners and the download callback.
 */
package com.zenvonex.pavo.doctor.core;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.CheckUpdate;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

/**
 * DESCRIBE: 版本检测回调
 */
class CheckUpdateCallback implements HttpManager.HttpCallback {
    /**
     * Shared manager whose fields this callback fills and whose dialogs it drives.
     */
    final UpgradeManager manager;
    /**
     * Copied from checkUpdate; when true, results and failures are shown to the user as toasts.
     */
    final boolean showErrors;

    CheckUpdateCallback(final UpgradeManager manager, boolean showErrors) {
        this.manager = manager;
        this.showErrors = showErrors;
    }

    @Override
    public void onSuccess(String result) {
        manager.dismissDialog();
        // A null activity means release() or quitApp() has run, so the reply is dropped without
        // any UI.
        if(manager.activity != null) {
            // 转换成对象
            CheckUpdate checkUpdate = GsonUtils.fromJson2(result, CheckUpdate.class);

            // 判断是否成功
            if(checkUpdate != null) {
                if(checkUpdate.isSuccess() ) {
                    CheckUpdate.Results _data = checkUpdate.getResults();
                    if(_data != null) {
                        // 标识是否有最新版本
                        manager.newestFlag = _data.getNewest_flag();
                        manager.forceUpdateFlag = _data.getForce_update_flag();
                        manager.downloadAddress = _data.getDownload_address();
                        manager.md5= _data.getMd5();
                        manager.versionName = _data.getVersion_name();
                        manager.versionType = _data.getVersion_type();
                        //提示更新
                        if("1".equals(manager.newestFlag) && "0".equals(manager.versionType)) {
                            // A forced update gets a dialog whose negative button quits the app;
                            // otherwise the negative button only dismisses.
                            if ("1".equals(manager.forceUpdateFlag)) {
                                manager.showUpdateDialog(true);// 用户选择是否立即升级
                            } else {
                                manager.showUpdateDialog(false);
                            }
                        } else {
                            // Any other flag combination, e.g. newestFlag "1" with versionType
                            // "1", counts as no app update here.
                            if(showErrors) {
                                ToastUtil.showToastRes(manager.activity.getApplicationContext(), R.string.msg_app_is_newest);
                            }
                        }
                        // This return skips the fallback toast below, so a parsed reply with no
                        // update shows the toast only once, from the branch above.
                        return;
                    } else {
                        LogUtils.error("MainManager.checkUpdate(). onError:" + result);
                    }
                } else {
                    LogUtils.error("MainManager.checkUpdate(). onError:" + result);
                }
            } else {
                LogUtils.error("MainManager.checkUpdate(). onError:" + result);
            }
            
            // 提示没有新版本
            if(showErrors) {
                ToastUtil.showToastRes(manager.activity.getApplicationContext(), R.string.msg_app_is_newest);
            }
        }
    }

    @Override
    public void onFailure(String error) {
        // On network failure, both the error text and the generic check-failed string are passed
        // to the toast helper.
        LogUtils.error("MainManager.checkUpdate(). onError:" + error);
        manager.dismissDialog(); // 隐藏等待框
        if(showErrors) {
            ToastUtil.showFirstNonEmptyToast(manager.activity.getApplicationContext(), 
                    error, manager.activity.getResources().getString(R.string.msg_check_app_upgrade_error));
        }
    }
}
