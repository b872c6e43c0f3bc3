/*
 * Bound service whose onBind gives each caller a new DeviceTokenBinder built around this service.
 */
package com.zenvonex.pavo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * DeviceToken服务类
 */
public class DeviceTokenService extends Service{

    @Override
    public IBinder onBind(Intent intent) {
        return new DeviceTokenBinder(DeviceTokenService.this);
    }

}
