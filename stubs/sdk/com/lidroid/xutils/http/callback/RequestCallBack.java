// Stand-in for xUtils 2's RequestCallBack, written for this project (stubs/sdk). HttpHandler calls
// every method on the main looper. rate is the shortest time in ms between two onLoading calls;
// the last progress of a transfer is always reported.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {

    private static final int DEFAULT_RATE = 1000;

    private final int rate;

    public RequestCallBack() {
        this(DEFAULT_RATE);
    }

    public RequestCallBack(int rate) {
        this.rate = rate;
    }

    public final int getRate() {
        return rate;
    }

    public void onStart() {
    }

    public void onCancelled() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
