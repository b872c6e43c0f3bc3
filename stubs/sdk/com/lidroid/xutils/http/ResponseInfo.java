// Stand-in for xUtils 2's ResponseInfo, written for this project (stubs/sdk): carries the answer
// of a request, the body as a String for send(...) or the saved File for download(...).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
