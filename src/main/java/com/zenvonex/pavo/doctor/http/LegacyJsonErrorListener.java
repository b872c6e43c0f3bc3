/*
 * Volley error listener paired with LegacyJsonResponseListener for the extraHeaders overloads of
 * doJsonObjectRequest. Every VolleyError, including null, ends in exactly one onFailure call
 * carrying one of four resource strings.
 */
package com.zenvonex.pavo.doctor.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.MyApplication;
import com.zenvonex.pavo.doctor.utils.LogUtils;

/**
 * {@link JsonObjectRequest} 后台接口请求错误的回调。
 *
 */
final class LegacyJsonErrorListener implements Response.ErrorListener {

    final String url;

    final HttpManager.HttpCallback callback;

    LegacyJsonErrorListener(String url, HttpManager.HttpCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.debug("HttpManager.doJsonObjectRequest() " + url
                + " ####onErrorResponse. " + (error == null ? "null" : error.getMessage()));
        // Used when the error is null or none of the typed branches below match, for example a
        // parse failure.
        int msgId = R.string.msg_error_http_response;
        if (error != null) {
            // Checked in this order: timeout first. NetworkError or its subclass NoConnectionError
            // means the network is unavailable. ServerError or AuthFailureError means a server
            // problem.
            if (error instanceof TimeoutError) {
                msgId = R.string.msg_error_http_timeout;
            } else if (error instanceof NetworkError
                    || error instanceof NoConnectionError) {
                msgId = R.string.msg_error_network_unavailable;
            } else if (error instanceof ServerError
                    || error instanceof AuthFailureError) {
                msgId = R.string.msg_error_server_problem;
            }
        }
        callback.onFailure(MyApplication.getAppContext().getResources().getString(msgId));
    }
}
