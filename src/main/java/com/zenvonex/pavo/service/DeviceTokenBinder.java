/*
 * Carries a DeviceTokenService to whoever binds it, so a bound caller reaches the service
 * directly.
 */
package com.zenvonex.pavo.service;

import android.os.Binder;

/**
 * DeviceTokenService 绑定时交给调用方的 Binder，持有该服务。
 */
class DeviceTokenBinder extends Binder {
    final DeviceTokenService service;

    DeviceTokenBinder(DeviceTokenService service) {
        this.service = service;
    }
}
