// Stand-in for xUtils 2's HttpUtils, written for this project (stubs/sdk): starts requests over
// java.net.HttpURLConnection on a background thread (see HttpHandler), so the standard proxy
// settings http.proxyHost/http.proxyPort apply. Callbacks come on the main looper.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

public class HttpUtils {

    private static final int DEFAULT_TIMEOUT_MS = 15000;

    private int timeout = DEFAULT_TIMEOUT_MS;

    /** Connect and read timeout, in ms, of the requests started afterwards. */
    public HttpUtils configTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                   RequestCallBack<T> callBack) {
        HttpHandler<T> handler = new HttpHandler<T>(method, url, params, callBack, timeout, null, false);
        handler.start();
        return handler;
    }

    /**
     * GETs url into the file target, written anew (autoResume is not supported: the app passes
     * false); autoRename renames the file to the name the answer's Content-Disposition gives.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callBack) {
        HttpHandler<File> handler = new HttpHandler<File>(HttpRequest.HttpMethod.GET, url, null, callBack,
                timeout, target, autoRename);
        handler.start();
        return handler;
    }
}
