package com.zenvonex.pavo.doctor.ui.onlineconsult;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.ApiRecord;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

/**
 * Takes the order's details: keeps them for the patient dialog, shows the patient in the header,
 * learns whom to chat with, and then shows the order's stored messages.
 */
class OrderDetailsListener implements HttpManager.HttpCallback {

	final ConsultActivity activity;

	OrderDetailsListener(ConsultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String message) {
		ApiRecord record = GsonUtils.fromJson2(message, ApiRecord.class);
		if (record == null || record.getCode() != 1 || record.getDetail() == null) {
			ToastUtil.showFirstNonEmptyToast(activity, record == null ? null : record.getMessage(),
					activity.getResources().getString(R.string.msg_http_error_get_data_failed));
			return;
		}
		activity.patientInfo = record;
		activity.chatUserId = record.getDetail().getVoip();
		activity.tvPatientName.setText(record.getDetail().getName());
		activity.tvPatientAge.setText(record.getDetail().getPatientInfo());
		// The header opens the patient dialog only now that patientInfo is set.
		activity.layPatientsInfo.setClickable(true);
		activity.loadChatList(activity.orderId);
	}

	@Override
	public void onFailure(String error) {
		ToastUtil.showFirstNonEmptyToast(activity, error,
				activity.getResources().getString(R.string.msg_http_error_get_data_failed));
	}
}
