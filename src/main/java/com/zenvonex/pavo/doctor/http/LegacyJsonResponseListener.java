/*
 * Volley success listener for the extraHeaders overloads of doJsonObjectRequest. It reads code and
 * message from the reply and treats code 100 as a token error that logs out a logged-in user. What
 * the caller then receives depends on needLogin: onFailure with the server message or the full
 * reply as a success. Other codes go to onSuccess as re-serialized text, and a null reply becomes
 * the JSON-problem failure.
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
final class LegacyJsonResponseListener implements Response.Listener<JSONObject> {

    final String url;
    final boolean needLogin;
    final HttpManager.HttpCallback callback;

    LegacyJsonResponseListener(String url, boolean needLogin, HttpManager.HttpCallback callback) {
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
            // optInt returns 0 for a missing code, so such replies count as success.
            int code = response.optInt("code");
            String message = response.optString("message");
            // 100: token 错误
            if (code == 100) {
                // The session is cleared for code 100 whether or not this call required login.
                if(UserManager.getInstance().isLoggedIn(MyApplication.getAppContext())){
                    UserManager.getInstance().logout(MyApplication.getAppContext());
                }
                // Example: {"code":100,"message":"m"} with needLogin gives the login screen and
                // onFailure("m"). Without needLogin, onSuccess receives the same JSON text.
                if (needLogin) {
                    UserManager.getInstance().gotoLogin(MyApplication.getAppContext());
                    callback.onFailure(message);
                } else {
                    LogUtils.debug("HttpManager.doStringRequest() token error, but not nead jump login.");
                    callback.onSuccess(response.toString());
                }
            } else {
                callback.onSuccess(response.toString());
            }
        } else {
            // Null replies fail with the JSON-problem resource string.
            callback.onFailure(MyApplication.getAppContext().getResources().getString(R.string.msg_error_json_problem));
        }
    }
}
