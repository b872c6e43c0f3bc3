/*
 * Volley error listener paired with JsonResponseListener for doJsonObjectRequest calls without
 * extra headers. It reduces any VolleyError to one of four string resources and always reports it
 * through onFailure.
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
 */
final class JsonErrorListener implements Response.ErrorListener {

    final String url;

    final HttpManager.HttpCallback callback;

    JsonErrorListener(String url, HttpManager.HttpCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.debug("HttpManager.doJsonObjectRequest() " + url
                + " ####onErrorResponse. " + (error == null ? "null" : error.getMessage()));
        // The generic text is the fallback: it covers a null error and any type not matched below,
        // such as a parse failure.
        int msgId = R.string.msg_error_http_response;
        if (error != null) {
            // Timeout is tested first. In Volley, NoConnectionError is a NetworkError subclass, so
            // both give the network-unavailable text. ServerError and AuthFailureError share the
            // server-problem text.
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
