/*
 * Turns the server's detail reply into the ExtraResourceDetailActivity screen. It parses results
 * into recordInfo with Gson, then sets the status badge, the date line, the address, refusal and
 * cancel rows, and the accept, refuse and cancel controls by status code 1 through 6. It then
 * fills the visit info, the condition images and the history fields. A code other than 1, a JSON
 * error or an HTTP failure toasts a message and puts loadingController in its failed state;
 * success hides loadingContainer instead.
 */
package com.zenvonex.pavo.doctor.ui.extraResource;

import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.ExtraResourceItem;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

class DetailLoadCallback implements HttpManager.HttpCallback {

	final ExtraResourceDetailActivity activity;
	
	DetailLoadCallback(ExtraResourceDetailActivity act) {
		activity = act;
	}
	
	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			int code = json.optInt("code");
			if(1 == code) {
				// getJSONObject throws if results is missing or is not an object, which ends in
				// the catch and the failed state.
				JSONObject jsonObject = json.getJSONObject("results");
				// 电子病历信息
				activity.recordInfo = GsonUtils.fromJson2(jsonObject.toString(), ExtraResourceItem.class);
				// caseRecordsButton appears only when both isSelf and withCasehis are "1".
				if("1".equals(activity.recordInfo.getIsSelf()) && "1".equals(activity.recordInfo.getWithCasehis())) {
					activity.caseRecordsButton.setVisibility(View.VISIBLE);
				}
				
				// 就诊者姓名tip - 时间
				String seenDate = null;
				String seenDate2 = null;
				String realSeenDate = null;
				if (!StringUtils.isEmpty(activity.recordInfo.getDiagStartDate())) { // 开始就诊时间
					if (activity.recordInfo.getDiagStartDate().length() < 10) { // 正常长度(yyyy-MM-dd)10
						seenDate = activity.recordInfo.getDiagStartDate();
					} else {
						seenDate = activity.recordInfo.getDiagStartDate().substring(0, 10);
					}
				}
				if (!StringUtils.isEmpty(activity.recordInfo.getDiagEndDate())) { // 结束就诊时间
					if (activity.recordInfo.getDiagEndDate().length() < 10) { // 正常长度(yyyy-MM-dd)10
						seenDate2 = activity.recordInfo.getDiagEndDate();
					} else {
						seenDate2 = activity.recordInfo.getDiagEndDate().substring(0, 10);
					}
				}
				if (!StringUtils.isEmpty(activity.recordInfo.getDiagDate())) { // 真实就诊时间/就诊时间
					if (activity.recordInfo.getDiagDate().length() < 10) { // 正常长度(yyyy-MM-dd)10
						realSeenDate = activity.recordInfo.getDiagDate();
					} else {
						realSeenDate = activity.recordInfo.getDiagDate().substring(0, 10);
					}
				}
				// 状态
				if ("1".equals(activity.recordInfo.getStatus())) { // 未处理(新订单未处理)
					activity.statusPointText.setBackgroundResource(R.drawable.point_no_handle_bg);
					activity.statusText.setText(R.string.extra_resource_no_handle);
					activity.statusText.setTextColor(activity.getResources().getColor(R.color.color_no_handle));
					activity.seenDateText.setText(seenDate + " - " + seenDate2);
				} else if ("2".equals(activity.recordInfo.getStatus())) { // 待就诊(处理完成待就诊)
					activity.statusPointText.setBackgroundResource(R.drawable.point_wait_doct_bg);
					activity.statusText.setText(R.string.extra_resource_wait_doct);
					activity.statusText.setTextColor(activity.getResources().getColor(R.color.color_wait_doct));
					// substring(2) drops the first two characters of the seen-date label string to
					// build the caption for the real date.
					activity.seenDateTipText.setText(activity.getResources().getString(R.string.extra_resource_seen_date).substring(2));
					activity.seenDateText.setText(realSeenDate);
					activity.retrieveAddrLayout.setVisibility(View.VISIBLE);
					activity.diagAddrLayout.setVisibility(View.VISIBLE);
					activity.retrieveAddrText.setText(activity.recordInfo.getRetrieveAddress());// 取件地址
					activity.diagAddrText.setText(activity.recordInfo.getDiagnosisAddress());// 就诊地址
					// Status 2 is the only branch that makes cancelText visible; it hides accept
					// and refuse.
					activity.acceptText.setVisibility(View.GONE);
					activity.refuseText.setVisibility(View.GONE);
					activity.cancelText.setVisibility(View.VISIBLE);
				} else if ("3".equals(activity.recordInfo.getStatus())) { // 拒绝加诊(新订单，拒绝加诊)
					activity.statusPointText.setBackgroundResource(R.drawable.point_refuse_bg);
					activity.statusText.setText(R.string.extra_resource_refuse);
					activity.statusText.setTextColor(activity.getResources().getColor(R.color.color_refuse));
					activity.seenDateText.setText(seenDate + " - " + seenDate2);
					activity.refuseTimeLayout.setVisibility(View.VISIBLE);
					activity.refuseReasonLayout.setVisibility(View.VISIBLE);
					activity.refuseTimeText.setText(activity.recordInfo.getLastHandleDate());
					activity.refuseReasonText.setText(activity.recordInfo.getDisagreeReason());
					// 不显示接受/拒绝按钮
					activity.acceptText.setVisibility(View.GONE);
					activity.refuseText.setVisibility(View.GONE);
				} else if ("4".equals(activity.recordInfo.getStatus())) { // 取消预约(处理完成待就诊，取消预约)
					activity.statusPointText.setBackgroundResource(R.drawable.point_cancle_bg);
					activity.statusText.setText(R.string.extra_resource_cancle);
					activity.statusText.setTextColor(activity.getResources().getColor(R.color.color_canale));
					activity.cancelTimeLayout.setVisibility(View.VISIBLE);
					activity.cancelTimeText.setText(activity.recordInfo.getLastHandleDate());
					// 就诊者姓名tip - 时间
					if (realSeenDate == null || "".equals(realSeenDate) || "null".equals(realSeenDate)) {
						activity.seenDateText.setText(seenDate + " - " + seenDate2);
					} else {
						activity.seenDateTipText.setText(activity.getResources().getString(R.string.extra_resource_seen_date).substring(2));
						activity.seenDateText.setText(realSeenDate);
					}
					activity.retrieveAddrLayout.setVisibility(View.VISIBLE);
					activity.diagAddrLayout.setVisibility(View.VISIBLE);
					activity.retrieveAddrText.setText(activity.recordInfo.getRetrieveAddress());// 取件地址
					activity.diagAddrText.setText(activity.recordInfo.getDiagnosisAddress());// 就诊地址
					// 不显示接受/拒绝/取消按钮 显示取消原因列
					activity.acceptText.setVisibility(View.GONE);
					activity.refuseText.setVisibility(View.GONE);
					activity.cancelText.setVisibility(View.GONE);
					activity.cancelTipsLayout.setVisibility(View.VISIBLE);
				} else if ("5".equals(activity.recordInfo.getStatus())) { // 就诊完毕
					activity.statusPointText.setBackgroundResource(R.drawable.point_finish_bg);
					activity.statusText.setText(R.string.extra_resource_finish);
					activity.statusText.setTextColor(activity.getResources().getColor(R.color.color_finish));
					activity.seenDateTipText.setText(activity.getResources().getString(R.string.extra_resource_seen_date).substring(2));
					activity.seenDateText.setText(realSeenDate);
					activity.retrieveAddrLayout.setVisibility(View.VISIBLE);
					activity.diagAddrLayout.setVisibility(View.VISIBLE);
					activity.retrieveAddrText.setText(activity.recordInfo.getRetrieveAddress());// 取件地址
					activity.diagAddrText.setText(activity.recordInfo.getDiagnosisAddress());// 就诊地址
					// 不显示接受/拒绝/取消按钮
					activity.acceptText.setVisibility(View.GONE);
					activity.refuseText.setVisibility(View.GONE);
					activity.cancelText.setVisibility(View.GONE);
				} else if ("6".equals(activity.recordInfo.getStatus())) {// 超时(新订单，超时未处理)
					activity.statusPointText.setBackgroundResource(R.drawable.point_timeout_bg);
					activity.statusText.setText(R.string.extra_resource_timeout);
					activity.statusText.setTextColor(activity.getResources().getColor(R.color.color_timeout));
					activity.seenDateText.setText(seenDate + " - " + seenDate2);
					// 不显示接受/拒绝按钮
					activity.acceptText.setVisibility(View.GONE);
					activity.refuseText.setVisibility(View.GONE);
				}
				
				// 就诊信息
				activity.doctHospText.setText(activity.recordInfo.getHospName()); // 医院：xxxHospName
				activity.patientText.setText(activity.recordInfo.getPatientName()); // 患者：xxxPatientName
				activity.illnessText.setText(activity.recordInfo.getDisease());// 疾病：xxxIllName
				// 就诊目的：xxxPurposeName
				if ("1".equals(activity.recordInfo.getPurpose())) { // 1:进行初诊
					activity.purposeText.setText(R.string.purpose_visit);
				} else if ("2".equals(activity.recordInfo.getPurpose())) { // 2:进行复诊
					activity.purposeText.setText(R.string.purpose_return_visit);
				} else if ("3".equals(activity.recordInfo.getPurpose())) { // 3:进行手术
					activity.purposeText.setText(R.string.purpose_cure);
				}
				activity.illnessInfoText.setText(activity.recordInfo.getConditionDesc());// 病情描述：xxxIllInfo
				
				// 相关图片
				String[] patientPics = activity.recordInfo.getConditionImgUrls().split(","); // 以","分割
				DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageForEmptyUri(R.drawable.ic_extra_img_default)
					.showImageOnFail(R.drawable.ic_extra_img_default) // 加载失败显示
					.cacheInMemory(false) // 不在内存中缓存
					.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
					.considerExifParams(true)
					.build();
				ImageLoader imageLoader = ImageLoader.getInstance();
				if (!"null".equals(patientPics[0]) && !"".equals(patientPics[0])) {
					activity.infoImagesLayout.setVisibility(View.VISIBLE);
					for (int i = 0; i < patientPics.length; i++) {
						// 加载网络图片
						imageLoader.displayImage(patientPics[i], activity.infoImages.get(i), options);
						activity.infoImages.get(i).setVisibility(View.VISIBLE);
						activity.infoImages.get(i).setOnClickListener(activity);
						// Every thumbnail's tag holds the whole URL array, so a click on any one
						// of them, handled by the activity, has the full list.
						activity.infoImages.get(i).setTag(patientPics);// 每个图片存储所有图片链接到TAG
					}
				}
				// 就诊史信息
				activity.lastHospText.setText(activity.recordInfo.getLastDiagHospName());// 诊断结果：xxxDiagnostic
				if ("1".equals(activity.recordInfo.getIsDiaged())) { 
					activity.thisDoctText.setText(R.string.seen_this_doct);
				} else if ("0".equals(activity.recordInfo.getIsDiaged())) {
					activity.thisDoctText.setText(R.string.not_seen_this_doct);// 是否已在此医生处就诊：xxxSeenDoctor0:未就诊 1：就诊
				}
				activity.commitTimeText.setText(activity.recordInfo.getCreateDate());// 提交时间：xxxCommitTime
				// This line runs only after every field above is set; a JSONException before it
				// shows the failed state instead.
				activity.loadingContainer.setVisibility(View.GONE);
			} else {
				ToastUtil.showToast(activity.context, json.optString("message"));
				activity.loadingController.showFailed();
			}
		} catch (JSONException e) {
			ToastUtil.showToast(activity.context, activity.getResources().getString(R.string.msg_json_error));
			e.printStackTrace();
			activity.loadingController.showFailed();
		}
	}

	@Override
	public void onFailure(String error) {
		// On an HTTP failure the failed state is shown first, then the error text, or the
		// get-data-failed string as the fallback, is toasted.
		activity.loadingController.showFailed();
		ToastUtil.showFirstNonEmptyToast(activity.context, error, activity.getResources().getString(R.string.msg_http_error_get_data_failed));
	}

}
