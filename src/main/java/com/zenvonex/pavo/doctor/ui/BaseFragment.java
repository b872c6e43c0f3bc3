package com.zenvonex.pavo.doctor.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments. Each subclass inflates its own view in onCreateView and then calls
 * the hooks below that it overrides; the defaults do nothing.
 */
public class BaseFragment extends Fragment {

    /**
     * 0-based index of the next page to load; 0 means the first page (items are replaced).
     */
    public int pageIndex = 0;

    /**
     * Starts at 0. Nothing in this class changes it.
     */
    public int stateCode = 0;

    /**
     * 初始化View
     */
    protected void initViews(View view) {
    }

    protected void initView(View view) {
    }

    /**
     * 初始化监听事件
     */
    protected void initListeners() {
    }

    protected void setListeners() {
    }

    protected void initData() {
    }

    /**
     * The support library of this build has no Fragment.getContext(); the host activity stands in.
     */
    public Context getContext() {
        return getActivity();
    }
}
