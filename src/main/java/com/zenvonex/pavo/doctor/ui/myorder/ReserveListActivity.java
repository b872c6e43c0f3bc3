/*
 * Shows the doctor's appointment records in a pull-to-refresh list filtered by status and time
 * range through two drop-down popups. It uses the same layout and view ids as the
 * extra-appointment screen, but takes status labels from R.array.OrderReserveState, renders rows
 * with ReserveRecordAdapter and sends the query to the visit-record URL with ReserveListCallback.
 * initViews builds everything and starts the first load itself. loadOrders turns the filter labels
 * and the stateCode page counter into request parameters.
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
 * 预约列表界面
 */
public class ReserveListActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout grayLayout;
    ImageView emptyImage;
    /**
     * Labels from OrderReserveState; shared with the row adapter and used to turn the shown status
     * label into a request code.
     */
    List<String> stateOptions = null;
    private List<String> timeOptions = null;
    ConsultTimeAdapter timeAdapter = null;
    ConsultTimeAdapter stateAdapter = null;
    private final AdapterView.OnItemClickListener itemClickListener = new ReserveItemClickListener(this);
    /**
     * Backing list shared with the adapter and cleared in place for a first-page load.
     */
    List<TagInfo> orders = null;
    /**
     * Starting selections for the popup adapters, read once when each popup is built.
     */
    int stateSelected = 0;
    int timeSelected = 0;
    TextView stateText;
    TextView timeText;
    XPullListview pullList;
    private ListView listView;
    ReserveRecordAdapter adapter;
    private JsonRequest<JSONObject> request;
    LoadingLayout loadingLayout;
    LinearLayout loadingContainer;
    PopupWindow statePopup;
    PopupWindow timePopup;
    private ListView timeListView;
    private ListView stateListView;
    private View statePopupView;
    private View timePopupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * pageNo is stateCode plus one, so stateCode 0 requests page 1. status is the label's index
     * plus one, so the third label (index 2) sends 3 and a label not in the list sends 0. timeEnum
     * is the time label's index with no offset.
     */
    void loadOrders(final boolean refresh) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageNo", Integer.toString(stateCode + 1));
        map.put("status", Integer.toString(stateOptions.indexOf(stateText.getText().toString().trim()) + 1));
        map.put("timeEnum", Integer.toString(timeOptions.indexOf(timeText.getText().toString())));

        // A first-page load clears the list before the request, while later pages keep the rows
        // already shown.
        if (stateCode == 0) {
            orders.clear();
        }

        HttpManager.doStringRequest(true, 0,
                ApiUrls.RESERVATION_VISIT_RECORD_LIST_URL, map, null,
                new ReserveListCallback(this, refresh));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View view) {
        // The popup is built inside initTitleBar or showTimePopup, so that call must come before
        // showAsDropDown; otherwise the first tap would find a null popup.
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
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        stateText.setCompoundDrawables(null, null, drawable, null);
        if (statePopup == null) {
            // Focusable full-width popup; a background plus outside touch lets a tap outside close
            // it and run ReserveStateDismissListener.
            statePopup = new PopupWindow(statePopupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            statePopup.setAnimationStyle(R.style.AnimationPreview);
            statePopup.setOutsideTouchable(true);
            statePopup.setBackgroundDrawable(new BitmapDrawable());
            stateListView = (ListView) statePopupView.findViewById(R.id.listView_select_left);
            stateAdapter = new ConsultTimeAdapter(this, stateOptions, stateSelected);
            statePopup.setOnDismissListener(new ReserveStateDismissListener(this));
            stateListView.setAdapter(stateAdapter);
            stateListView.setOnItemClickListener(new ReserveStateSelectListener(this));
        }
    }

    /**
     * Time-filter counterpart of initTitleBar, with its own popup and ReserveTimeSelectListener.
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
            timePopup.setOnDismissListener(new ReserveTimeDismissListener(this));
            timeListView = (ListView) timePopupView.findViewById(R.id.listView_select_left);
            timeAdapter = new ConsultTimeAdapter(this, timeOptions, timeSelected);
            timeListView.setAdapter(timeAdapter);
            timeListView.setOnItemClickListener(new ReserveTimeSelectListener(this));
        }

    }

    @Override
    protected void initViews() {
        setTitleText(R.string.reservation);
        initLeftButton();
        grayLayout = (LinearLayout) findViewById(R.id.ll_view_gray);
        emptyImage = (ImageView) findViewById(R.id.iv_none);
        stateOptions = new ArrayList<String>();
        timeOptions = new ArrayList<String>();

        Resources res = getResources();
        String[] res2 = res.getStringArray(R.array.OrderReserveState);
        for (int i = 0; i < res2.length; i++) {
            stateOptions.add(res2[i]);
        }

        // Time options come from the same ExtraReserveTime array the extra-appointment screen
        // reads, so both screens derive timeEnum from one list.
        String[] res3 = res.getStringArray(R.array.ExtraReserveTime);
        for (int i = 0; i < res3.length; i++) {
            timeOptions.add(res3[i]);
        }

        stateText = (TextView) findViewById(R.id.extra_reserve_state);
        timeText = (TextView) findViewById(R.id.extra_reserve_time);
        // Separate inflations of one layout give each popup its own list view.
        statePopupView = getLayoutInflater().inflate(R.layout.reserve_and_extra_pop_item, null, false);
        timePopupView = getLayoutInflater().inflate(R.layout.reserve_and_extra_pop_item, null, false);
        pullList = (XPullListview) findViewById(R.id.extra_reserve_list);
        loadingContainer = (LinearLayout) findViewById(R.id.ll_loading);
        listView = (ListView) pullList.getRefreshableView();
        listView.setBackgroundColor(0);
        listView.setDividerHeight(DensityUtils.dpToPx(this, 10.0F));
        pullList.setPullRefreshEnabled(true);
        pullList.setPullLoadEnabled(true);
        pullList.setOnRefreshListener(new ReservePullRefreshListener(this));
        orders = new ArrayList<TagInfo>();
        // The adapter receives the application context, the shared orders list and stateOptions.
        adapter = new ReserveRecordAdapter(this.getApplicationContext(), orders, stateOptions);
        listView.setAdapter(adapter);
        loadingLayout = new LoadingLayout(getApplicationContext());
        loadingLayout.setRetryListener(new ReserveRetryListener(this));
        // Everything set up above must exist before the load, because loadOrders reads stateText,
        // timeText, both option lists and orders.
        emptyImage.setVisibility(View.GONE);
        loadingLayout.attachToView(loadingContainer);
        // Resets the page counter so the first load requests page 1 and clears the list. This
        // screen loads here in initViews, not on each resume, so returning to it does not reload.
        stateCode = 0;
        loadOrders(false);
    }

    @Override
    protected void initListeners() {
        stateText.setOnClickListener(this);
        timeText.setOnClickListener(this);
        // Row taps go to the listener field created together with this activity.
        listView.setOnItemClickListener(itemClickListener);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_and_extra;
    }

}
