/*
 * Web page viewer that takes a title and an address from the launching intent, loads the address
 * into a WebView with JavaScript and DOM storage on and HTTP caching off, and handles the back key
 * itself. Back closes the screen while the current page is still under the starting address and
 * otherwise walks the WebView history.
 */
package com.zenvonex.pavo.doctor.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;

public class WebviewActivity extends BaseActivity {

    /**
     * Intent extra keys a caller sets to supply the title text and the address to load.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    private String url = null;
    WebView webView = null;
    ProgressBar progressBar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initWebSettings and initTitleBar both use webView and url, so they need initViews to
        // have assigned them before this point.
        super.onCreate(savedInstanceState);
        initWebSettings();
        initTitleBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);
        LogUtils.debug("loadUrl=" + url);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        webView = (WebView) findViewById(R.id.wv);
        progressBar = (ProgressBar) findViewById(R.id.pb);
    }

    @Override
    protected void initListeners() {

    }

    private void initTitleBar() {
        webView.loadUrl(this.url);
        // The posted task runs on the UI thread one second after loading starts.
        webView.postDelayed(new WebviewCacheClearTask(this), 1000);

    }

    @SuppressLint("NewApi")
    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        // LOAD_NO_CACHE makes each load go to the network rather than the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);    // 处理JS
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setDatabaseEnabled(true);
        settings.setLoadsImagesAutomatically(true);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.requestFocusFromTouch();

        // These two setters exist from API 16 on, so older devices skip them.
        if (Build.VERSION.SDK_INT >= 16) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
        }
        webView.setWebViewClient(new WebviewPageClient(this));
        webView.setOnLongClickListener(new WebviewLongClickBlocker(this));
        webView.setWebChromeClient(new WebviewProgressListener(this));
    }

    private void handleBack() {
        LogUtils.debug(this.getClass().getName() + ".onBack(). " + webView.getUrl());
        // A contains test on the starting address: any page whose address includes it, such as the
        // start address plus a query string, closes the screen instead of going back.
        if (!StringUtils.isEmpty(webView.getUrl()) && webView.getUrl().contains(this.url)) {
            finish();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // webView is still null if initViews never assigned it, so the check avoids calling
        // destroy on nothing; errors from destroy are only printed.
        if (null != webView) {
            try {
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                handleBack();
                // Back is always consumed here, so the superclass key handling never sees the back
                // key on this screen.
                result = true;
                break;
            }
            default: {
                result = super.onKeyDown(keyCode, event);
                break;
            }
        }
        return result;
    }
}
