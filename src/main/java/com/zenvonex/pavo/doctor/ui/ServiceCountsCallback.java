/*
 * Parses the per-service status list for MainTransactionFragment. Each JSON entry is copied into a
 * ServiceInfo, reusing its page, keyword, pageSize and total fields for service id, name, status
 * and unread count. Two statuses are collected into a ServicesSetting that UserManager saves, and
 * a positive unread count switches the matching service icon to its highlighted drawable.
 */
package com.zenvonex.pavo.doctor.ui;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.entity.ServicesSetting;
import com.zenvonex.pavo.doctor.entity.ServiceInfo;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ServiceCountsCallback implements HttpManager.HttpCallback {

  final MainTransactionFragment fragment;

  ServiceCountsCallback(MainTransactionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(String response) {
    JSONObject jsonData = null;
    try {
      jsonData = new JSONObject(response);

      // Any code other than 1 shows the server's message and saves nothing.
      if (1 == jsonData.optInt("code")) {
        // results arrives as a string; a missing key yields an empty string, which JSONArray
        // rejects with JSONException, ending in the JSON-error toast.
        JSONArray jsonArray = new JSONArray(jsonData.optString("results"));
        ServicesSetting serviceConfigs = new ServicesSetting();
        for (int i = 0; i < jsonArray.length(); i++) {
          ServiceInfo seDoc = new ServiceInfo();
          JSONObject jsonObject = jsonArray.getJSONObject(i);
          seDoc.setPage(jsonObject.optInt("serviceId"));
          seDoc.setKeyword(jsonObject.optString("serviceName"));
          seDoc.setPageSize(jsonObject.optInt("serviceStatus"));
          seDoc.setTotal(jsonObject.optInt("unReadServiceNum"));
          // Only the extraResource and freeConsultation statuses are stored; others leave the
          // ServicesSetting defaults.
          if ("extraResource".equals(seDoc.getKeyword())) {
            serviceConfigs.extraResource = seDoc.getPageSize();
          } else if ("freeConsultation".equals(seDoc.getKeyword())) {
            serviceConfigs.freeConsultation = seDoc.getPageSize();
          }
          // Icons are only ever switched to the highlighted image here; a zero count leaves
          // whatever image the view already shows.
          if (seDoc.getTotal() > 0) {
            if ("registration".equals(seDoc.getKeyword())) {
              fragment.reservationImage.setImageResource(R.drawable.icon_reservation_red);
            } else if ("extraResource".equals(seDoc.getKeyword())) {
              fragment.extraResourceImage
                  .setImageResource(R.drawable.icon_extra_resource_red);
            } else if ("freeConsultation".equals(seDoc.getKeyword())) {
              fragment.freeConsultationImage
                  .setImageResource(R.drawable.ic_center_msg);
            }
          }
        }
        // Saved after the loop even for an empty array, in which case the ServicesSetting keeps
        // its default values.
        UserManager.getInstance().saveServiceConfig(
            fragment.getActivity().getApplicationContext(), serviceConfigs);
      } else {
        ToastUtil.showToast(fragment.getActivity(), jsonData.optString("message"));
      }
    } catch (JSONException e) {
      ToastUtil.showToast(fragment.getActivity(), fragment.getResources().getString(R.string.msg_json_error));
      e.printStackTrace();
    }
  }

  @Override
  public void onFailure(String errorDesc) {
    // Passes errorDesc together with the generic get-data-failed string to
    // ToastUtil.showFirstNonEmptyToast.
    ToastUtil.showFirstNonEmptyToast(fragment.getActivity(), errorDesc, fragment
        .getResources().getString(R.string.msg_http_error_get_data_failed));
  }
}
