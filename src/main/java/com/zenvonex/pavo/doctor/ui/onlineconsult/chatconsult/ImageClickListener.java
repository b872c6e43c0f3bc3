/*
 * Opens one consultation image at full size. Each thumbnail gets its own listener holding its URL,
 * and a click starts BigImageViewActivity with that URL in the "url" extra.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult.chatconsult;

import android.content.Intent;
import android.view.View;

import com.zenvonex.pavo.doctor.ui.onlineconsult.BigImageViewActivity;

class ImageClickListener implements View.OnClickListener{
    final ConsultTuWenDetailActivity activity;
    final String imageUrl;
    ImageClickListener(ConsultTuWenDetailActivity activity,String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent();
        intent.putExtra("url",imageUrl);
        intent.setClass(activity, BigImageViewActivity.class);
        activity.startActivity(intent);
    }
}
