/*
 * Tests the pull lists under Robolectric: each list is laid out at 480 by 1000 pixels, then
 * dragged with Screens.drag. For XPullListview, the tests check that a short downward drag does
 * not refresh, a long one does, and no second refresh starts until onPullDownRefreshComplete.
 * Pulling up loads only after setPullLoadEnabled(true) and stops once setHasMoreData(false) is
 * called. XPullListviewDelete takes a different listener type, checked by its own test. Counter
 * and DeleteCounter only count down and up callbacks, so every assertion compares counts.
 */
package com.zenvonex.pavo.doctor.view.pull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.zenvonex.pavo.doctor.testing.Screens;
import com.zenvonex.pavo.doctor.view.pull.delete.PullToRefreshBaseDelete;
import com.zenvonex.pavo.doctor.view.pull.delete.SwipeListView;
import com.zenvonex.pavo.doctor.view.pull.delete.XPullListviewDelete;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    /**
     * Counts the callbacks of each direction separately, so a test can check that a drag fired
     * only the kind it expects.
     */
    static class Counter implements PullToRefreshBase.OnRefreshListener<ListView> {
        int down;
        int up;

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            down++;
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            up++;
        }
    }

    static class DeleteCounter implements PullToRefreshBaseDelete.OnPullListener<SwipeListView> {
        int down;
        int up;

        @Override
        public void onPullDownToRefresh(PullToRefreshBaseDelete<SwipeListView> refreshView) {
            down++;
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBaseDelete<SwipeListView> refreshView) {
            up++;
        }
    }

    /**
     * Measures with EXACTLY specs and then lays out, giving the list a real size; until both run,
     * a view's width and height are 0.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1000);
    }

    @Test
    public void pullingDownPastTheHeaderRefreshesUntilComplete() {
        XPullListview pullList = new XPullListview(RuntimeEnvironment.getApplication());
        Counter counter = new Counter();
        pullList.setOnRefreshListener(counter);
        layout(pullList);

        Screens.drag(pullList, 100, 0, 60);
        // A 60-pixel drag is too short, so neither the listener nor the refreshing state changes.
        assertEquals("a short pull does not refresh", 0, counter.down);
        assertFalse(pullList.isPullRefreshing());

        Screens.drag(pullList, 100, 0, 700);
        assertEquals(1, counter.down);
        assertEquals(0, counter.up);
        assertTrue(pullList.isPullRefreshing());

        // The same long drag while the first refresh is still running must leave the count at 1.
        Screens.drag(pullList, 100, 0, 700);
        assertEquals("no second refresh while one runs", 1, counter.down);

        // Ending the refresh clears the refreshing state, so the next long drag counts again and
        // the total becomes 2.
        pullList.onPullDownRefreshComplete();
        assertFalse(pullList.isPullRefreshing());
        Screens.drag(pullList, 100, 0, 700);
        assertEquals(2, counter.down);
    }

    @Test
    public void pullingUpLoadsMoreOnlyWhenEnabled() {
        XPullListview pullList = new XPullListview(RuntimeEnvironment.getApplication());
        Counter counter = new Counter();
        pullList.setOnRefreshListener(counter);
        layout(pullList);

        // Load-more starts out disabled here, which is why this drag fires nothing.
        Screens.drag(pullList, 900, 0, -800);
        assertEquals(0, counter.up);

        pullList.setPullLoadEnabled(true);
        Screens.drag(pullList, 900, 0, -800);
        assertEquals(1, counter.up);
        // An upward drag never counts as a pull down.
        assertEquals(0, counter.down);
        assertTrue(pullList.isPullLoading());

        pullList.onPullUpRefreshComplete();
        assertFalse(pullList.isPullLoading());

        // Loading is still enabled, so the unchanged count comes from having no more data.
        pullList.setHasMoreData(false);
        Screens.drag(pullList, 900, 0, -800);
        assertEquals("no load without more data", 1, counter.up);
    }

    @Test
    public void deleteListReportsPullsToItsPullListener() {
        XPullListviewDelete pullList = new XPullListviewDelete(RuntimeEnvironment.getApplication());
        DeleteCounter counter = new DeleteCounter();
        // Registered through setOnRefreshListener even though the listener is an OnPullListener.
        pullList.setOnRefreshListener(counter);
        pullList.setPullLoadEnabled(true);
        layout(pullList);

        Screens.drag(pullList, 900, 0, -800);
        assertEquals(1, counter.up);
        pullList.onPullUpRefreshComplete();

        Screens.drag(pullList, 100, 0, 700);
        assertEquals(1, counter.down);
    }
}
