/*
 * Volley success listener for doStringRequest. It parses the reply through ResponseInfo and treats
 * code 100 as a token error that logs out a logged-in user. The caller then gets either a login
 * redirect with onFailure or the raw reply as a success, depending on needLogin. A reply that
 * ResponseInfo cannot turn into an object becomes the JSON-problem failure. onResponse only
 * forwards to handleResponse.
 */
package com.zenvonex.pavo.doctor.http;

import com.android.volley.Response;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.MyApplication;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.response.ResponseInfo;
import com.zenvonex.pavo.doctor.utils.LogUtils;

/**
 * {@link StringRequest} 后台接口请求成功的回调。
 */
final class StringResponseListener implements Response.Listener<String> {

    final String url;
    final boolean needLogin;
    final HttpManager.HttpCallback callback;

    StringResponseListener(String url, boolean needLogin, HttpManager.HttpCallback callback) {
        this.url = url;
        this.needLogin = needLogin;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(final String response) {
        LogUtils.debug("HttpManager.doStringRequest() " + url + " ####onResponse. " + response);
        // A null result from getResponseInfo is the signal for an unparseable reply, handled in
        // the final else.
        ResponseInfo responseInfo = ResponseInfo.getResponseInfo(response);
        if (responseInfo != null) {
            // 100: token 错误
            if (responseInfo.getCode() == 100) {
                // The local session is cleared on code 100 even when this call did not require
                // login.
                if (UserManager.getInstance().isLoggedIn(MyApplication.getAppContext())) {
                    UserManager.getInstance().logout(MyApplication.getAppContext());
                }
                // With needLogin, the login screen opens and onFailure gets the server message.
                // Otherwise the unchanged reply text still goes to onSuccess.
                if (needLogin) {
                    UserManager.getInstance().gotoLogin(MyApplication.getAppContext());
                    callback.onFailure(responseInfo.getMessage());
                } else {
                    LogUtils.debug("HttpManager.doStringRequest() token error, but not nead jump login.");
                    callback.onSuccess(response);
                }
            } else {
                // Every other code, including errors, is passed through as success; callers must
                // read code themselves.
                callback.onSuccess(response);
            }
        } else {
            callback.onFailure(MyApplication.getAppContext().getResources().getString(R.string.msg_error_json_problem));
        }
    }
}
