/*
 * Takes LoadingLayout through its loading, failed and empty states under Robolectric, reading
 * which of the layout and its three panels are visible. It also checks that a tap calls the retry
 * listener while the failed panel is shown but not while loading is shown, and that a retry brings
 * the loading panel back.
 */
package com.zenvonex.pavo.doctor.view.loading;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zenvonex.pavo.doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingLayoutTest {

    private final LoadingLayout loadingLayout = new LoadingLayout(RuntimeEnvironment.getApplication());
    private int retries;

    /**
     * Sends a down and an up at the same point, 50 ms apart, through dispatchTouchEvent, the way a
     * click arrives. Both events come from MotionEvent.obtain's pool, so they are recycled
     * afterwards.
     */
    private void tap() {
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0);
        MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10, 10, 0);
        loadingLayout.dispatchTouchEvent(down);
        loadingLayout.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * Lists every visible part, so "layout failed" also proves that the loading and empty panels
     * are hidden.
     */
    private String shownPanels() {
        return (loadingLayout.getVisibility() == View.VISIBLE ? "layout" : "hidden")
                + (loadingLayout.findViewById(R.id.ll_loading).getVisibility() == View.VISIBLE ? " loading" : "")
                + (loadingLayout.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE ? " empty" : "")
                + (loadingLayout.findViewById(R.id.ll_failed).getVisibility() == View.VISIBLE ? " failed" : "");
    }

    @Test
    public void eachStateShowsItsPanelAndATapRetriesUnlessLoading() {
        loadingLayout.setRetryListener(() -> retries++);
        loadingLayout.showLoading();
        assertEquals("layout loading", shownPanels());
        tap();
        assertEquals(0, retries);

        // Callers hide the layout before checking a reply, then report the failure.
        loadingLayout.setVisibility(View.GONE);
        // The layout was set to GONE just before, so the assertion below shows that showError
        // makes the layout itself visible again.
        loadingLayout.showError();
        assertEquals("layout failed", shownPanels());
        tap();
        // This single tap in the failed state is the only tap that reaches the retry listener.
        assertEquals(1, retries);
        // After the retry, the failed panel is replaced by the loading panel.
        assertEquals("layout loading", shownPanels());

        loadingLayout.setVisibility(View.GONE);
        loadingLayout.showEmpty();
        assertEquals("layout empty", shownPanels());
    }
}
