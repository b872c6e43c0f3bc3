// Stand-in for Umeng push's IUmengUnregisterCallback, written for this project (stubs/sdk): told
// once PushAgent.disable has turned push off.
package com.umeng.message;

public interface IUmengUnregisterCallback {

    void onUnregistered(String registrationId);
}
