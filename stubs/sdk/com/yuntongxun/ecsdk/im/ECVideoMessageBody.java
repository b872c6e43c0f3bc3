// Stand-in for Yuntongxun ECSDK's ECVideoMessageBody, written for this project (stubs/sdk).
package com.yuntongxun.ecsdk.im;

public class ECVideoMessageBody extends ECFileMessageBody {
}
