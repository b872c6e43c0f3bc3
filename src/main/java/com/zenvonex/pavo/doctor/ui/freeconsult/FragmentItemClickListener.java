/*
 * Opens the detail screen for a tapped row, using the consultation id at the clicked index in the
 * fragment's consults list.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.view.View;
import android.widget.AdapterView;

import com.zenvonex.pavo.doctor.entity.ConsultListData;

/**
 * 列表项点击事件
 *
 */
class FragmentItemClickListener implements AdapterView.OnItemClickListener {

  final ConsultListFragment fragment;
  
  FragmentItemClickListener(ConsultListFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    // The element is cast, so consults must hold ConsultListData items.
    fragment.openDetail(((ConsultListData) fragment.consults.get(i)).getConsultationId());
  }
  
}
