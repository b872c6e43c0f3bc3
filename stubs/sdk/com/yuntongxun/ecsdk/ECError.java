// Stand-in for Yuntongxun ECSDK's ECError, written for this project (stubs/sdk): the result code
// of an SDK operation, SdkErrorCode.REQUEST_SUCCESS (200) on success.
package com.yuntongxun.ecsdk;

public class ECError {

    public int errorCode;

    public ECError(int errorCode) {
        this.errorCode = errorCode;
    }
}
