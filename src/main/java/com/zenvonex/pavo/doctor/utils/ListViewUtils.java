/*
 * Sets a ListView's height from its rows so that the whole list shows without scrolling. The
 * calculation takes the first row's measured height times the row count, plus the dividers between
 * rows.
 */
package com.zenvonex.pavo.doctor.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * ListView 工具类
 */
public class ListViewUtils {
    public static void setListViewHeightToContent(ListView listView) {
        BaseAdapter adapter=(BaseAdapter) listView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
          return;
        }
        // Every row is assumed to be as tall as row 0. For 5 rows of 100 px with 2 px dividers,
        // the height is 500 + 4 × 2 = 508.
        View view = adapter.getView(0, null, listView);
        view.measure(0, 0);
        int totalHeight = view.getMeasuredHeight() * adapter.getCount();
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
