// Stand-in for Yuntongxun ECSDK's OnChatReceiveListener, written for this project (stubs/sdk): the
// app's receiver of incoming chat, registered with ECDevice.setOnChatReceiveListener. The stand-in
// calls OnReceivedMessage when a test hands ECDevice.deliverIncomingMessage a message.
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECMessageNotify;
import com.yuntongxun.ecsdk.im.group.ECGroupNoticeMessage;

import java.util.List;

public interface OnChatReceiveListener {

    void OnReceivedMessage(ECMessage msg);

    void OnReceiveGroupNoticeMessage(ECGroupNoticeMessage notice);

    void onOfflineMessageCount(int count);

    int onGetOfflineMessage();

    void onReceiveOfflineMessage(List<ECMessage> msgs);

    void onReceiveOfflineMessageCompletion();

    void onServicePersonVersion(int version);

    void onReceiveDeskMessage(ECMessage msg);

    void onReceiveMessageNotify(ECMessageNotify msgNotify);

    void onSoftVersion(String version, int mode);
}
