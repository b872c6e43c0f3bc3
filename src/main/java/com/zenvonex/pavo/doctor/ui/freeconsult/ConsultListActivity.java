/*
 * Screen hosting two ConsultListFragment pages, tab 0 for all consultations and tab 1 for those
 * the user took part in, plus a time-range selector in the title bar. onCreate builds the pager
 * and then binds the tab layout to it. The time text opens a drop-down whose popup and list are
 * created once and reused. The chosen time option's index is kept in a static field, so every
 * instance in the process shares it.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.MyFragmentPagerAdapter;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.view.CanotSlidingViewpager;
import com.zenvonex.pavo.doctor.view.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 义诊会话列表(全部) 包含分页界面
 */
public class ConsultListActivity extends BaseActivity implements View.OnClickListener {
	
    private CanotSlidingViewpager viewPager;

    private SlidingTabLayout tabLayout;

    ArrayList<Fragment> fragments;
    
	// 弹出视图
	private View popupView;

	// 弹出窗
	PopupWindow popupWindow;

	// 义诊服务时间
	TextView timeText;

	// 义诊服务时间列表
	private ListView timeListView;

	// 义诊服务时间适配器
	ConsultTimeAdapter timeAdapter;
	
	// 选择时间选项
    static int selectedTimeIndex = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_consult_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViewPager();
		// initTitleBar binds the tab layout to viewPager, so initViewPager must run before it.
		initTitleBar();

	}

	@Override
	protected void initListeners() {
		// 设置监听
		timeText.setOnClickListener(this);

	}

	@Override
	public void initViews() {
		// 标题
		setTitleText(R.string.free_consultio);
		// 设置左侧图片按钮
		initLeftButton();
		// 时间下拉布局
		popupView = getLayoutInflater().inflate(R.layout.activity_consult_list_title_pop, null, false);

		tabLayout = (SlidingTabLayout) findViewById(R.id.slidingTabLayout);

		// 义诊服务时间
		timeOptions = new ArrayList<String>();
		timeOptions.clear();
		// Each entry of the ConsultListTime array becomes one time option, in array order. The
		// text then shows the option at selectedTimeIndex, which must be inside that range.
		String[] arry = getResources().getStringArray(R.array.ConsultListTime);
		for (int i = 0; i < arry.length; i++) {
			timeOptions.add(arry[i]);
		}

		// 义诊服务时间文本框
		timeText = (TextView) findViewById(R.id.tv_right);
		// 时间文本赋值
		timeText.setText(timeOptions.get(selectedTimeIndex).toString());
		

	}

	/**
	 * 初始化标题栏
	 */
	public void initTitleBar() {

		tabLayout.setCustomTabView(R.layout.common_tab, R.id.tabText);
		tabLayout.setViewPager(viewPager);

		// Tab titles are set by index after binding, 0 for all and 1 for taking part, which
		// matches the fragment order built in initViewPager.
		tabLayout.setTabTitle(0, getResources().getString(R.string.all));
		tabLayout.setTabTitle(1, getResources().getString(R.string.i_involved));

		tabLayout.setSelectedIndicatorColors(new int[] { getResources().getColor(R.color.gray_bg) });
	}
	
	private void initViewPager() {
		viewPager = (CanotSlidingViewpager) findViewById(R.id.vPager);
		fragments = new ArrayList<Fragment>();
		int i = 0;
		// Builds exactly two fragments, passing index 0 and 1 under argKey; ConsultListFragment
		// maps 1 to the participated-in list and any other value to the full list.
		while (i <= 1) {
			ConsultListFragment fragment = new ConsultListFragment();
			Bundle bundle = new Bundle();
			bundle.putInt(fragment.argKey, i);
			fragment.setArguments(bundle);
			fragments.add(fragment);
			i++;
		}
		MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(mAdapter);
		// An offscreen limit equal to the page count keeps both fragments alive while the user
		// switches tabs.
		viewPager.setOffscreenPageLimit(fragments.size());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 如果是头部左边按钮，则完成界面，返回主界面
		case R.id.ib_left:
			finish();
			break;
		// 如果是时间按钮，则显示时间选项
		case R.id.tv_right:
			// 显示数据选项布局
			showTimePopup();
			// 显示数据选项在文本框的下方
			popupWindow.showAsDropDown(v);
			break;
		default:
			break;
		}
	}

	// 义诊服务时间列表
	List<String> timeOptions = null;

	/**
	 * 显示数据选项布局
	 */
	@SuppressWarnings("deprecation")
	public void showTimePopup() {
		// 指定图片大小（控件大小）
		Drawable up = getResources().getDrawable(R.drawable.ic_arrow_up_white);
		// setCompoundDrawables draws nothing without bounds, so the arrow is first sized to its
		// own minimum dimensions.
		up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());

		// 垂直方向向上
		timeText.setCompoundDrawables(null, null, up, null);
		
		// 初始化数据选项弹出框
		if (popupWindow == null) {
			// 实例化弹出框
			popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
			// The popup and its settings are built only on the first open and reused after that;
			// the dismiss listener is given this activity.
			popupWindow.setAnimationStyle(R.style.AnimationPreview);
			// 设置能响应外部点击
			popupWindow.setOutsideTouchable(true);
			// 设置空背景
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOnDismissListener(new PopupDismissListener(this));
		}

		// The time list's adapter takes the selection index from the first open; later opens reuse
		// the same adapter and item listener.
		if (timeListView == null) {
			// 义诊服务时间列表
			timeListView = (ListView) popupView.findViewById(R.id.listView_select_left);

			// 创建适配器
			timeAdapter = new ConsultTimeAdapter(this, timeOptions, selectedTimeIndex);
			// 适配器进行绑定
			timeListView.setAdapter(timeAdapter);
			// 注册一个选择监听
			timeListView.setOnItemClickListener(new PopupItemClickListener(this));
		}

	}

	/**
	 * Because super is not called, nothing from the superclass chain, such as view or fragment
	 * state, is written to the bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存界面状态
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}


}
