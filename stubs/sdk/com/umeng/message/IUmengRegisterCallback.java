// Stand-in for Umeng push's IUmengRegisterCallback, written for this project (stubs/sdk): told the
// registration id once PushAgent.enable has registered the device.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onRegistered(String registrationId);
}
