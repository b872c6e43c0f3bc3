/*
 * Handles the buttons of the delete confirmation dialog for one list row. The positive button
 * closes any swiped-open rows and deletes the consultation by its id and position.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.content.DialogInterface;

import com.zenvonex.pavo.doctor.view.DialogHelper;

/**
 * 删除确认对话框按钮回调
 *
 */
class ConfirmDeleteListener implements DialogHelper.ButtonClickCallback {

  final ConsultListFragment fragment;
  
  final String consultId;
  
  final int position;
  
  ConfirmDeleteListener(ConsultListFragment fragment, String consultId, int position) {
    this.fragment = fragment;
    this.consultId = consultId;
    this.position = position;
  }
  
  @Override
  public void onButtonClick(DialogInterface dialog, int buttonType) {
    switch (buttonType) {
    case DialogInterface.BUTTON_POSITIVE:
      fragment.listView.closeOpenedItems();
      fragment.deleteConsult(consultId, position);
      break;
    case DialogInterface.BUTTON_NEGATIVE:
    default:
      break;
    }

    // This runs for every button type, so the negative button and unknown buttons only close the
    // dialog.
    dialog.dismiss();
  }
  
};
