/*
 * Deletes the row's consultation on the server when a touch on its delete view is released.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.view.MotionEvent;
import android.view.View;

/**
 * 删除图标事件
 *
 */
class SwipeTouchListener implements View.OnTouchListener {

  final ConsultListAdapter adapter;
  
  final int position;
  
  SwipeTouchListener(ConsultListAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      ConsultListAdapter.lastTouchedView = v;
      adapter.deleteConsultation(adapter.items.get(position).getConsultationId(), position);
    }
    // Returning true for every action, not just the release, makes this view get the whole
    // gesture, including the up event.
    return true;
  }
  
}
