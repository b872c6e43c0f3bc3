/*
 * A Robolectric test of WebviewActivity opened with title and url extras. It checks the title text
 * and the first loaded URL, then how the back key steps through the WebView's history before the
 * activity finishes. The shadow WebView keeps history only as the test pushes it, so each page is
 * pushed by hand.
 */
package com.zenvonex.pavo.doctor.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.events.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen, as the settings' "about us" opens it. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void showsTheTitleLoadsThePageAndBackStepsThroughLinksBeforeClosing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("title", "关于我们").putExtra("url", ApiUrls.ABOUT_US_URL);
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.wv);

        assertEquals("关于我们", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(ApiUrls.ABOUT_US_URL, shadowOf(web).getLastLoadedUrl());
        // Without this push, the shadow history would hold no start page for back to return to.
        shadowOf(web).pushEntryToHistory(ApiUrls.ABOUT_US_URL);

        // A link followed inside the page: back returns to the start page, then closes.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, ApiUrls.USER_PROTOCOL_URL);
        assertEquals(ApiUrls.USER_PROTOCOL_URL, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(ApiUrls.USER_PROTOCOL_URL);
        // With two history entries, back must call goBack once and keep the activity open.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(page.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // The test expects this second back press to finish the activity.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }
}
