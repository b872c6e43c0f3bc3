/*
 * Handles actions on the image list of EditRecordActivity: tapping an image opens the image-source
 * dialog for that position.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import com.zenvonex.pavo.doctor.adapter.EditRecordAdapter;

class EditRecordImageListener implements EditRecordAdapter.OnRecordActionListener {
    final EditRecordActivity activity;

    EditRecordImageListener(EditRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteClick(int position) {
        if (activity.imageAdapter.records.size() < 6) {
        }
    }

    @Override
    public void onImageClick(int position) {
        // Passes false and the tapped position so the chosen picture is tied to this existing slot
        // rather than a new one.
        activity.showImageSourceDialog(false, position);
    }
}
