/*
 * Shows the doctor's extra-appointment orders in a pull-to-refresh list that can be filtered by
 * status and by time range through two drop-down popups. initViews loads both option lists from
 * string arrays, builds the list with ExtraReserveAdapter over the shared orders list and attaches
 * a loading view. onResume resets to the first page and calls loadOrders, which turns the current
 * filter labels and the stateCode page counter into request parameters and hands the reply to
 * ExtraReserveListCallback. Each popup is built on its first click and reports selections and
 * dismissals through separate listener classes that receive this activity.
 */
package com.zenvonex.pavo.doctor.ui.myorder;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.toolbox.JsonRequest;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.TagInfo;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.ui.freeconsult.ConsultTimeAdapter;
import com.zenvonex.pavo.doctor.utils.DensityUtils;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;
import com.zenvonex.pavo.doctor.view.pull.XPullListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 医生端加号预约列表界面
 */
public class ExtraReserveListActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout grayLayout;
    ImageView emptyImage;
    /**
     * Labels from R.array.ExtraReserveState; the same list goes to the adapter, so one index
     * drives both the request status code and the row color.
     */
    List<String> stateOptions = null;
    private List<String> timeOptions = null;
    ConsultTimeAdapter stateAdapter = null;
    ConsultTimeAdapter timeAdapter = null;
    private final AdapterView.OnItemClickListener itemClickListener = new ExtraReserveItemClickListener(this);
    /**
     * Backing list shared with the adapter; it is cleared in place rather than replaced, so the
     * adapter keeps seeing the same instance.
     */
    List<TagInfo> orders = null;
    /**
     * Initial selected rows handed to each popup adapter; they are read only when that popup is
     * first built.
     */
    int stateSelected = 0;
    int timeSelected = 0;
    TextView stateText;
    TextView timeText;
    XPullListview pullList;
    private ListView listView;
    ExtraReserveAdapter adapter;
    private JsonRequest<JSONObject> request;
    LoadingLayout loadingLayout;
    LinearLayout loadingContainer;
    PopupWindow statePopup;
    PopupWindow timePopup;

    private ListView stateListView;
    private ListView timeListView;
    private View statePopupView;
    private View timePopupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the query from the visible filter labels. status is the label's index in stateOptions
     * and timeEnum is its index in timeOptions, so a label not found is sent as -1. pageNo is
     * stateCode plus one, so stateCode 0 sends pageNo 1. The refresh flag is passed through to the
     * callback.
     */
    void loadOrders(final boolean refresh) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("status", Integer.toString(stateOptions.indexOf(stateText.getText().toString().trim())));
        map.put("pageNo", Integer.toString(stateCode + 1));
        map.put("timeEnum", Integer.toString(timeOptions.indexOf(timeText.getText().toString())));

        // Only a first-page load empties the list; requests for later pages leave earlier rows in
        // place.
        if (stateCode == 0) {
            if (!orders.isEmpty()) {
                orders.clear();
            }
        }

        HttpManager.doStringRequest(true, 0, ApiUrls.EXTRA_RESOURCE_LIST_URL, map,
                null, new ExtraReserveListCallback(this, refresh));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View view) {
        // Each branch dims the screen with the gray overlay, then prepares its popup before
        // showing it under the tapped label. The prepare call must come first because it creates
        // the popup on the first tap, when the field is still null.
        switch (view.getId()) {
            case R.id.extra_reserve_state:
                grayLayout.setVisibility(View.VISIBLE);
                initTitleBar();
                statePopup.showAsDropDown(view);
                break;
            case R.id.extra_reserve_time:
                grayLayout.setVisibility(View.VISIBLE);
                showTimePopup();
                timePopup.showAsDropDown(view);
                break;
        }
    }

    @SuppressWarnings("deprecation")
    public void initTitleBar() {
        stateText.setTextColor(getResources().getColor(R.color.text_blue));
        Drawable drawable = getResources().getDrawable(R.drawable.ic_order_up);
        // Bounds must be set because setCompoundDrawables draws with the drawable's current
        // bounds, which start empty.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        stateText.setCompoundDrawables(null, null, drawable, null);
        if (statePopup == null) {
            // Focusable popup as wide as the screen. Together with setOutsideTouchable and a
            // non-null background, a touch outside closes it and fires the dismiss listener.
            statePopup = new PopupWindow(statePopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            statePopup.setAnimationStyle(R.style.AnimationPreview);
            statePopup.setOutsideTouchable(true);
            statePopup.setBackgroundDrawable(new BitmapDrawable());

            stateListView = (ListView) statePopupView.findViewById(R.id.listView_select_left);
            // stateSelected is read only here, when the popup is created; later selections go
            // through ExtraReserveStateSelectListener.
            stateAdapter = new ConsultTimeAdapter(this, stateOptions, stateSelected);

            statePopup.setOnDismissListener(new ExtraReserveStateDismissListener(this));
            stateListView.setAdapter(stateAdapter);
            stateListView.setOnItemClickListener(new ExtraReserveStateSelectListener(this));
        }
    }

    /**
     * Does the same steps as initTitleBar for the time filter: it highlights the label on each
     * call and builds the popup once.
     */
    public void showTimePopup() {

        timeText.setTextColor(getResources().getColor(R.color.text_blue));
        Drawable drawable = getResources().getDrawable(R.drawable.ic_order_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        timeText.setCompoundDrawables(null, null, drawable, null);
        if (timePopup == null) {
            timePopup = new PopupWindow(timePopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            timePopup.setAnimationStyle(R.style.AnimationPreview);
            timePopup.setOutsideTouchable(true);
            timePopup.setBackgroundDrawable(new BitmapDrawable());
            timePopup.setOnDismissListener(new ExtraReserveTimeDismissListener(this));
            timeListView = (ListView) timePopupView.findViewById(R.id.listView_select_left);
            timeAdapter = new ConsultTimeAdapter(this, timeOptions, timeSelected);
            timeListView.setAdapter(timeAdapter);
            timeListView.setOnItemClickListener(new ExtraReserveTimeSelectListener(this));
        }

    }

    @Override
    protected void initViews() {
        setTitleText(R.string.extra_resource);
        initLeftButton();
        grayLayout = (LinearLayout) findViewById(R.id.ll_view_gray);
        emptyImage = (ImageView) findViewById(R.id.iv_none);
        // Fresh lists are created before the views that use them, since the adapter and the popups
        // keep these exact instances.
        stateOptions = new ArrayList<String>();
        timeOptions = new ArrayList<String>();

        Resources res = getResources();
        String[] res2 = res.getStringArray(R.array.ExtraReserveState);
        for (int i = 0; i < res2.length; i++) {
            stateOptions.add(res2[i]);
        }

        String[] res3 = res.getStringArray(R.array.ExtraReserveTime);
        for (int i = 0; i < res3.length; i++) {
            timeOptions.add(res3[i]);
        }

        stateText = (TextView) findViewById(R.id.extra_reserve_state);
        timeText = (TextView) findViewById(R.id.extra_reserve_time);
        // Both popups use one layout but inflate separate copies, so each has its own list view
        // under listView_select_left.
        statePopupView = getLayoutInflater().inflate(R.layout.reserve_and_extra_pop_item, null, false);
        timePopupView = getLayoutInflater().inflate(R.layout.reserve_and_extra_pop_item, null, false);
        pullList = (XPullListview) findViewById(R.id.extra_reserve_list);

        loadingContainer = (LinearLayout) findViewById(R.id.ll_loading);
        listView = (ListView) pullList.getRefreshableView();
        // Color 0 is fully transparent; the divider height is 10dp converted to pixels for the
        // screen density.
        listView.setBackgroundColor(0);
        listView.setDividerHeight(DensityUtils.dpToPx(this, 10.0F));
        pullList.setPullRefreshEnabled(true);
        pullList.setPullLoadEnabled(true);
        pullList.setOnRefreshListener(new ExtraReservePullRefreshListener(this));
        orders = new ArrayList<TagInfo>();
        // The adapter gets the application context, the shared orders list and stateOptions, so
        // row colors follow the same index as the status filter.
        adapter = new ExtraReserveAdapter(this.getApplicationContext(), orders, stateOptions);
        listView.setAdapter(adapter);
        loadingLayout = new LoadingLayout(getApplicationContext());
        // A retry from the loading view goes through ExtraReserveRetryListener with this activity.
        loadingLayout.setRetryListener(new ExtraReserveRetryListener(this));
        loadingLayout.attachToView(loadingContainer);
    }

    @Override
    protected void initListeners() {
        stateText.setOnClickListener(this);
        timeText.setOnClickListener(this);
        // Row taps go to the listener field created together with this activity.
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        emptyImage.setVisibility(View.GONE);
        stateCode = 0;
        loadingContainer.setVisibility(View.VISIBLE);
        loadingLayout.showLoading();
        loadOrders(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_and_extra;
    }

}
