/*
 * Stacks a zero-height header, the subclass's refreshable view (weight 1) and a zero-height footer
 * in a vertical LinearLayout, and grows the header or footer as the finger drags.
 * onInterceptTouchEvent claims a vertical drag once the content is at the matching edge.
 * onTouchEvent then resizes that side through pullHeader/pullFooter, and on release it either
 * starts refreshing or loading or collapses the side. While either side is REFRESHING, no new drag
 * or scroll load starts, and only the matching complete method or a setter resets it.
 */
package com.zenvonex.pavo.doctor.view.pull;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的基类：头部、可刷新的视图T、底部，竖直排列。
 * <p>
 * 下拉超过头部高度后松开，调用onPullDownToRefresh；上拉超过底部高度后松开（或开启滚动加载时滚到列表末尾），
 * 调用onPullUpToRefresh。刷新中的状态一直保持到对应的onPullDownRefreshComplete()/onPullUpRefreshComplete()。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 刷新监听
     */
    public interface OnRefreshListener<V extends View> {
        /**
         * 下拉松手后刷新
         */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /**
         * 上拉松手后（或滚动到底部）加载更多
         */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * 手指移动距离与头部/底部拉开距离之比
     */
    private static final float FRICTION = 2.0f;

    /**
     * Per-side states: RESET idle, PULL dragged short of loadingHeight, RELEASE far enough to
     * trigger on release, REFRESHING waiting for the matching complete call, NO_MORE_DATA footer
     * dragged while hasMoreData is false (released like PULL).
     */
    private static final int STATE_RESET = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_NO_MORE_DATA = 4;

    /**
     * Which side the current gesture is resizing; NONE until detectDrag sees a vertical move past
     * touchSlop.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_HEADER = 1;
    private static final int DRAG_FOOTER = 2;

    private final TextView headerView;
    private final TextView footerView;
    private final T refreshableView;
    /**
     * 刷新中头部/底部的高度，也是松手刷新的界限
     */
    private final int loadingHeight;
    private final int touchSlop;

    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean scrollLoadEnabled = false;
    private boolean hasMoreData = true;

    private int headerState = STATE_RESET;
    private int footerState = STATE_RESET;
    /**
     * Current header and footer heights in pixels, kept as floats so sub-pixel drag deltas add up;
     * never negative because the setters clamp at 0.
     */
    private float headerOffset;
    private float footerOffset;

    private int dragging = DRAG_NONE;
    private float downX;
    private float downY;
    /**
     * Y of the previous MOVE; each move applies only the difference since then, divided by
     * FRICTION.
     */
    private float lastMotionY;

    private OnRefreshListener<T> refreshListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60dp in pixels; e.g. at density 2 this is 120px, so with FRICTION 2 the finger must
        // travel 240px to reach RELEASE.
        loadingHeight = (int) (60 * getResources().getDisplayMetrics().density);

        headerView = createStateView(context);
        footerView = createStateView(context);
        // createRefreshableView runs inside this superclass constructor, so fields declared in the
        // subclass are not yet initialized when it is called.
        refreshableView = createRefreshableView(context, attrs);
        // Header and footer start at height 0 and are shown only by changing their LayoutParams
        // height; the content's weight of 1 gives it the rest of the height.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Only list content gets scroll-to-end loading; other views rely on pull-up alone.
        if (refreshableView instanceof AbsListView) {
            ((AbsListView) refreshableView).setOnScrollListener(new ScrollLoadListener(this));
        }
    }

    /**
     * 创建可刷新的视图，在构造方法中调用
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private TextView createStateView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(14);
        return view;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        this.pullLoadEnabled = enabled;
        // Switched off while loading (the list has no more): the footer ends.
        if (!enabled && isPullLoading()) {
            onPullUpRefreshComplete();
        }
    }

    /**
     * 滚动到列表末尾时自动加载更多
     */
    public void setScrollLoadEnabled(boolean enabled) {
        this.scrollLoadEnabled = enabled;
    }

    /**
     * 没有更多数据时不再加载更多，直到再次设为true或下拉刷新
     */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        // Turning off more data ends any load in progress and collapses the footer;
        // startRefreshing sets the flag back to true.
        if (!hasMoreData && isPullLoading()) {
            onPullUpRefreshComplete();
        }
    }

    public boolean isPullRefreshing() {
        return headerState == STATE_REFRESHING;
    }

    public boolean isPullLoading() {
        return footerState == STATE_REFRESHING;
    }

    /**
     * 下拉刷新完成，收起头部
     */
    public void onPullDownRefreshComplete() {
        // State is reset before collapsing so that a new drag can start; the header text stays as
        // is until the next pull.
        headerState = STATE_RESET;
        setHeaderOffset(0);
    }

    /**
     * 上拉加载完成，收起底部
     */
    public void onPullUpRefreshComplete() {
        footerState = STATE_RESET;
        setFooterOffset(0);
    }

    /**
     * 内容是否已在顶部，可以下拉
     */
    protected boolean isReadyForPullDown() {
        if (refreshableView instanceof AbsListView) {
            AbsListView list = (AbsListView) refreshableView;
            // An empty list counts as being at the top.
            if (list.getChildCount() == 0) {
                return true;
            }
            // At the top only when the first item is visible and its top is not above the top
            // padding, i.e. not partly scrolled out.
            return list.getFirstVisiblePosition() == 0
                    && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        // Non-list content is at the top when it is not scrolled.
        return refreshableView.getScrollY() == 0;
    }

    /**
     * 内容是否已在底部，可以上拉
     */
    protected boolean isReadyForPullUp() {
        if (refreshableView instanceof AbsListView) {
            AbsListView list = (AbsListView) refreshableView;
            Adapter adapter = list.getAdapter();
            // No adapter, no items or no laid-out children all count as being at the bottom.
            if (adapter == null || adapter.isEmpty() || list.getChildCount() == 0) {
                return true;
            }
            View last = list.getChildAt(list.getChildCount() - 1);
            // At the bottom when the last adapter item is visible and its bottom lies within the
            // bottom padding.
            return list.getLastVisiblePosition() >= adapter.getCount() - 1
                    && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
        }
        // Non-list content is always treated as being at the bottom, so pull-up starts on any
        // upward drag when it is enabled.
        return true;
    }

    /**
     * True while either side waits for its complete call; this blocks new drags and scroll
     * loading.
     */
    private boolean isBusy() {
        return headerState == STATE_REFRESHING || footerState == STATE_REFRESHING;
    }

    /**
     * 按手指方向决定拉头部还是底部
     */
    private int startDrag(float dy) {
        if (isBusy()) {
            return DRAG_NONE;
        }
        // A positive dy (finger moving down) pulls the header and a negative dy pulls the footer;
        // each also needs its side enabled and the content at that edge.
        if (dy > 0 && pullRefreshEnabled && isReadyForPullDown()) {
            return DRAG_HEADER;
        }
        if (dy < 0 && pullLoadEnabled && isReadyForPullUp()) {
            return DRAG_FOOTER;
        }
        return DRAG_NONE;
    }

    /**
     * Returns the drag started by a vertical move past the touch slop, or DRAG_NONE.
     */
    private int detectDrag(MotionEvent event) {
        // Axis test: e.g. with touchSlop 16, dy -30 and dx 10 pass and startDrag(-30) may pick the
        // footer, while dy 12 stays under the slop.
        float dy = event.getY() - downY;
        float dx = event.getX() - downX;
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            // The baseline is reset here so the slop distance is not added to the header or footer
            // height.
            lastMotionY = event.getY();
            return startDrag(dy);
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With both pulls disabled, touches go straight to the content.
        if (!pullRefreshEnabled && !pullLoadEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastMotionY = downY;
                // A new gesture clears any drag left over from the previous one.
                dragging = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == DRAG_NONE) {
                    dragging = detectDrag(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = DRAG_NONE;
                break;
        }
        // Returning true takes over the gesture: the child gets ACTION_CANCEL and later events go
        // to onTouchEvent.
        return dragging != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastMotionY = downY;
                dragging = DRAG_NONE;
                // DOWN arrives here only when no child took it; returning true keeps the gesture
                // coming only if a pull is enabled.
                return pullRefreshEnabled || pullLoadEnabled;
            case MotionEvent.ACTION_MOVE:
                // Drag detection can also happen here when no child consumed DOWN; the move that
                // starts the drag only sets the baseline and does not resize anything.
                if (dragging == DRAG_NONE) {
                    dragging = detectDrag(event);
                    return true;
                }
                // Halves the finger movement: e.g. moving from y 300 to y 340 adds 20px to the
                // header height.
                float delta = (event.getY() - lastMotionY) / FRICTION;
                lastMotionY = event.getY();
                if (dragging == DRAG_HEADER) {
                    pullHeader(headerOffset + delta);
                } else {
                    // The footer grows as the finger moves up, so the delta is subtracted: moving
                    // from y 340 to y 300 gives a delta of -20 and adds 20px to the footer.
                    pullFooter(footerOffset - delta);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A gesture that never became a drag just ends here.
                if (dragging == DRAG_HEADER) {
                    releaseHeader();
                } else if (dragging == DRAG_FOOTER) {
                    releaseFooter();
                }
                dragging = DRAG_NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void pullHeader(float offset) {
        setHeaderOffset(offset);
        // Recomputed on every move, so pulling back below loadingHeight returns to PULL, and a
        // release then cancels.
        headerState = headerOffset >= loadingHeight ? STATE_RELEASE : STATE_PULL;
        headerView.setText(headerState == STATE_RELEASE ? "松开刷新" : "下拉刷新");
    }

    private void pullFooter(float offset) {
        setFooterOffset(offset);
        // Without more data the footer still stretches but never reaches RELEASE, so releasing
        // only collapses it.
        if (!hasMoreData) {
            footerState = STATE_NO_MORE_DATA;
            footerView.setText("没有更多数据了");
        } else {
            footerState = footerOffset >= loadingHeight ? STATE_RELEASE : STATE_PULL;
            footerView.setText(footerState == STATE_RELEASE ? "松开加载更多" : "上拉加载更多");
        }
    }

    private void releaseHeader() {
        // RELEASE starts the refresh; any other state collapses the header back to zero.
        if (headerState == STATE_RELEASE) {
            startRefreshing();
        } else {
            onPullDownRefreshComplete();
        }
    }

    private void releaseFooter() {
        if (footerState == STATE_RELEASE) {
            startLoading();
        } else {
            onPullUpRefreshComplete();
        }
    }

    private void startRefreshing() {
        // State is set before the listener is called, so a listener that completes synchronously
        // leaves the header collapsed.
        headerState = STATE_REFRESHING;
        // A refresh reloads from the start, so loading more is allowed again.
        hasMoreData = true;
        headerView.setText("正在刷新...");
        // Holds the header at loadingHeight while refreshing, whatever height the drag reached.
        setHeaderOffset(loadingHeight);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    private void startLoading() {
        footerState = STATE_REFRESHING;
        footerView.setText("正在加载...");
        setFooterOffset(loadingHeight);
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    /**
     * 列表滚动停在末尾时由ScrollLoadListener调用
     */
    void onScrolledToEnd() {
        // Scroll loading checks its own flag, not pullLoadEnabled, and never starts during a
        // refresh or a load.
        if (scrollLoadEnabled && hasMoreData && !isBusy()) {
            startLoading();
        }
    }

    private void setHeaderOffset(float offset) {
        // Clamps at zero so dragging back past the start gives no negative height; the cast
        // truncates, e.g. 59.7 becomes 59px.
        headerOffset = Math.max(0, offset);
        // Changes the existing LayoutParams in place, and requestLayout makes the new height take
        // effect.
        headerView.getLayoutParams().height = (int) headerOffset;
        headerView.requestLayout();
    }

    private void setFooterOffset(float offset) {
        footerOffset = Math.max(0, offset);
        footerView.getLayoutParams().height = (int) footerOffset;
        footerView.requestLayout();
    }
}
