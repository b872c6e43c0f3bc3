/*
 * Volley JSON-object request that asks RequestManager for the default header set each time Volley
 * needs headers. RequestManager.addJsonRequest builds it when the caller passes no extra headers.
 */
package com.zenvonex.pavo.doctor.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zenvonex.pavo.doctor.utils.LogUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 带 header 的
 */
class HeaderJsonRequest extends JsonObjectRequest {

    /**
     * Supplies the header map. It is asked again on every getHeaders call, so each send gets a
     * fresh timestamp.
     */
    final RequestManager manager;

    HeaderJsonRequest(RequestManager manager, int method, String url, JSONObject jsonRequest,
                      Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.manager = manager;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The logged map is built separately from the returned one, so its timestamp can differ
        // from the one actually sent.
        LogUtils.debug("RequestManager.doJsonObjectRequest(). headers：" + String.valueOf(manager.buildHeaderMap()));
        return manager.buildHeaderMap();
    }
}
