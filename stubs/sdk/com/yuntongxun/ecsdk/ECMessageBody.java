// Stand-in for Yuntongxun ECSDK's ECMessageBody, written for this project (stubs/sdk): base of the
// message bodies in com.yuntongxun.ecsdk.im.
package com.yuntongxun.ecsdk;

public abstract class ECMessageBody {
}
