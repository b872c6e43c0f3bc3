// Stand-in for xUtils 2's HttpException, written for this project (stubs/sdk): the error handed to
// RequestCallBack.onFailure. The code is the HTTP status of a refused answer, 408 for a timeout,
// and 0 for any other failure of the connection.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(int exceptionCode, Throwable cause) {
        super(cause);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
