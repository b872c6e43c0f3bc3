/*
 * Parses the department list for the chosen hospital with Gson into the activity's deptList and
 * asks the activity to redraw its department list when results arrive. An empty body, an
 * unparsable body or an unsuccessful status shows the generic JSON error toast instead.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.DeptList;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class SearchDeptListCallback implements HttpManager.HttpCallback {

    final ActiveSearchHosptActivity activity;

    SearchDeptListCallback(ActiveSearchHosptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

        if (!StringUtils.isEmpty(result)) {
            // deptList is replaced on every non-empty reply, even an unsuccessful one, so it
            // always holds the latest response or null.
            activity.deptList = GsonUtils
                    .fromJson2(result, DeptList.class);

            LogUtils.debug("ActiveChooseHosptOneActivity.onSuccess()..deptList...."
                    + (activity.deptList == null));
            // A successful reply with no departments neither refreshes the displayed list nor
            // shows a toast.
            if (activity.deptList != null && activity.deptList.isSuccess()) {
                if (activity.deptList.getResults() != null
                        && activity.deptList.getResults().size() > 0) {
                    activity.updateDepartmentList();
                }
            } else {
                ToastUtil.showToast(
                        activity.getApplicationContext(),
                        activity.getResources().getString(
                                R.string.msg_json_error));
            }
        } else {
            ToastUtil.showToast(
                    activity.getApplicationContext(),
                    activity.getResources().getString(
                            R.string.msg_json_error));
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtil.showFirstNonEmptyToast(
                activity.getApplicationContext(),errorMsg,
                activity.getResources().getString(
                        R.string.msg_json_error));
    }

}
