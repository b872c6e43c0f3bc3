/*
 * Volley JSON request used by the extraHeaders overloads. Each time Volley asks for headers, it
 * builds the default map and then copies the caller's headers over it.
 */
package com.zenvonex.pavo.doctor.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenvonex.pavo.doctor.utils.LogUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 合并 header 的
 */
class MergedHeaderJsonRequest extends JsonObjectRequest {

    final RequestManager manager;
    /**
     * Caller-supplied headers. When null or empty, only the seven defaults are sent.
     */
    final Map extraHeaders;

    MergedHeaderJsonRequest(RequestManager manager, int method, String url, JSONObject jsonRequest,
                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                            Map extraHeaders) {
        super(method, url, jsonRequest, listener, errorListener);
        this.manager = manager;
        this.extraHeaders = extraHeaders;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> realHeaders = manager.buildHeaderMap();
        if (extraHeaders != null && !extraHeaders.isEmpty()) {
            // putAll runs after the defaults, so caller values win. For example, extraHeaders
            // {"version":"9"} replaces the built version while the other six defaults stay. This
            // relies on buildHeaderMap returning a new mutable map each time.
            realHeaders.putAll(extraHeaders);
        }
        LogUtils.debug("RequestManager.doJsonObjectRequest(). realHeaders\u951b\ufffd" + realHeaders);
        return realHeaders;
    }
}
