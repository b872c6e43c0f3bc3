// Stand-in for Yuntongxun ECSDK's ECMessageNotify, written for this project (stubs/sdk): a notice
// about a message (OnChatReceiveListener.onReceiveMessageNotify). This stand-in sends none.
package com.yuntongxun.ecsdk.im;

public class ECMessageNotify {
}
