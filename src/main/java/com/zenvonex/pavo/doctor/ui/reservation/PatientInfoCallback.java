/*
 * Fills the patient header of PatientCaseActivity from the patient-info reply: name, age, a gender
 * icon beside the name, and the avatar. Only a complete success hides loadingAllLayout and sets
 * loaded to true. Other codes, JSON errors and network failures set allLoadingLayout to its failed
 * state.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

class PatientInfoCallback implements HttpManager.HttpCallback {
        final PatientCaseActivity activity;

        PatientInfoCallback(PatientCaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A missing "code" reads as 0 and counts as a failure.
                switch (jsonObject.optInt("code")) {
                    case 1:
                        JSONObject results = jsonObject.optJSONObject("results");
                        if (results != null && !StringUtils.isEmpty(results.toString())) {
                            activity.patientNameText.setText(results.optString("patientName"));
                            activity.patientAgeText.setText(results.optString("age"));
                            // getInt throws if "sex" is missing or not numeric. The JSON catch
                            // then shows the failed state, with the name and age already set.
                            if (results.getInt("sex") == 1) {
                                // Only a sex of 1 picks the male icon. Any other number picks the
                                // female icon.
                                Drawable male = activity.getResources().getDrawable(R.drawable.male);
                                // setCompoundDrawables draws nothing without bounds, so they are
                                // set first. The male icon uses its intrinsic size, the female
                                // icon its minimum size.
                                male.setBounds(0, 0, male.getIntrinsicWidth(), male.getIntrinsicHeight());
                                activity.patientNameText.setCompoundDrawables(null, null, male, null);
                            } else {
                                Drawable female = activity.getResources().getDrawable(R.drawable.female);
                                female.setBounds(0, 0, female.getMinimumWidth(), female.getMinimumHeight());
                                activity.patientNameText.setCompoundDrawables(null, null, female, null);
                            }
                            String imgUrl = results.optString("headImg");
                            // An empty headImg leaves the avatar unchanged.
                            if (!StringUtils.isEmpty(imgUrl)) {
                                ImageLoader.getInstance().displayImage(imgUrl, activity.headImage, activity.displayOptions);
                            }
                            activity.loadingAllLayout.setVisibility(View.GONE);

                            // Set only on this path, so it marks that the patient header has been
                            // filled.
                            activity.loaded = true;
                        } else {
                            // Empty results show the empty state on the list layout.
                            // loadingAllLayout is not hidden.
                            activity.listLoadingLayout.showEmpty();
                        }
                        break;
                    default:
                        ToastUtil.showToastOrRes(activity.getApplicationContext(), jsonObject.optString("message"), R.string.msg_http_error_get_data_failed);
                        activity.allLoadingLayout.showFailed();
                        break;
                }
            } catch (JSONException e) {
                ToastUtil.showToast(activity, activity.getString(R.string.msg_json_error));
                activity.allLoadingLayout.showFailed();
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            ToastUtil.showToastOrRes(activity.getApplicationContext(), message, R.string.msg_http_error_get_data_failed);
            activity.allLoadingLayout.showFailed();
        }
    }
