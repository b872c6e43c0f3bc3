/*
 * Routes taps on the three image grids of the case record screen to
 * CaseRecordDetailActivity.previewImage. The grid's view id picks the image list, and the tapped
 * position indexes into it.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.view.View;
import android.widget.AdapterView;

import com.zenvonex.pavo.doctor.R;

class CaseRecordDetailItemClickListener implements AdapterView.OnItemClickListener {

    final CaseRecordDetailActivity activity;

    CaseRecordDetailItemClickListener(CaseRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
        // A grid id other than these three does nothing. Returning from the first two cases and
        // breaking from the last has the same effect, because nothing follows the switch.
        switch (parent.getId()) {
            case R.id.case_detail_symptoms_described_gridview : {
                CaseRecordDetailActivity.previewImage(activity, activity.symptomImages, postion);
                return;
            }
            case R.id.case_detail_diagnosis_results_gridview : {
                CaseRecordDetailActivity.previewImage(activity, activity.diagnoseImages, postion);
                return;
            }
            case R.id.case_detail_effect_gridview : {
                CaseRecordDetailActivity.previewImage(activity, activity.effectImages, postion);
                break;
            }
        }

    }
}
