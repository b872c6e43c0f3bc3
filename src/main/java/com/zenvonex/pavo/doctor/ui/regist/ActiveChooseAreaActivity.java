/*
 * Lets the user pick a province and then a city while activating an account. onCreate calls
 * initTitleBar, which shows the loading layout and requests the area list, handing the reply to
 * AreaListCallback. fillAdapters turns the stored areaData into a province list on the left and
 * the first province's cities on the right, and two item listeners handle taps on each list.
 * saveSelection maps the chosen list positions into selectedArea, using "-1" ids and empty names
 * for no choice.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.AreaAdapter;
import com.zenvonex.pavo.doctor.adapter.SecondAreaAdapter;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.entity.Area;
import com.zenvonex.pavo.doctor.entity.AreaList;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.PreferenceUtils;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

import java.util.List;

/**
 * 激活账号，选择地址页面。
 */
public class ActiveChooseAreaActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * 从其他界面跳转到此界面，需要传Extra,此字段定义Extra的key。
     */
    public static final String EXTRA_MODEL = "aModel";

    private ImageButton backButton;

    LoadingLayout loadingLayout;
    private ViewGroup pageLayout;
    private ListView provinceListView;
    private ListView cityListView;

    AreaAdapter provinceAdapter;
    SecondAreaAdapter cityAdapter;

    AreaList areaData;

    protected Handler handler3 = new ChooseAreaHandler(this);

    /**
     * This is read from GlobalVar when the activity object is built, so a selected area must
     * already exist there at that time.
     */
    String provincesId = GlobalVar.getInstance().getSelectedArea()
            .getProvincesID();

    String cityId = GlobalVar.getInstance().getSelectedArea()
            .getCityID();

    int provinceIndex = 0;
    int cityIndex = 0;
    Area selectedArea = new Area();
    private String areaName;
    private String cityName;

    AdapterView.OnItemClickListener provinceClickListener = new AreaItemClickListener(this);

    AdapterView.OnItemClickListener cityClickListener = new AreaResultClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_choose_area;
    }

    @Override
    public void initViews() {
        provinceListView = (ListView) findViewById(R.id.lv_left);
        cityListView = (ListView) findViewById(R.id.lv_right);

        pageLayout = (ViewGroup) findViewById(R.id.p_layout);
        // The loading layout is overlaid on pageLayout and stays hidden until showLoading makes it
        // visible. Retry taps go to AreaRetryListener.
        loadingLayout = new LoadingLayout(getApplicationContext());
        loadingLayout.attachToView(pageLayout);
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setRetryListener(new AreaRetryListener(this));

    }

    @Override
    public void initListeners() {
        provinceListView.setOnItemClickListener(provinceClickListener);
        cityListView.setOnItemClickListener(cityClickListener);
    }

    final void initTitleBar() {
        // showLoading uses loadingLayout, so initViews must have run before this call.
        showLoading();

        if (PreferenceUtils
                .getString(ActiveChooseAreaActivity.this, "area_list", null) == null) {
        }
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        // AreaListCallback handles the reply with this activity. The lists stay without adapters
        // until areaData is set and fillAdapters runs.
        HttpManager.doStringRequest(false, 0,
                ApiUrls.DOCTOR_AREA_LIST_URL, null, null,
                new AreaListCallback(this));
    }

    final void fillAdapters() {
        // Nothing happens while areaData is null. Otherwise results must hold at least one
        // province, because get(0) throws on an empty list.
        if (areaData != null) {
            provinceAdapter = new AreaAdapter(areaData.results);
            // The first province starts highlighted and its subAreas fill the right list. The city
            // adapter starts from an empty selected id.
            provinceAdapter.setSelectedId(areaData.results.get(0).areaId);

            cityAdapter = new SecondAreaAdapter(areaData.results.get(0).subAreas);
            cityAdapter.setSelectedId("");

            provinceListView.setAdapter(provinceAdapter);
            cityListView.setAdapter(cityAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.ib_left:
            finish();
            break;

        default:
            break;
        }
    }

    /**
     * Example: provinceIndex 2 and cityIndex -1 copy the third province's name and id, then set
     * the city to "" with id "-1". A provinceIndex of -1 clears all four fields the same way,
     * whatever cityIndex is. Non-negative indices must be in range of results and of that
     * province's subAreas.
     */
    final void saveSelection(int provinceIndex, int cityIndex) {
        if (provinceIndex != -1) {
            selectedArea.setProvinces(areaData.results.get(provinceIndex).areaName);
            selectedArea.setProvincesID(areaData.results.get(provinceIndex).areaId);
            List<AreaList.Result> cityNodes = areaData.results
                    .get(provinceIndex).subAreas;

            if (cityIndex != -1) {
                selectedArea.setCity(cityNodes.get(cityIndex).areaName);
                selectedArea.setCityID(cityNodes.get(cityIndex).areaId);
            } else {
                selectedArea.setCity("");
                selectedArea.setCityID("-1");
            }
        } else {
            selectedArea.setProvinces("");
            selectedArea.setProvincesID("-1");
            selectedArea.setCity("");
            selectedArea.setCityID("-1");
        }
    }
}
