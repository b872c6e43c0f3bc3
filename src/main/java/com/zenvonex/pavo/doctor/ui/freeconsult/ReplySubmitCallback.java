/*
 * Handles the response to a posted reply. On code 1 it reloads the reply list as a refresh and
 * resets the reply box, the attached pictures and the shared reply target to a fresh top-level
 * reply. The server message is toasted for any code. Parse errors and transport failures only
 * toast an error and leave the draft as it is.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.events.AppConstants;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复信息结果回调
 *
 */
class ReplySubmitCallback implements HttpManager.HttpCallback {

  final ConsultDetailActivity activity;
  
  ReplySubmitCallback(ConsultDetailActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(String result) {
    try {
      JSONObject jsonObj = new JSONObject(result);
      int code = jsonObj.optInt("code");
      // 回复成功后，重新加载回复列表
      if (1 == code) {
        activity.loadSolutions(true, false);
        // 成功后将回复框清空,同时清空已上传的图片信息
        activity.replyEditText.setText("");
        activity.replyEditText.clearFocus();
        // Up to three pictures sit only in the first row. With exactly three, the first add view
        // was hidden, so it is shown again and the second one is hidden.
        if (activity.replyImageCount < 4) {
          activity.replyImageLine1.removeViews(0, activity.replyImageCount);
          if (activity.replyImageCount == 3) {
            activity.addImage1View.setVisibility(View.VISIBLE);
            activity.addImage2View.setVisibility(View.GONE);
          }
        } else {
          // With four or five pictures, the first row is full, so three are removed there and the
          // rest from the second row; for example, five removes 3 and then 2. With four, the
          // second add view was showing and is hidden; with five, it was already gone.
          activity.replyImageLine1.removeViews(0, 3);
          activity.addImage1View.setVisibility(View.VISIBLE);
          activity.replyImageLine2.removeViews(0, activity.replyImageCount - 3);
          if (activity.replyImageCount == 4) {
            activity.addImage2View.setVisibility(View.GONE);
          }
        }
        // The count and the paths are reset together, so the next upload starts at slot 0.
        activity.replyImageCount = 0;
        activity.replyImagePaths.clear();
        activity.replyImageLayout.setVisibility(View.GONE);
        activity.replyImageLayoutShown = false;
        // 回复成功后，将回复类型和回复对象恢复成初始状态
        AppConstants.replyType = "1";
        AppConstants.replyToSolutionId = "";
        AppConstants.replyToSolutionUserId = "";
        activity.replyEditText.setHint(R.string.consult_detail_click_reply);
        AppConstants.replyImageEnabled = true;
        activity.replyPictureView.setImageResource(R.drawable.icon_picture);
      }
      
      ToastUtil.showToast(activity.context, jsonObj.optString("message"));
    } catch (JSONException e) {
      e.printStackTrace();
      ToastUtil.showToast(activity.context, activity.getResources().getString(R.string.msg_json_error));
    }
  }

  @Override
  public void onFailure(String strMsg) {
    ToastUtil.showToastOrRes(activity.context, strMsg, R.string.msg_http_error_operate_failure);
  }
  
}
