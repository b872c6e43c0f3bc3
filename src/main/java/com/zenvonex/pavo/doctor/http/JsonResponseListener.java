/*
 * Volley success listener for doJsonObjectRequest calls without extra headers. It reads code and
 * message from the parsed reply and handles code 100 as a token error. Any other reply is
 * re-serialized and passed to HttpCallback.onSuccess, while a null reply becomes a JSON-problem
 * failure. onResponse only forwards to handleResponse.
 */
package com.zenvonex.pavo.doctor.http;

import com.android.volley.Response;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.MyApplication;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.utils.LogUtils;

import org.json.JSONObject;

/**
 * {@link JsonObjectRequest} 后台接口请求成功的回调。
 */
final class JsonResponseListener implements Response.Listener<JSONObject> {

    final String url;
    final boolean needLogin;
    final HttpManager.HttpCallback callback;

    JsonResponseListener(String url, boolean needLogin, HttpManager.HttpCallback callback) {
        this.url = url;
        this.needLogin = needLogin;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject response) {
        LogUtils.debug("HttpManager.doJsonObjectRequest() " + url
                + " ####onResponse. " + (response == null ? "null" : response.toString()));
        if (response != null) {
            // A missing or non-numeric code reads as 0 and is treated as success.
            int code = response.optInt("code");
            String message = response.optString("message");
            // 100: token 错误
            if (code == 100) {
                // Logout happens on code 100 regardless of needLogin, so the local session is
                // dropped even when the caller proceeds.
                if(UserManager.getInstance().isLoggedIn(MyApplication.getAppContext())){
                    UserManager.getInstance().logout(MyApplication.getAppContext());
                }
                // needLogin true means the login screen plus onFailure with the server message.
                // Otherwise onSuccess still fires, and the caller must inspect code itself.
                if (needLogin) {
                    UserManager.getInstance().gotoLogin(MyApplication.getAppContext());
                    callback.onFailure(message);
                } else {
                    LogUtils.debug("HttpManager.doJsonObjectRequest() token error, but not nead jump login.");
                    callback.onSuccess(response.toString());
                }
            } else {
                callback.onSuccess(response.toString());
            }
        } else {
            // A null reply gets the JSON-problem message instead of reaching onSuccess.
            callback.onFailure(MyApplication.getAppContext().getResources().getString(R.string.msg_error_json_problem));
        }
    }
}
