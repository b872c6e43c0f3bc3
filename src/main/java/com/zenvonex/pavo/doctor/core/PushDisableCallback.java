/*
 * Callback given to the push agent when the user has push turned off. It only logs the value
 * passed back on unregistration.
 */
package com.zenvonex.pavo.doctor.core;

import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.umeng.message.IUmengUnregisterCallback;

/**
 * DESCRIBE: 禁用推送回调
 */
class PushDisableCallback implements IUmengUnregisterCallback {

    final PushManager owner;

    PushDisableCallback(PushManager owner) {
        this.owner = owner;
    }

    @Override
    public void onUnregistered(String arg0) {
        LogUtils.debug("PushManager.initPush. disable. " + arg0);
    }
}
