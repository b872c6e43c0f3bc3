package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.view.View;

/**
 * 列表项点击事件
 *
 */
class ContentClickListener implements View.OnClickListener {

  final ConsultListAdapter adapter;
  
  final int position;
  
  ContentClickListener(ConsultListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public void onClick(View v) {
    // consultationId is the id the detail screen loads. position is fixed at bind time.
    adapter.openDetail(adapter.items.get(position).getConsultationId());
  }
  
}
