/*
 * When run, clears the activity's web view cache, including disk files, and its back-forward
 * history.
 */
package com.zenvonex.pavo.doctor.ui;

class WebviewCacheClearTask implements Runnable {
    final WebviewActivity activity;

    WebviewCacheClearTask(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.webView.clearCache(true);
        this.activity.webView.clearHistory();
    }
}
