/*
 * Handles the department-list reply. The body is parsed with Gson into activity.deptList. When
 * there are results, the hospital adapter is filled and the loading layout hidden. A successful
 * reply with no results shows the empty state. An unparsable or unsuccessful reply shows the
 * failed state with a JSON-error toast.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.DeptList;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class DeptListCallback implements HttpManager.HttpCallback {

	final ActiveChooseHosptActivity activity;

	DeptListCallback(ActiveChooseHosptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		if (!StringUtils.isEmpty(t)) {
			// deptList is overwritten before any check, so a bad reply also replaces a list that
			// loaded earlier.
			activity.deptList = GsonUtils.fromJson2(t, DeptList.class);
			LogUtils.debug("ActiveChooseHosptOneActivity.onSuccess()..deptList...."+ (activity.deptList == null));
			if (activity.deptList != null && activity.deptList. isSuccess()) {
				if (activity.deptList.getResults() != null
						&& activity.deptList.getResults().size() > 0) {
					activity.fillHospitalAdapter();//填充 HospitalAdapter
					activity.loadingLayout.setVisibility(View.GONE);
				} else {
					activity.loadingLayout.showEmpty();
				}
			} else {
				activity.loadingLayout.showFailed();
				ToastUtil.showToast(activity.getApplicationContext(),
						activity.getResources().getString(
								R.string.msg_json_error));
			}
		} else {
			// An empty body toasts and switches the loading layout to its failed state.
			activity.loadingLayout.showFailed();
			ToastUtil.showToast(activity.getApplicationContext(), activity
					.getResources().getString(R.string.msg_json_error));
		}
	}

	@Override
	public void onFailure(String strMsg) {
		activity.loadingLayout.showFailed();
		// The server text is shown when it is not empty; otherwise msg_json_error is shown.
		ToastUtil.showFirstNonEmptyToast(
				activity.getApplicationContext(),
				strMsg,
				activity.getResources().getString(
						R.string.msg_json_error));
	}
}
