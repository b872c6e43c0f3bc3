/*
 * Static entry point that callers use to reach the backend. Each do* method first requires a
 * callback, then checks network availability (and, for doStringRequest, the login state). It then
 * hands the request either to the RequestManager singleton's Volley queue or, for
 * doJsonArrayRequest, to an xUtils HttpUtils instance. Results come back through HttpCallback, via
 * one listener pair per request kind: the listeners treat reply code 100 as a token error and turn
 * transport errors into string-resource messages. Overloads without timeout and retry arguments
 * use RequestManager.DEFAULT_TIMEOUT_MS (15000) and DEFAULT_MAX_RETRIES (0).
 */
package com.zenvonex.pavo.doctor.http;

import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.MyApplication;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.utils.NetUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.nio.charset.UnsupportedCharsetException;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * http请求管理类
 */
public class HttpManager {

    public interface RequestState {
        int NONE = -1;
        int IDLE = 0;
        int ACTIVE = 1;
        int PAUSED = 2;
        int CANCELLED = 3;
        int DONE = 4;
        int FAILED = 5;
        int RETRYING = 6;
        int TIMEOUT = 7;
    }

    /**
     * 异步请后台接口
     *
     */
    public interface HttpCallback {
        /**
         * 请求返回信息
         * @param message
         */
        void onSuccess(String message);

        /**
         * 请求错误信息
         * @param message
         */
        void onFailure(String message);
    }

    /**
     * 请求后台接口，返回字符串结果。
     * @param needLogin  该请求是否需要登录
     * @param method  请求方式 GET、POST、PUT、DELETE
     * @param url     请求的URL
     * @param getParams  GET 请求的参数，可以为null
     * @param postParams  POST 请求的参数，可以为null
     * @param callback   请求后的回调接口
     *
     * @return A StringRequest object.
     */
    public static StringRequest doStringRequest(final boolean needLogin, int method, final String url,
                                                final Map<String, String> getParams, final Map<String, String> postParams,
                                                final HttpCallback callback) {
        // Defaults give a 15000 ms timeout and zero retries, so there is exactly one attempt.
        return doStringRequest(needLogin, method, url, getParams, postParams, callback, RequestManager.DEFAULT_TIMEOUT_MS, RequestManager.DEFAULT_MAX_RETRIES);
    }

    /**
     * 请求后台接口，返回字符串结果。
     * @param needLogin  该请求是否需要登录
     * @param method  请求方式 GET、POST、PUT、DELETE
     * @param url     请求的URL
     * @param getParams  GET 请求的参数，可以为null
     * @param postParams  POST 请求的参数，可以为null
     * @param callback   请求后的回调接口
     * @param timeoutMs 请求超时时间
     * @param maxNumRetries 请求重试的次数
     *
     * @return A StringRequest object.
     */
    public static StringRequest doStringRequest(final boolean needLogin, int method, final String url,
                                                final Map<String, String> getParams, final Map<String, String> postParams,
                                                final HttpCallback callback, int timeoutMs, int maxNumRetries) {
        LogUtils.debug("HttpManager.doStringRequest() url: " + url);
        LogUtils.debug("HttpManager.doStringRequest() ####getParams: " + (getParams == null ? "null" : getParams.toString()));
        LogUtils.debug("HttpManager.doStringRequest() ####postParams: " + (postParams == null ? "null" : postParams.toString()));
        // Stays null whenever nothing is enqueued, so callers must handle a null return.
        StringRequest stringRequest = null;
        // Without a callback nothing is sent and nobody is notified; only an error line is logged.
        if (callback == null) {
            LogUtils.error("HttpManager.doStringRequest() listener == null");
        } else {
            // The login check runs before the network check. A logged-out user on a needLogin call
            // is sent to the login screen and gets onFailure(null), with a null message rather
            // than a resource string, even when offline.
            if (needLogin && !UserManager.getInstance().isLoggedIn(MyApplication.getAppContext())) {
                UserManager.getInstance().gotoLogin(MyApplication.getAppContext());
                callback.onFailure(null);
                return stringRequest;
            }
            // Offline calls fail at once with the network-unavailable message and nothing is
            // queued.
            if (!NetUtils.isNetworkAvailable(MyApplication.getAppContext())) {
                callback.onFailure(MyApplication.getAppContext().getResources().getString(R.string.msg_error_network_unavailable));
                return stringRequest;
            }
            // RequestManager appends getParams to the URL and sends postParams as form fields.
            // StringResponseListener handles code 100, and StringErrorListener maps Volley errors
            // to messages.
            stringRequest = RequestManager.getInstance().addStringRequest(method, url, getParams, postParams,
                    new StringResponseListener(url, needLogin, callback), new StringErrorListener(url, callback),
                    timeoutMs, maxNumRetries);
        }
        return stringRequest;
    }

    /**
     * 请求后台接口，请求参数和返回参数都为json格式
     * @param needLogin  该请求是否需要登录
     * @param url  请求地址
     * @param jsonObject json请求对象
     * @param callback   请求返回回调
     */
    public static JsonRequest<JSONObject> doJsonObjectRequest(final boolean needLogin, final String url, JSONObject jsonObject,
                                                              final HttpCallback callback) {
        // Delegates with the default timeout and retry count; RequestManager always sends this
        // body as POST.
        return doJsonObjectRequest(needLogin, url, jsonObject, callback, RequestManager.DEFAULT_TIMEOUT_MS, RequestManager.DEFAULT_MAX_RETRIES);
    }

    /**
     * 请求后台接口，请求参数和返回参数都为json格式
     * @param needLogin  该请求是否需要登录
     * @param url  请求地址
     * @param json 请求的参数
     * @param callback   请求返回回调
     */
    public static JsonRequest<JSONObject> doJsonObjectRequest(final boolean needLogin, final String url, Map<String, String> json,
                                                              final HttpCallback callback) {
        // The map conversion is not wrapped in try here, so any exception from new
        // JSONObject(json) reaches the caller.
        return doJsonObjectRequest(needLogin, url, new JSONObject(json), callback, RequestManager.DEFAULT_TIMEOUT_MS, RequestManager.DEFAULT_MAX_RETRIES);
    }

    /**
     * 请求后台接口，请求参数和返回参数都为 JSON 格式
     * @param needLogin  该请求是否需要登录
     * @param url  请求地址
     * @param extraHeaders 附加请求头
     * @param json 请求的参数
     * @param callback 请求返回回调
     *
     * 请求头会被 extraHeaders merge。
     */
    public static JsonRequest<JSONObject> doJsonObjectRequest(final boolean needLogin, Map<String, String> extraHeaders, final String url, Map<String, String> json,
                                                              final HttpCallback callback) {
        // If conversion throws, the stack trace is printed and the request still goes out with a
        // null JSON object.
        JSONObject jsonRequest = null;
        try {
            jsonRequest = new JSONObject(json);
        } catch (Exception e){
            e.printStackTrace();
        }
        // Leads to MergedHeaderJsonRequest, where entries in extraHeaders replace default headers
        // of the same name.
        return doJsonObjectRequest(needLogin, extraHeaders, url, jsonRequest, callback, RequestManager.DEFAULT_TIMEOUT_MS, RequestManager.DEFAULT_MAX_RETRIES);
    }

    /**
     * 请求后台接口，请求参数和返回参数都为json格式
     * @param needLogin  该请求是否需要登录
     * @param extraHeaders 附加请求头
     * @param url  请求地址
     * @param jsonObject json请求对象
     * @param callback   请求返回回调
     * @param timeoutMs 请求超时时间
     * @param maxNumRetries 请求重试的次数
     *
     * 请求头会被 extraHeaders merge。
     */
    public static JsonRequest<JSONObject> doJsonObjectRequest(final boolean needLogin, Map<String, String> extraHeaders, final String url,
                                                               JSONObject jsonObject, final HttpCallback callback,
                                                               int timeoutMs, int maxNumRetries) {
        LogUtils.debug("HttpManager.doJsonObjectRequest() " + url + " ####jsonObject: " + (jsonObject == null ? "null" : jsonObject.toString()));
        JsonRequest<JSONObject> jsonRequest = null;
        if (callback == null) {
            LogUtils.error("HttpManager.doJsonObjectRequest() listener == null");
        } else {
            // needLogin is not checked before sending on this path. It only decides, inside
            // LegacyJsonResponseListener, whether a code-100 reply becomes a failure with a login
            // redirect or a success.
            if (!NetUtils.isNetworkAvailable(MyApplication.getAppContext())) {
                callback.onFailure(MyApplication.getAppContext().getResources().getString(R.string.msg_error_network_unavailable));
                return jsonRequest;
            }
            // The Legacy listener pair handles replies here; its branches match
            // JsonResponseListener and JsonErrorListener.
            jsonRequest = RequestManager.getInstance().addJsonRequest(extraHeaders, url, jsonObject,
                    new LegacyJsonResponseListener(url, needLogin, callback), new LegacyJsonErrorListener(url, callback),
                    timeoutMs, maxNumRetries);
        }
        return jsonRequest;
    }

    /**
     * 请求后台接口，请求参数和返回参数都为json格式
     * @param needLogin  该请求是否需要登录
     * @param url  请求地址
     * @param jsonObject json请求对象
     * @param callback   请求返回回调
     * @param timeoutMs 请求超时时间
     * @param maxNumRetries 请求重试的次数
     */
    public static JsonRequest<JSONObject> doJsonObjectRequest(final boolean needLogin, final String url, JSONObject jsonObject,
                                                              final HttpCallback callback,
                                                              int timeoutMs, int maxNumRetries) {
        LogUtils.debug("HttpManager.doJsonObjectRequest() ####url: " + url);
        LogUtils.debug("HttpManager.doJsonObjectRequest() ####jsonObject: " + (jsonObject == null ? "null" : jsonObject.toString()));
        JsonRequest<JSONObject> jsonRequest = null;
        if (callback == null) {
            LogUtils.error("HttpManager.doJsonObjectRequest() listener == null");
        } else {
            // As with the extraHeaders variant, the request is sent whether or not the user is
            // logged in. needLogin matters only when the reply carries code 100.
            if (!NetUtils.isNetworkAvailable(MyApplication.getAppContext())) {
                callback.onFailure(MyApplication.getAppContext().getResources().getString(R.string.msg_error_network_unavailable));
                return jsonRequest;
            }
            // Enqueued as a POST wrapped in HeaderJsonRequest, which sends only the default header
            // set.
            jsonRequest = RequestManager.getInstance().addJsonRequest(url, jsonObject,
                    new JsonResponseListener(url, needLogin, callback), new JsonErrorListener(url, callback),
                    timeoutMs, maxNumRetries);
        }
        return jsonRequest;
    }

    /**
     * 请求后台接口，请求参数为自定义JSON字符串参数
     * @param needLogin  该请求是否需要登录
     * @param url  请求地址
     * @param json json字符串请求参数
     * @param callback 请求完成后的回调
     */
    public static HttpHandler<String> doJsonArrayRequest(final boolean needLogin, final String url, String json,
                                                          final HttpCallback callback) {
        // Returned as null on any early exit, matching the Volley-based methods.
        HttpHandler<String> jsonRequest = null;
        LogUtils.debug("HttpManager.doJsonArraryRequest() ####url: " + url);
        LogUtils.debug("HttpManager.doJsonArraryRequest() ####json: " + json);
        if (callback == null) {
            LogUtils.error("HttpManager.doJsonArraryRequest() listener == null");
        } else {
            if (!NetUtils.isNetworkAvailable(MyApplication.getAppContext())){
                callback.onFailure(MyApplication.getAppContext().getResources().getString(R.string.msg_error_network_unavailable));
                return jsonRequest;
            }
            // Sent through xUtils rather than the Volley queue, so cancelAll and release do not
            // touch this request.
            HttpUtils httpUtils = new HttpUtils();
            RequestParams params = new RequestParams();
            // Content-Type is added first, then the same seven default headers the Volley requests
            // use, built now with a current timestamp.
            params.addHeader("Content-Type", "application/json");
            params.addHeaders(RequestManager.getInstance().buildHeaderList());
            try {
                // The JSON string becomes a UTF-8 body. If the charset is rejected, the exception
                // is printed and the request is sent without a body.
                params.setBodyEntity(new StringEntity(json, "UTF-8"));
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
            // Only the timeout is set here; retry behaviour is left to HttpUtils itself.
            httpUtils.configTimeout(RequestManager.DEFAULT_TIMEOUT_MS);
            // Always POST. JsonArrayCallback converts the reply into HttpCallback calls.
            jsonRequest = httpUtils.send(HttpRequest.HttpMethod.POST, url, params, new JsonArrayCallback(url, needLogin, callback));
        }
        return jsonRequest;
    }

    /**
     * Cancels every request still in the Volley queue. No request is given a tag, so the tag
     * does not narrow it.
     */
    public static void cancelAll(Object tag) {
        RequestManager.getInstance().cancelAll();
    }

    /**
     * Stops the Volley queue and drops the singleton. The next call that reaches
     * RequestManager.getInstance builds a new manager and queue.
     */
    public static void release(){
        RequestManager.release();
    }
} // end HttpManager
