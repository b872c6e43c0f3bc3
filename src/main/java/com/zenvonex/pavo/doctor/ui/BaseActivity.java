/*
 * Base for the app's screens: onCreate runs a fixed template that sets the layout, wires the title
 * bar buttons, then calls the subclass hooks for views and listeners. Analytics resume and pause
 * calls and a push start-up call happen for every subclass without extra code. A handler is
 * created per instance and emptied in onDestroy. Subclasses supply getLayoutId, initViews and
 * initListeners, and may override the title bar click hooks.
 */
package com.zenvonex.pavo.doctor.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.view.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public abstract class BaseActivity extends FragmentActivity {

    protected static final int NO_VALUE = -1;
    protected static final int NO_LAYOUT = 0;
    protected static final int MSG_BASE = 111;
    protected Handler handler = new ActivityHandler(this);

    /**
     * Default ignores every message code; subclasses override it to react to their own codes.
     */
    protected void handleMessage2(Message msg) {
        switch (msg.what) {
            default:
                return;
        }
    }

    /**
     * 初始化布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initViews();

    /**
     * 初始化监听事件
     */
    protected abstract void initListeners();

    /**
     * 左侧按钮事件处理
     */
    protected void onLeftClick(View v) {
        // Default left-button action closes the screen; subclasses override it to change that.
        this.finish();
    }

    /**
     * 右侧按钮事件处理
     */
    protected void onRightClick(View v) {
    }

    // titleBar
    protected TitleBar titleBar;

    protected View leftButton;
    protected View rightButton;

    public int stateCode = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int layoutId = getLayoutId();
        // Returning NO_LAYOUT skips setContentView, so the subclass must set its own content
        // before any view lookup or those lookups return null.
        if (layoutId != NO_LAYOUT) {
            setContentView(layoutId);
        }

        // Order matters: the title bar and the hooks look up views, so they run after the content
        // view is set, and listeners are attached only after views exist.
        initTitleBar();
        initViews();
        initListeners();
        PushAgent.getInstance(getApplicationContext()).onAppStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this.getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this.getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback and message, so none runs against a
            // destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void initTitleBar() {

        // Layouts without a titleBar view skip the wiring, leaving leftButton and rightButton
        // null.
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        if (titleBar != null) {
            leftButton = titleBar.getLeftButton();
            rightButton = titleBar.getRightButton();

            if (leftButton != null) {
                leftButton.setOnClickListener(new FirstClickListener(this));
            }

            if (rightButton != null) {
                rightButton.setOnClickListener(new SecondClickListener(this));
            }
        }
    }

    /**
     * Casts the lookup unchecked, so the layout must contain tv_title as a TextView or this
     * throws.
     */
    protected void setTitleText(final int resource) {
        ((TextView) findViewById(R.id.tv_title)).setText(resource);
    }

    protected void setRightButtonText(final int resource) {
        final Button rightButton = (Button) findViewById(R.id.btn_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(resource);
        rightButton.setOnClickListener(new ThirdClickListener(this));
    }

    protected void setRightImageResource(final int resource) {
        final ImageButton rightButton = (ImageButton) findViewById(R.id.btn_image_right);
        rightButton.setImageResource(resource);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(new FourthClickListener(this));
    }

    protected void initLeftButton() {
        final ImageButton leftButton = (ImageButton) findViewById(R.id.btn_left);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(new FifthClickListener(this));
    }

}
