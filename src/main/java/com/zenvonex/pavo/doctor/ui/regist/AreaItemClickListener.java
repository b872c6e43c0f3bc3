/*
 * Handles a tap on the province list. It records the index, marks that province selected, and
 * swaps the city list to that province's sub-areas. The earlier city stays highlighted only when
 * the tapped province is the one that city belongs to.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import android.view.View;
import android.widget.AdapterView;

import com.zenvonex.pavo.doctor.entity.AreaList;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
	final ActiveChooseAreaActivity	activity;

	AreaItemClickListener(ActiveChooseAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.provinceIndex = position;
		// A city index of -1 is passed because no city has been tapped yet for this province.
		activity.saveSelection(activity.provinceIndex, -1);

		// The tap position indexes areaData.results directly, so the province adapter must list
		// the results in the same order.
		AreaList.Result province = activity.areaData.results.get(position);
		activity.provinceAdapter.setSelectedId(province.areaId);
		activity.cityAdapter.areas = province.subAreas;

		if (activity.provincesId != null && activity.provincesId.equals(province.areaId)) {
			activity.cityAdapter.setSelectedId(activity.cityId);
		} else {
			activity.cityAdapter.setSelectedId(null);
		}

		// Both adapters are refreshed, because the selection changed in both and the city data was
		// replaced.
		activity.provinceAdapter.notifyDataSetChanged();
		activity.cityAdapter.notifyDataSetChanged();
	}
}
