/*
 * Acts on the item picked in the image-source dialog of EditRecordActivity. It records the target
 * slot, then starts either the camera or the gallery.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.view.RadioDialogUtil;

class ImageSourceDialogListener implements RadioDialogUtil.ItemSelectListener {
    final EditRecordActivity activity;
    final int index;

    ImageSourceDialogListener(EditRecordActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onItemSelected(String item) {
        // currentIndex is set only when replacing an existing image, not when adding a new one.
        if (!activity.addNew) {
            activity.currentIndex = index;
        }
        // Items are matched against the localized strings, so the dialog labels must be exactly
        // these resources. An item that matches neither does nothing.
        if (item.equals(activity.getResources().getString(R.string.take_picture))) {
                activity.takePhoto();
        }
        if (item.equals(activity.getResources().getString(R.string.upload_from_mobile))) {
            activity.pickImage();
        }
    }
}
