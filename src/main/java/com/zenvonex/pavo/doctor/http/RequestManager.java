/*
 * Lazily created singleton that owns one Volley RequestQueue bound to the application context and
 * builds the default header set. Each add* method wraps the call in a header-adding request with
 * caching off and a DefaultRetryPolicy, then enqueues it. getInstance is the only way to obtain
 * the manager. release stops the queue and clears the instance, so the next getInstance starts a
 * fresh queue. Both header builders read the version code, device id and user pavo id from
 * GlobalVar on every call.
 */
package com.zenvonex.pavo.doctor.http;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.core.MyApplication;
import com.zenvonex.pavo.doctor.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;

/**
 * 请求管理类
 */
public class RequestManager {

    public static final int DEFAULT_TIMEOUT_MS = 15000;  // 默认超时时间 15 秒。
    public static final int DEFAULT_MAX_RETRIES = 0;    // 默认不重试。

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile RequestManager instance = null;
    private RequestQueue requestQueue = null;

    private RequestManager(Context context) {
        // The queue uses the application context. Its cache is cleared right after creation so no
        // earlier responses are served.
        requestQueue = Volley.newRequestQueue(context);
        Cache cache = requestQueue.getCache();
        if (cache != null) {
            cache.clear();
        }
    }

    public static RequestManager getInstance() {
        // Unlocked fast path, then a second check under the class lock. release holds the same
        // lock, so only one manager is created at a time.
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager(MyApplication.getAppContext());
                }
            }
        }

        return instance;
    }

    /**
     * Once stopped, queued requests are no longer dispatched. Nulling the instance makes the next
     * getInstance build a new queue.
     */
    static synchronized void release() {
        if (instance != null) {
            if (instance.requestQueue != null) {
                instance.requestQueue.stop();
            }
            instance = null;
        }
    }

    /**
     * 用于 {@link com.lidroid.xutils.http.HttpHandler} 之类的 header 使用。
     */
    public List<Header> buildHeaderList() {
        // Seven headers in fixed order for xUtils requests. The timestamp is the current epoch
        // milliseconds, so every call yields a new value.
        List<Header> headerList = new ArrayList<>();
        headerList.add(new BasicHeader("token", "token"));
        headerList.add(new BasicHeader("timestamp", String.valueOf(new Date().getTime())));
        headerList.add(new BasicHeader("sign", "sign"));
        headerList.add(new BasicHeader("version", GlobalVar.getInstance().getVersionCode()));
        headerList.add(new BasicHeader("deviceType", "ANDROID"));
        headerList.add(new BasicHeader("deviceToken", GlobalVar.getInstance().getDeviceId()));
        headerList.add(new BasicHeader("pavoid", GlobalVar.getInstance().getUserInfo().getPavoId()));
        return headerList;
    }

    /**
     * 用于网络请求的 header 使用。
     */
    final Map<String, String> buildHeaderMap() {
        // Same seven headers as buildHeaderList, in a new HashMap per call.
        // MergedHeaderJsonRequest adds extra headers into this map.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", "token");
        headers.put("sign", "sign");
        headers.put("timestamp", String.valueOf(new Date().getTime()));
        headers.put("version", GlobalVar.getInstance().getVersionCode());
        headers.put("deviceType", "ANDROID");
        headers.put("deviceToken", GlobalVar.getInstance().getDeviceId());
        headers.put("pavoid", GlobalVar.getInstance().getUserInfo().getPavoId());
        return headers;
    }

    /**
     * 请求后台接口。
     */
    StringRequest addStringRequest(final int method, final String url,
                                  final Map<String, String> getParams, final Map<String, String> postParams,
                                  final Response.Listener<String> listener,
                                  final Response.ErrorListener errorListener,
                                  final int timeoutMs, final int maxNumRetries) {
        // getParams are appended to the URL for every method; only postParams travel in the body.
        String originUrl = url + StringUtils.buildQueryString(getParams);

        Map<String, String> params = StringUtils.sanitizeParams(postParams);
        StringRequest stringRequest = new HeaderStringRequest(this,
                method, originUrl, listener, errorListener, params);
        // Caching is off so every call reaches the server.
        stringRequest.setShouldCache(false);// 设置不缓存

        // With a backoff multiplier of 1, Volley doubles the timeout on each retry: 15000 ms and
        // two retries give attempts of 15000, 30000 and 60000 ms. Zero retries means one attempt.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxNumRetries, 1f));
        if (requestQueue != null) {
            requestQueue.add(stringRequest);
        }
        return stringRequest;
    }

    JsonRequest<JSONObject> addJsonRequest(Map<String, String> extraHeaders, final String url, JSONObject jsonRequest,
                               final Response.Listener<JSONObject> listener,
                               final Response.ErrorListener errorListener,
                               final int timeoutMs, final int maxNumRetries) {
        // Always POST, with the default headers merged with extraHeaders.
        JsonObjectRequest jsonObjectRequest = new MergedHeaderJsonRequest(this,
                Request.Method.POST, url, jsonRequest, listener, errorListener, extraHeaders);
        jsonObjectRequest.setShouldCache(false);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs,
                maxNumRetries, 1f));
        if (requestQueue != null) {
            requestQueue.add(jsonObjectRequest);
        }
        return jsonObjectRequest;
    }

    JsonRequest<JSONObject> addJsonRequest(final String url, JSONObject jsonRequest,
                               final Response.Listener<JSONObject> listener,
                               final Response.ErrorListener errorListener,
                               final int timeoutMs, final int maxNumRetries) {
        // Always POST, sending only the default header set.
        JsonObjectRequest jsonObjectRequest = new HeaderJsonRequest(this,
                Request.Method.POST, url, jsonRequest, listener, errorListener);
        jsonObjectRequest.setShouldCache(false);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs,
                maxNumRetries, 1f));
        if (requestQueue != null) {
            requestQueue.add(jsonObjectRequest);
        }
        return jsonObjectRequest;
    }

    /**
     * Volley cancels only the queued requests whose tag equals this object.
     */
    void cancelAll(Object tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    void cancelAll() {
        if (requestQueue != null) {
            // The filter accepts every request, so everything in the queue is cancelled. Volley
            // then calls neither listener for those requests.
            requestQueue.cancelAll(request -> true);
        }
    }

    int getSequenceNumber() {
        // -1 signals that no queue exists.
        return requestQueue != null ? requestQueue.getSequenceNumber() : -1;
    }


    public void addImageRequest(ImageRequest imageRequest) {
        requestQueue.add(imageRequest);
    }
}
