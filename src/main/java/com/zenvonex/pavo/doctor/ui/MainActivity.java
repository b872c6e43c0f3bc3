/*
 * Hosts the main screen: a three-tab fragment pager driven by a radio group, a function guide
 * overlay stepped through by button clicks, the chat login, an update check and a user-info
 * refresh. onCreate runs the base template first, so views exist before initPages attaches the
 * adapter; it then registers the avatar receiver and hands over to login when no user is logged
 * in. onStart requests user info each time the screen becomes visible, with a flag blocking
 * overlapping requests. Back presses use a two-press exit, and onDestroy cancels requests, may
 * send a logout, releases global state and unregisters the receiver.
 */
package com.zenvonex.pavo.doctor.ui;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.core.MyApplication;
import com.zenvonex.pavo.doctor.core.UpgradeManager;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.preference.AppPrefs;
import com.zenvonex.pavo.doctor.ui.onlineconsult.ChatManagerHolder;
import com.zenvonex.pavo.doctor.ui.regist.LoginActivity;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.yuntongxun.ecsdk.ECInitParams;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Boolean intent extras read in onNewIntent; quit is checked first, so an intent carrying both
     * quits.
     */
    public static final String EXTRA_QUIT = "quit";
    public static final String EXTRA_LOGOUT = "logout";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    String TAG = "MainActivity===========>";


    private UpgradeManager updateChecker;
    /**
     * Kept so onDestroy can cancel it if still pending.
     */
    private StringRequest userInfoRequest;

    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    ArrayList<RadioButton> tabButtons = new ArrayList<RadioButton>();

    MainPatientsFragment patientsFragment = new MainPatientsFragment();
    MainMyAccountFragment myAccountFragment = new MainMyAccountFragment();
    /**
     * Built in a field initializer with this activity, before onCreate runs.
     */
    MainTransactionFragment transactionFragment = new MainTransactionFragment(
            MainActivity.this);
    private int currentTab = 0;
    RadioGroup menuGroup;


    boolean created = false;
    /**
     * Set true when a user-info request starts and blocks further requests while true; this class
     * sets it but never resets it.
     */
    boolean requestingUserInfo = false;
    boolean ready = false;
    List<Fragment> fragments = new ArrayList<Fragment>();


    private RelativeLayout functionGuideLayout;
    private LinearLayout qrCodeGuideLayout;
    private LinearLayout mainFunctionGuideLayout;
    private LinearLayout calendarFunctionGuideLayout;
    private LinearLayout calendarSlideGuideLayout;
    private ImageView qrCodeButton;
    private ImageView mainFunctionButton;
    private ImageView calendarFunctionButton;
    private ImageView calendarSlideButton;
    private ImageView skipGuideButton;
    private View[] guideViews;

    /**
     * Does not call super, so no view or fragment state is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "onCreate: ");

        // Needs viewPager and menuGroup, which initViews assigned inside super.onCreate.
        initPages();

        updateChecker = new UpgradeManager(this);
        updateChecker.checkUpdate(true);

        ((MyApplication) this.getApplicationContext()).setMainActivity(this);

        created = true;
        this.ready = true;

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zenvonex.pavo.doctor.BROADCAST.REFRESH.AVATAR");
        // Registered here and unregistered in onDestroy; the two calls must stay paired, since
        // unregistering a receiver that is not registered throws.
        this.registerReceiver(avatarReceiver, filter);

        // A logged-out user is handed to login with a tip, but the rest of onCreate still runs.
        if (!UserManager.getInstance().isLoggedIn(getApplicationContext())) {
            UserManager.getInstance().gotoLoginWithTip(
                    getApplicationContext(),
                    getResources().getString(R.string.msg_not_login));
        }

        initTitleBar();

        // 首次安装或升级后显示功能引导，日历滑动引导留到第一次打开日历
        if (AppPrefs.getInstance().getBoolean2(this, "showFunctionGuide", false)) {
            // Clearing the flag before showing the guide means it appears once, even if the
            // activity is recreated before the user finishes it.
            AppPrefs.getInstance().putBoolean2(this, "showFunctionGuide", false);
            AppPrefs.getInstance().putBoolean2(this, "showCalendarSlideGuide", true);
            updateGuideVisibility(1);
        }
    }

    /**
     * Separate from the base's private method of the same name, which already ran in
     * super.onCreate; this one only starts the chat login in FORCE_LOGIN mode on every creation.
     */
    private void initTitleBar() {
        // 登录
        ChatManagerHolder.login(this, ECInitParams.LoginMode.FORCE_LOGIN );
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) this.findViewById(R.id.id_viewpager);
        menuGroup = (RadioGroup) this.findViewById(R.id.rg_menu);
        this.tabButtons.add((RadioButton) this.findViewById(R.id.rb_work_desk));
        this.tabButtons.add((RadioButton) this.findViewById(R.id.rb_myartical));
        this.tabButtons.add((RadioButton) this.findViewById(R.id.rb_my_account));

        functionGuideLayout = (RelativeLayout) findViewById(R.id.rl_function_guide);
        // A clickable overlay consumes touches, so they do not reach the pager beneath it.
        functionGuideLayout.setClickable(true);
        qrCodeGuideLayout = (LinearLayout) findViewById(R.id.ll_qr_code_guide);
        mainFunctionGuideLayout = (LinearLayout) findViewById(R.id.ll_main_function_guide);
        calendarFunctionGuideLayout = (LinearLayout) findViewById(R.id.ll_calendar_function_guide);
        calendarSlideGuideLayout = (LinearLayout) findViewById(R.id.ll_calendar_slide_guide);
        qrCodeButton = (ImageView) findViewById(R.id.iv_qr_code_button);
        mainFunctionButton = (ImageView) findViewById(R.id.iv_main_function_button);
        calendarFunctionButton = (ImageView) findViewById(R.id.iv_calendar_function_button);
        calendarSlideButton = (ImageView) findViewById(R.id.iv_calendar_slide_button);
        skipGuideButton = (ImageView) findViewById(R.id.iv_function_guide_skip_button);
        guideViews = new View[]{functionGuideLayout, skipGuideButton, qrCodeGuideLayout,
                mainFunctionGuideLayout, calendarFunctionGuideLayout, calendarSlideGuideLayout};
    }

    @Override
    protected void initListeners() {
        qrCodeButton.setOnClickListener(this);
        mainFunctionButton.setOnClickListener(this);
        calendarFunctionButton.setOnClickListener(this);
        calendarSlideButton.setOnClickListener(this);
        skipGuideButton.setOnClickListener(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            if (intent.getBooleanExtra(EXTRA_QUIT, false)) {
                this.finish();
                MobclickAgent.onKillProcess(this.getApplicationContext());
                android.os.Process.killProcess(android.os.Process.myPid());
            } else if (intent.getBooleanExtra(EXTRA_LOGOUT, false)) {
                this.startActivity(new Intent(getApplicationContext(),
                        LoginActivity.class));
                this.finish();
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {

        super.onStart();

        this.requestUserInfo();
    }


    /**
     * Guide steps: 0, 4 and 5 hide the whole overlay. 1 shows the overlay with views 1 and 2. 2
     * and 3 hide their own view and show the next. -1 shows every view except 2, 3 and 4.
     * guideViews: overlay, skip button, QR code, main function, calendar function, calendar slide.
     * Other values change nothing.
     */
    void updateGuideVisibility(int guideIndex) {

        // Example flow: step 1 shows the overlay, skip button and QR view; tapping QR gives step
        // 2, hiding it and showing the main function view; tapping that gives 3, showing the
        // calendar function view; tapping that gives 4, which closes the overlay.
        if (guideIndex == 0 || guideIndex == 4 || guideIndex == 5) {
            functionGuideLayout.setVisibility(View.GONE);
        } else if (guideIndex == 1) {
            functionGuideLayout.setVisibility(View.VISIBLE);
            guideViews[guideIndex].setVisibility(View.VISIBLE);
            guideViews[guideIndex + 1].setVisibility(View.VISIBLE);
        } else if (guideIndex == 2 || guideIndex == 3) {
            functionGuideLayout.setVisibility(View.VISIBLE);
            guideViews[guideIndex].setVisibility(View.GONE);
            guideViews[guideIndex + 1].setVisibility(View.VISIBLE);
        } else if (guideIndex == -1) {
            functionGuideLayout.setVisibility(View.VISIBLE);
            // With six views, indices 0, 1 and 5 become visible and 2 to 4 are hidden, leaving the
            // overlay, skip button and calendar slide view.
            for (int i = 0; i < guideViews.length; i++) {
                if (i != 2 && i != 3 && i != 4) {
                    guideViews[i].setVisibility(View.VISIBLE);
                } else {
                    guideViews[i].setVisibility(View.GONE);
                }
            }
        }
    }

    private void initPages() {
        fragments.add(this.transactionFragment);
        fragments.add(patientsFragment);
        fragments.add(myAccountFragment);
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 with three pages keeps every fragment alive when switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
        // currentTab is 0, so the transaction fragment, first in the list, opens and the first
        // radio button is checked.
        setCurrentTab(currentTab);
        ((RadioButton) (menuGroup.getChildAt(currentTab))).setChecked(true);
        // Attached after the initial setChecked, so that setup call does not reach the check
        // listener.
        menuGroup.setOnCheckedChangeListener(new MainTabCheckListener(this));
    }

    public void setCurrentTab(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

            // Each guide button advances to the step after its own view: QR to 2, main function to
            // 3, calendar function to 4, calendar slide to 5, skip to 0; steps 4, 5 and 0 all
            // close the overlay.
            case com.zenvonex.pavo.doctor.R.id.iv_qr_code_button:
                updateGuideVisibility(2);
                break;
            case R.id.iv_main_function_button:
                updateGuideVisibility(3);
                break;
            case R.id.iv_calendar_function_button:
                updateGuideVisibility(4);
                break;
            case R.id.iv_calendar_slide_button:
                updateGuideVisibility(5);
                break;
            case R.id.iv_function_guide_skip_button:
                updateGuideVisibility(0);
                break;
        }
    }

    /**
     * The field initializer runs before onCreate, so the receiver exists when registerReceiver is
     * called.
     */
    private BroadcastReceiver avatarReceiver = new RefreshAvatarReceiver(this);

    final void requestUserInfo() {
        LogUtils.debug("MainActivity.getUserInfo.");
        // Does nothing when logged out, and only logs when a request is already in flight.
        if (UserManager.getInstance().isLoggedIn(getApplicationContext())) {
            if (this.requestingUserInfo) {
                LogUtils.debug("MainActivity.getUserInfo. is requesting.");
            } else {
                this.requestingUserInfo = true;
                // The handle is stored so onDestroy can cancel the request.
                userInfoRequest = HttpManager.doStringRequest(
                                true,
                                Method.POST,
                                ApiUrls.USER_INFO_URL,
                                null,
                                null,
                                new UserInfoCallback(
                                        this
                                )
                        );
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Checked before the key code, so while the calendar is shown any key press only hides it
        // and is consumed.
        if (MainTransactionFragment.isCalendarShown()) {
            MainTransactionFragment.hideCalendar();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms exit; lastBackPressTime starts at 0, so the first press
            // always shows the toast. Presses at 10000 and 11500 ms exit, while 10000 and 12500 ms
            // show the toast again.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtil.showToastRes(getApplicationContext(), R.string.msg_double_click_quit, Toast.LENGTH_SHORT);
                return true;
            } else {
                // Chat logout runs before finish, so leaving this way also signs out of chat.
                ChatManagerHolder.logout(true);
                // 点击两次返回键退出应用
                this.finish();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onDestroy() {
        LogUtils.debug("MainActivity.onDestroy(). ");
        // Cancelling a still-pending Volley request stops its callback from reaching a destroyed
        // activity.
        if (userInfoRequest != null && !userInfoRequest.isCanceled()) {
            userInfoRequest.cancel();
        }
        if (updateChecker != null) {
            updateChecker.release();
        }
        HttpManager.cancelAll(this);

        // 退出登录
        SharedPreferences preferences = this.getSharedPreferences("freelogin",
                Context.MODE_PRIVATE);
        // A missing flag counts as false, so the logout request is sent.
        boolean freeLogin = preferences.getBoolean("freelogin", false);
        // The user id is read from GlobalVar while building this request, so it must come before
        // GlobalVar.release below.
        if (!freeLogin) {
            // needLogin false: after a logout from the settings screen the session is already
            // gone, and the login screen is open already.
            HttpManager.doStringRequest(
                            false,
                            Method.POST,
                            ApiUrls.DOCTOR_LOGOUT_URL + GlobalVar.getInstance().getUserInfo().getUserId(),
                            null, null,
                            new LogOnlyCallback(this));
        }

        // 释放全局变量
        GlobalVar.release();

        // Pairs with registerReceiver in onCreate.
        this.unregisterReceiver(this.avatarReceiver);
        super.onDestroy();
    }

}
