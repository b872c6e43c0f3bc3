/*
 * Volley error listener paired with StringResponseListener for doStringRequest. It maps the error
 * type to one of four string resources and always calls onFailure exactly once.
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
 * {@link StringRequest} 后台接口请求错误的回调。
 *
 */
final class StringErrorListener implements Response.ErrorListener {

    final String url;

    final HttpManager.HttpCallback callback;

    StringErrorListener(String url, HttpManager.HttpCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.debug("HttpManager.doStringRequest() " + url
                + " ####onErrorResponse. " + (error == null ? "null" : error.getMessage()));
        // This message is the fallback for a null error and any unmatched type, such as a parse
        // error.
        int msgId = R.string.msg_error_http_response;
        if (error != null) {
            // Timeout is tested first. NoConnectionError extends NetworkError in Volley, so both
            // give the network-unavailable text. ServerError and AuthFailureError give the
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
