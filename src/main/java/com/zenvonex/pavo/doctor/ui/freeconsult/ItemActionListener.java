package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.view.View;

import com.zenvonex.pavo.doctor.entity.CardInfo;

/**
 * 删除事件
 *
 */
class ItemActionListener implements SwipeItemAdapter.OnItemButtonListener {
    
  final ConsultListFragment fragment;
  
  ItemActionListener(ConsultListFragment fragment) {
    this.fragment = fragment;
  }
    
  @Override
  public void onItemButtonClick(View view, int position) {
    // Asks for confirmation first. Deletion happens in ConfirmDeleteListener on the positive
    // button.
    fragment.showDeleteConfirm(((CardInfo) fragment.consults.get(position)).getCardNo(), position);
  }
    
  };
