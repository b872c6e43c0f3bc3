/*
 * Tab bar kept in step with a ViewPager. setViewPager builds one equal-width tab per adapter page
 * in an inner TabStrip and installs a TabPageListener. Page scrolling calls onPageScrolled, which
 * stores position and offset in the strip, marks the matching tab selected, redraws the indicator
 * and scrolls the bar to center that tab. Clicking a tab sets the pager's current item. Tabs are
 * built inside setViewPager, so setCustomTabView must be called before it to affect them.
 */
package com.zenvonex.pavo.doctor.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与ViewPager联动的标签栏：每页一个标签，点击标签切换页面，选中标签下方画指示条
 */
public class SlidingTabLayout extends HorizontalScrollView implements View.OnClickListener {

    private final TabStrip tabStrip;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Filling the viewport stretches the strip to the full width when the tabs are narrower
        // than the bar, so the weights spread them out.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 标签视图的布局和其中显示标题的TextView
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        this.tabViewLayoutId = layoutResId;
        this.tabViewTextViewId = textViewId;
    }

    /**
     * 指示条颜色，按页循环使用
     */
    public void setSelectedIndicatorColors(int... colors) {
        // Colors are picked by position modulo the array length, e.g. three colors on page 4 use
        // colors[1].
        tabStrip.indicatorColors = colors;
        tabStrip.invalidate();
    }

    public void setTabTitle(int position, String title) {
        // getChildAt returns null for an index out of range, so an unknown position does nothing.
        TextView text = getTabText(tabStrip.getChildAt(position));
        if (text != null) {
            text.setText(title);
        }
    }

    public void setViewPager(ViewPager pager) {
        // Old tabs are removed first, so calling this again rebuilds the bar; a null pager leaves
        // the bar empty.
        tabStrip.removeAllViews();
        viewPager = pager;
        if (pager == null) {
            return;
        }
        // setOnPageChangeListener replaces any single listener set on the pager before.
        pager.setOnPageChangeListener(new TabPageListener(this));
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = createTabView();
            TextView text = getTabText(tab);
            CharSequence title = adapter.getPageTitle(i);
            // A missing title shows as empty text.
            text.setText(title == null ? "" : title);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 gives each tab an equal share of the strip.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Syncs the indicator and selection with the pager's current page at once, without waiting
        // for a scroll.
        onPageScrolled(pager.getCurrentItem(), 0);
    }

    private View createTabView() {
        if (tabViewLayoutId != 0) {
            // The strip is passed as parent only for layout params; the view is not attached here,
            // and the caller adds it.
            return LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
        }
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(16);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        return text;
    }

    private TextView getTabText(View tab) {
        if (tab == null) {
            return null;
        }
        // Prefers the configured TextView inside the tab, then the tab itself when it is a
        // TextView, and otherwise returns null.
        if (tabViewTextViewId != 0 && tab.findViewById(tabViewTextViewId) != null) {
            return (TextView) tab.findViewById(tabViewTextViewId);
        }
        return tab instanceof TextView ? (TextView) tab : null;
    }

    @Override
    public void onClick(View v) {
        // A tab's index in the strip is its page index, since tabs are added in page order.
        int index = tabStrip.indexOfChild(v);
        if (index >= 0 && viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * 页面滑动时移动指示条，选中的标签置为selected
     */
    void onPageScrolled(int position, float offset) {
        // position is the page on the left of the scroll, and offset (0..1) is how far it has
        // moved toward the next page.
        tabStrip.selectedPosition = position;
        tabStrip.selectionOffset = offset;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        tabStrip.invalidate();
        View selected = tabStrip.getChildAt(position);
        if (selected != null) {
            // Centers the tab: e.g. with bar width 360, tab left 500 and tab width 120, it scrolls
            // to 500 - 120 = 380.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }

    /**
     * 标签容器，在选中标签下方画指示条
     */
    static class TabStrip extends LinearLayout {
        /**
         * The single default color applies to every tab until setSelectedIndicatorColors replaces
         * it.
         */
        int[] indicatorColors = {Color.rgb(0x33, 0xb5, 0xe5)};
        int selectedPosition;
        float selectionOffset;
        private final Paint paint = new Paint();
        private final int indicatorHeight;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; this turns drawing on so the indicator
            // appears.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View selected = getChildAt(selectedPosition);
            if (selected == null || indicatorColors == null || indicatorColors.length == 0) {
                return;
            }
            float left = selected.getLeft();
            float right = selected.getRight();
            View next = getChildAt(selectedPosition + 1);
            // Between pages, both edges move linearly toward the next tab: e.g. left 0 and next
            // left 120 at offset 0.25 give left 30.
            if (selectionOffset > 0f && next != null) {
                left += selectionOffset * (next.getLeft() - left);
                right += selectionOffset * (next.getRight() - right);
            }
            paint.setColor(indicatorColors[selectedPosition % indicatorColors.length]);
            // Draws a bar indicatorHeight tall along the bottom edge of the strip.
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
        }
    }
}
