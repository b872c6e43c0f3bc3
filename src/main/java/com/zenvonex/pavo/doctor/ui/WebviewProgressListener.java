/*
 * Drives the activity's progress bar from page load progress: 100 hides it, and any other value
 * shows it if hidden and sets that value.
 */
package com.zenvonex.pavo.doctor.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebviewProgressListener extends WebChromeClient {
    final WebviewActivity activity;

    WebviewProgressListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);//加载完网页进度条消失  
        } else {
            // Example: progress 30 after a finished load makes the hidden bar visible again and
            // sets it to 30.
            if (View.GONE == this.activity.progressBar.getVisibility()) {
                this.activity.progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条  
            }
            this.activity.progressBar.setProgress(newProgress);//设置进度值  
        }
        super.onProgressChanged(view, newProgress);
    }

}
