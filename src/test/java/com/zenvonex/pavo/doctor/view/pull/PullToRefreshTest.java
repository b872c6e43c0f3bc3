package com.zenvonex.pavo.doctor.view.pull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.zenvonex.pavo.doctor.view.pull.delete.PullToRefreshBaseDelete;
import com.zenvonex.pavo.doctor.view.pull.delete.SwipeListView;
import com.zenvonex.pavo.doctor.view.pull.delete.XPullListviewDelete;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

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

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1000);
    }

    /**
     * A finger drag from fromY to toY: down, a first move past the touch slop, the drag, and up.
     */
    private static void drag(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        float slopY = fromY + (toY > fromY ? 40 : -40);
        float[] ys = {fromY, slopY, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(time, time + i * 16, actions[i], 240, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void pullingDownPastTheHeaderRefreshesUntilComplete() {
        XPullListview pullList = new XPullListview(RuntimeEnvironment.getApplication());
        Counter counter = new Counter();
        pullList.setOnRefreshListener(counter);
        layout(pullList);

        drag(pullList, 100, 160);
        assertEquals("a short pull does not refresh", 0, counter.down);
        assertFalse(pullList.isPullRefreshing());

        drag(pullList, 100, 800);
        assertEquals(1, counter.down);
        assertEquals(0, counter.up);
        assertTrue(pullList.isPullRefreshing());

        drag(pullList, 100, 800);
        assertEquals("no second refresh while one runs", 1, counter.down);

        pullList.onPullDownRefreshComplete();
        assertFalse(pullList.isPullRefreshing());
        drag(pullList, 100, 800);
        assertEquals(2, counter.down);
    }

    @Test
    public void pullingUpLoadsMoreOnlyWhenEnabled() {
        XPullListview pullList = new XPullListview(RuntimeEnvironment.getApplication());
        Counter counter = new Counter();
        pullList.setOnRefreshListener(counter);
        layout(pullList);

        drag(pullList, 900, 100);
        assertEquals(0, counter.up);

        pullList.setPullLoadEnabled(true);
        drag(pullList, 900, 100);
        assertEquals(1, counter.up);
        assertEquals(0, counter.down);
        assertTrue(pullList.isPullLoading());

        pullList.onPullUpRefreshComplete();
        assertFalse(pullList.isPullLoading());

        pullList.setHasMoreData(false);
        drag(pullList, 900, 100);
        assertEquals("no load without more data", 1, counter.up);
    }

    @Test
    public void deleteListReportsPullsToItsPullListener() {
        XPullListviewDelete pullList = new XPullListviewDelete(RuntimeEnvironment.getApplication());
        DeleteCounter counter = new DeleteCounter();
        pullList.setOnRefreshListener(counter);
        pullList.setPullLoadEnabled(true);
        layout(pullList);

        drag(pullList, 900, 100);
        assertEquals(1, counter.up);
        pullList.onPullUpRefreshComplete();

        drag(pullList, 100, 800);
        assertEquals(1, counter.down);
    }
}
