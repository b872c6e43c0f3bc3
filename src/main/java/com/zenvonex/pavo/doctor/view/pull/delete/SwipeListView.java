/*
 * ListView that turns a horizontal drag on a row into scrollTo on that row, clamped to
 * 0..rightViewWidth, and on release snaps the row fully open or closed at the halfway point.
 * onDown records the pressed row and closes any other open row. Once detectSwipe accepts a drag,
 * both onInterceptTouchEvent and onTouchEvent send moves to the row instead of the list's own
 * scrolling. openedItem remembers the one row left open.
 */
package com.zenvonex.pavo.doctor.view.pull.delete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 行可向左滑动、露出右侧视图（删除按钮）的ListView。
 * <p>
 * 行布局横向排列：左侧内容占满宽度，右侧视图宽度为setRightViewWidth给出的宽度，滑动时整行横向滚动。
 * 同一时间只打开一行。
 */
public class SwipeListView extends ListView {

    /**
     * 不可侧滑
     */
    public static final int SWIPE_MODE_NONE = 0;
    /**
     * 向左滑动露出右侧视图
     */
    public static final int SWIPE_MODE_RIGHT = 1;

    private int swipeMode = SWIPE_MODE_RIGHT;
    private int rightViewWidth;
    private final int touchSlop;

    /**
     * 当前打开的行
     */
    private View openedItem;
    /**
     * 本次触摸按下的行
     */
    private View touchedItem;
    private boolean swiping;
    private float downX;
    private float downY;
    /**
     * The row's scroll at DOWN, so dragging a row that is already open continues from
     * rightViewWidth instead of jumping back.
     */
    private int startScrollX;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 右侧视图宽度（像素）
     */
    public void setRightViewWidth(int width) {
        this.rightViewWidth = width;
    }

    public void setSwipeMode(int mode) {
        this.swipeMode = mode;
        // Turning swiping off also closes the open row.
        if (mode == SWIPE_MODE_NONE) {
            closeOpenedItems();
        }
    }

    /**
     * 收起打开的行
     */
    public void closeOpenedItems() {
        if (openedItem != null) {
            // Scrolling the row back to 0 hides its right view again.
            openedItem.scrollTo(0, 0);
            openedItem = null;
        }
    }

    private void onDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        swiping = false;
        // pointToPosition gives an adapter position; subtracting the first visible position turns
        // it into a child index, e.g. position 12 with first visible 10 is child 2.
        int position = pointToPosition((int) downX, (int) downY);
        touchedItem = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        // Touching anywhere but the open row closes that row, which keeps at most one row open.
        if (openedItem != null && openedItem != touchedItem) {
            closeOpenedItems();
        }
        startScrollX = touchedItem == null ? 0 : touchedItem.getScrollX();
    }

    /**
     * A horizontal move past the touch slop over a row starts a swipe.
     */
    private boolean detectSwipe(MotionEvent event) {
        // No swipe when swiping is disabled, when there is no right view width, or when the press
        // missed every row.
        if (swipeMode == SWIPE_MODE_NONE || rightViewWidth <= 0 || touchedItem == null) {
            return false;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        // The same slop-and-dominant-axis test as for vertical pulls, but horizontal; e.g. dx 30
        // and dy 10 with a slop of 16 start a swipe.
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            // Stops ancestor views from intercepting the rest of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Once true it stays true until release, so later moves skip the test.
        return swiping;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Taking the move here sends the rest of the gesture to onTouchEvent and cancels
                // the row's own touch handling.
                if (swiping || detectSwipe(event)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // DOWN also reaches here when no child consumed it, so the row is recorded on both paths.
        if (action == MotionEvent.ACTION_DOWN) {
            onDown(event);
        } else if (!swiping && action == MotionEvent.ACTION_MOVE && detectSwipe(event)) {
            // The list's own press and scroll handling stop here.
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        // Until a swipe starts, the list behaves normally.
        if (!swiping) {
            return super.onTouchEvent(event);
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Dragging left increases the scroll: e.g. startScrollX 0, downX 400 and x 340
                // give 60, and the clamp keeps the result within 0..rightViewWidth.
                int x = (int) (startScrollX + downX - event.getX());
                touchedItem.scrollTo(Math.max(0, Math.min(rightViewWidth, x)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps at half the width: with rightViewWidth 200, a scroll of 101 opens the row
                // and a scroll of 100 closes it.
                if (touchedItem.getScrollX() > rightViewWidth / 2) {
                    touchedItem.scrollTo(rightViewWidth, 0);
                    openedItem = touchedItem;
                } else {
                    touchedItem.scrollTo(0, 0);
                    // Closing the row that was open also clears the record of it.
                    if (openedItem == touchedItem) {
                        openedItem = null;
                    }
                }
                swiping = false;
                break;
        }
        // While swiping, every event is consumed so the list neither scrolls nor clicks.
        return true;
    }
}
