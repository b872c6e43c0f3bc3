/*
 * Handles the reply to a consultation delete request made from ConsultListFragment. It remembers
 * the list position of the deleted item so that a reply with code 1 can remove that row. Every
 * outcome ends in a toast, using the server message when there is one and a fixed string
 * otherwise.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Description : 删除接口请求回调
 *
 */
class ConsultDeleteCallback implements HttpCallback {

	final ConsultListFragment fragment;
	/**
	 * Position in the fragment's list, captured when the request was sent; removeItem receives it
	 * unchanged.
	 */
	final int consultationPosition; 

	ConsultDeleteCallback(ConsultListFragment fragment, int consultationPosition) {
		this.fragment = fragment;
		this.consultationPosition = consultationPosition;	
	}
			
    @Override
	public void onSuccess(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			int state = jsonObject.optInt("code");
			if (1 == state) {
				jsonObject.optString("results");
				fragment.removeItem(consultationPosition);
				ToastUtil.showToastOrRes(fragment.appContext, jsonObject.optString("message"),
						R.string.consult_delete);				
			} else {
				ToastUtil.showToastOrRes(fragment.appContext, jsonObject.optString("message"),
						R.string.msg_http_error_del_failure);
			}		
		} catch (JSONException e) {
			ToastUtil.showToast(fragment.appContext, fragment.appContext.getString(R.string.msg_json_error));
			e.printStackTrace();
		}	
	}

	@Override
	public void onFailure(String error) {
		ToastUtil.showToastOrRes(fragment.appContext, error,
				R.string.msg_http_error_del_failure);
	}

}
