/*
 * Called by the push agent after PushManager enables it. It reads the registration id for logging.
 * When a user is logged in with a non-empty name, it starts the exclusive-alias task on its owning
 * PushManager. That PushManager must still hold the agent set by initPush.
 */
package com.zenvonex.pavo.doctor.core;

import android.content.Context;

import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.umeng.message.IUmengRegisterCallback;

import org.android.agoo.client.b;

/**
 * DESCRIBE: 启用推送注册成功回调
 */
class PushRegisterCallback implements IUmengRegisterCallback {

    final PushManager owner;
    final Context context;

    PushRegisterCallback(PushManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onRegistered(String arg0) {
        LogUtils.info("PushManager.initPush.onRegistered.");
        String deviceToken = b.getRegistrationId(context);
        LogUtils.debug("PushManager.initPush device_token: " + deviceToken);
        // 是否已经登录
        if(UserManager.getInstance().isLoggedIn(context)) {
            DoctorInfo userInfo = GlobalVar.getInstance().getUserInfo();
            if(userInfo != null && !StringUtils.isEmpty(userInfo.getName())) {
                owner.new ExclusiveAliasTask(userInfo.getName(), "daoyitong").execute();
            }
        }
    }
}
