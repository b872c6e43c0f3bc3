/*
 * Turns a row's delete button click into the fragment's delete confirmation, passing that row's
 * consultation id.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.view.View;

import com.zenvonex.pavo.doctor.entity.ConsultListData;

/**
 * 删除事件
 *
 */
class ItemActionListener implements ConsultDeleteAdapter.OnItemButtonListener {
    
  final ConsultListFragment fragment;
  
  ItemActionListener(ConsultListFragment fragment) {
    this.fragment = fragment;
  }
    
  @Override
  public void onItemButtonClick(View view, int position) {
    // The position is passed along so that a confirmed delete removes the same row.
    fragment.showDeleteConfirm(((ConsultListData) fragment.consults.get(position)).getConsultationId(), position);
  }
    
  };
