/*
 * Handles a tap on the city list. It saves the city index together with the current province
 * index, returns activity.selectedArea under the "aModel" extra and closes the screen.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class AreaResultClickListener implements AdapterView.OnItemClickListener {
	final ActiveChooseAreaActivity	activity;

	AreaResultClickListener(ActiveChooseAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.cityIndex = position;
		activity.saveSelection(activity.provinceIndex, activity.cityIndex);

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("aModel", activity.selectedArea);
		intent.putExtras(bundle);
		// The result code is ActiveFirstActivity.REQUEST_CHOOSE_AREA, so the caller has to compare
		// the result against that value.
		activity.setResult(ActiveFirstActivity.REQUEST_CHOOSE_AREA, intent);
		activity.finish();
	}
}
