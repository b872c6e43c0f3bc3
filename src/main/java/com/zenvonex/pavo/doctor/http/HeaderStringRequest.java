/*
 * Volley string request built by RequestManager.addStringRequest. It sends the default header set
 * and hands the already-sanitized form parameters to Volley as its body parameters.
 */
package com.zenvonex.pavo.doctor.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.zenvonex.pavo.doctor.utils.LogUtils;

import java.util.Map;

/**
 * 带 header 的
 */
class HeaderStringRequest extends StringRequest {

    final RequestManager manager;
    /**
     * Form parameters produced by StringUtils.sanitizeParams. Volley reads them through getParams
     * when it encodes a request body.
     */
    final Map params;

    HeaderStringRequest(RequestManager manager, int method, String url,
                        Response.Listener<String> listener,
                        Response.ErrorListener errorListener,
                        Map params) {
        super(method, url, listener, errorListener);
        this.manager = manager;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Each call builds a new map, so the logged timestamp may not equal the one returned
        // below.
        LogUtils.debug("RequestManager.doStringRequest(). headers：" + String.valueOf(manager.buildHeaderMap()));
        return manager.buildHeaderMap();
    }
}
