package com.zenvonex.pavo.doctor.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvonex.pavo.doctor.utils.LogUtils;

/**
 * Keeps links opened from the page inside the screen's WebView instead of an outside browser, so
 * WebviewActivity's back handling can walk its history.
 */
class WebviewPageClient extends WebViewClient {
    final WebviewActivity activity;

    WebviewPageClient(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.debug("shouldOverrideUrlLoading=" + url);
        view.loadUrl(url);
        return true;
    }
}
