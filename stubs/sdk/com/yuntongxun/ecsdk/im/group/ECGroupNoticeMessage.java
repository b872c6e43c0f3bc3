// Stand-in for Yuntongxun ECSDK's ECGroupNoticeMessage, written for this project (stubs/sdk): a
// group notice (OnChatReceiveListener.OnReceiveGroupNoticeMessage). This stand-in sends none.
package com.yuntongxun.ecsdk.im.group;

public class ECGroupNoticeMessage {
}
