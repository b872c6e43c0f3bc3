// Stand-in for Yuntongxun ECSDK's ECVoiceMessageBody, written for this project (stubs/sdk).
package com.yuntongxun.ecsdk.im;

public class ECVoiceMessageBody extends ECFileMessageBody {
}
