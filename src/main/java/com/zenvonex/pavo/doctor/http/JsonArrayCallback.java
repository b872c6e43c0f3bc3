/*
 * xUtils callback for doJsonArrayRequest that turns the raw reply into HttpCallback calls. An
 * empty body or unparseable JSON becomes the JSON-error message. Code 100 is treated as a token
 * error that logs out a logged-in user, and any other code hands the unchanged body to onSuccess.
 * Transport failures become either a timeout message or a generic response message.
 */
package com.zenvonex.pavo.doctor.http;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.MyApplication;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link RequestCallBack} 后台接口请求的回调。
 *
 */
final class JsonArrayCallback extends RequestCallBack<String>{

    final String url;
    final boolean needLogin;
    final HttpManager.HttpCallback callback;

    JsonArrayCallback(String url, boolean needLogin, HttpManager.HttpCallback callback) {
        this.url = url;
        this.needLogin = needLogin;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        // A null info object or empty body is reported as a JSON error, never passed on as
        // success.
        if (result == null || StringUtils.isEmpty(result.result)) {
            LogUtils.debug("HttpManager.doJsonArraryRequest. " + url + " ####onSuccess： null");
            callback.onFailure(MyApplication.getAppContext().getResources().getString(R.string.msg_json_error));
            return;
        }
        LogUtils.debug("HttpManager.doJsonArraryRequest. " + url + " ####onSuccess： " + result.result);
        try {
            JSONObject jsonObject = new JSONObject(result.result);
            // optInt gives 0 when code is absent or not numeric, so such replies take the success
            // branch.
            int code = jsonObject.optInt("code");
            String message = jsonObject.optString("message");
            // 100: token 错误
            if (code == 100) {
                if(UserManager.getInstance().isLoggedIn(MyApplication.getAppContext())){
                    UserManager.getInstance().logout(MyApplication.getAppContext());
                }
                if (needLogin) {
                    UserManager.getInstance().gotoLogin(MyApplication.getAppContext());
                    callback.onFailure(message);
                } else {
                    LogUtils.debug("HttpManager.doJsonArraryRequest() token error, but not nead jump login.");
                    callback.onSuccess(result.result);
                }
            } else {
                callback.onSuccess(result.result);
            }
        } catch (JSONException e) {
            callback.onFailure(MyApplication.getAppContext().getResources().getString(R.string.msg_json_error));
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.debug("HttpManager.doJsonArraryRequest. " + url + " ####onFailure： " + msg);
        int msgId;
        // Exception code 408 selects the timeout text. A null error or any other code gives the
        // generic response text.
        if(error != null && error.getExceptionCode() == 408){
            msgId = R.string.msg_error_http_timeout;
        } else {
            msgId = R.string.msg_error_http_response;
        }
        callback.onFailure(MyApplication.getAppContext().getResources().getString(msgId));
    }
}
