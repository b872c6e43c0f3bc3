/*
 * Lets the user pick a hospital and then one of its departments while activating an account.
 * onCreate takes an optional area id from the intent and requests the first hospital page for it,
 * or for the city in GlobalVar's selected area. initViews puts the hospital adapter on the left
 * list and the department adapter on the hidden right list. HospitalListCallback and
 * DeptListCallback receive the replies, loadDepartments fetches one hospital's departments, and
 * fillHospitalAdapter loads the received deptList into the right list. The search button opens
 * ActiveSearchHosptActivity with the same area id.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.AreaAdapter;
import com.zenvonex.pavo.doctor.adapter.DepartmentAdapter;
import com.zenvonex.pavo.doctor.adapter.HospitalSelectAdapter;
import com.zenvonex.pavo.doctor.adapter.SecondAreaAdapter;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.entity.Area;
import com.zenvonex.pavo.doctor.entity.AreaList;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.DeptList;
import com.zenvonex.pavo.doctor.response.HospitalList;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;
import com.zenvonex.pavo.doctor.view.pull.XPullListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 激活账号，选择医院页面。
 */
public class ActiveChooseHosptActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * 从其他界面跳转到此界面，需要传Extra,此字段定义Extra的key。
     */
    public static final String EXTRA_MODEL = "aModel";
    public static final String EXTRA_SELECTED_HOSPT = "selectedHospt";

    public static final String EXTRA_SELECTED_DEPT = "selectedDept";

    /**
     * Key for the area id passed in from the previous step. The same key is used to forward that
     * id to the search screen.
     */
    public final static String EXTRA_AREA_ID = "key_areaid";

    private ImageButton backButton;
    private ImageButton searchButton;

    LoadingLayout loadingLayout;
    private ViewGroup pageLayout;

    private ListView provinceListView;
    ListView hospitalListView;
    ListView deptListView;
    private XPullListview hospitalPullList;
    LinearLayout deptLayout;

    private AreaAdapter provinceAdapter;
    private SecondAreaAdapter cityAdapter;

    HospitalSelectAdapter hospitalAdapter;
    DepartmentAdapter deptAdapter;

    private AreaList areaData;

    protected Handler handler4 = new HospitalHandler(this);

    /**
     * This is read from GlobalVar when the activity object is built, so a selected area must
     * already exist there at that time.
     */
    private String provincesId = GlobalVar.getInstance().getSelectedArea()
            .getProvincesID();

    private String cityId = GlobalVar.getInstance().getSelectedArea()
            .getCityID();
    private String areaName;
    private String cityName;

    /**
     * Page base for loadHospitals: each request asks for pageNo + 1, so 0 means page 1 comes next.
     * A refresh resets it to 0.
     */
    int pageNo = 0;
    int selectedDeptPosition = 0;
    private Area selectedArea = new Area();
    DeptList deptList = null;
    private ImageView arrowImage;

    HospitalList.Results selectedHospital;
    DeptList.Results selectedDeptResult;
    private int selectedDeptIndex = 0;

    private boolean hasStandardDept;
    private String standardDeptId;

    String areaId;
    private String areaIdExtra;

    AdapterView.OnItemClickListener provinceClickListener = new HospitalItemClickListener(this);

    AdapterView.OnItemClickListener hospitalClickListener = new DeptItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.debug("ActiveChooseHosptOneActivity.onCreate()");
        initTitleBar();
        // loadHospitals builds its URL from the area step 1 passed, else selectedArea's city id.
        loadHospitals(false);
    }

    private void initTitleBar() {
        // The field keeps its null default when the intent carries no area id. In that case
        // loadHospitals falls back to selectedArea's city id.
        if (getIntent() != null && getIntent().getStringExtra(EXTRA_AREA_ID) != null) {
            areaIdExtra = getIntent().getStringExtra(EXTRA_AREA_ID);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_choose_hospt;
    }

    @Override
    public void initViews() {
        // selectedArea is replaced here with GlobalVar's instance, which is the object
        // loadHospitals reads when no area id extra came in.
        loadAreaInfo();

        searchButton = (ImageButton) findViewById(R.id.btn_right);

        provinceListView = (ListView) findViewById(R.id.lv_left);
        hospitalListView = (ListView) findViewById(R.id.lv_right);
        // The left list (provinceListView) gets the hospital adapter. The right list
        // (hospitalListView) gets the department adapter and starts hidden.
        hospitalListView.setVisibility(View.GONE);
        hospitalAdapter = new HospitalSelectAdapter(
                new ArrayList<HospitalList.Results>());
        // The department adapter starts with no data; fillHospitalAdapter supplies its departments
        // later.
        deptAdapter = new DepartmentAdapter(null);
        provinceListView.setAdapter(hospitalAdapter);
        // Reset so the first hospital load asks for page 1.
        pageNo = 0;
        hospitalListView.setAdapter(deptAdapter);

        pageLayout = (ViewGroup) findViewById(R.id.p_layout);
        loadingLayout = new LoadingLayout(getApplicationContext());
        loadingLayout.attachToView(pageLayout);
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setRetryListener(new HospitalRetryListener(this));
    }

    private void loadAreaInfo() {
        selectedArea = GlobalVar.getInstance().getSelectedArea();
        LogUtils.debug("ActiveChooseHosptOneActivity.findViews().."
                + selectedArea.getCityID());
    }

    @Override
    public void initListeners() {
        provinceListView.setOnItemClickListener(provinceClickListener);
        hospitalListView.setOnItemClickListener(hospitalClickListener);
        searchButton.setOnClickListener(this);
    }

    void loadHospitals(boolean isRefresh) {
        // The area step 1 shows (located or chosen) comes as the area id extra. A null city id
        // becomes the text "null" in the URL.
        String cityCode = String.valueOf(areaIdExtra != null ? areaIdExtra : selectedArea.getCityID());
        if (isRefresh) {
            pageNo = 0;
        }
        Map<String, String> params = new HashMap<String, String>();
        // Example: a refresh sets pageNo to 0, so the request sends "1". Without a refresh and
        // with pageNo 3, it sends "4".
        params.put("pageNo", String.valueOf(pageNo + 1));
        LogUtils.debug("HospitalListActivity.getData()."
                + " isRefresh=" + isRefresh + ", next pageNo=" + (pageNo + 1));

        // The city code is appended directly onto the hospital list URL. HospitalListCallback
        // receives isRefresh together with this activity.
        HttpManager.doStringRequest(false, 0, ApiUrls.DOCTOR_HOSPITAL_LIST_URL + cityCode,
                params, null, new HospitalListCallback(this, isRefresh));
    }

    @Override
    public void onClick(View view) {
        Intent searchIntent;
        switch (view.getId()) {
        case R.id.ib_left:
            finish();
            break;
        case R.id.btn_right:
            searchIntent = new Intent(getApplicationContext(),
                    ActiveSearchHosptActivity.class);
            // areaIdExtra may be null here; in that case a null extra is passed on to the search
            // screen.
            searchIntent.putExtra(EXTRA_AREA_ID, areaIdExtra);
            startActivity(searchIntent);
            break;
        default:
            break;
        }
    }

    void loadDepartments(String hospitalId) {
        // The loading layout is shown before the department request starts.
        loadingLayout.setVisibility(View.VISIBLE);

        Map<String, String> params = null;

        // Without a standard department, params stays null, and only the hospital id in the URL
        // selects the departments.
        if (hasStandardDept) {
            params = new HashMap<String, String>();
            params.put("standardDepartmentId", standardDeptId);
        }

        HttpManager.doStringRequest(false, 0,
                ApiUrls.DEPARTMENT_LIST_URL + hospitalId, params, null,
                new DeptListCallback(this));
    }

    final void fillHospitalAdapter() {
        // deptList must be set before this runs. The adapter's departments field is given the same
        // result list.
        deptAdapter.departments = deptList.getResults();

        if (deptAdapter.departments != null && !deptAdapter.departments.isEmpty() && deptAdapter.departments.get(0) != null) {
        }

        // Each new department list starts with its first entry selected, and notifyDataSetChanged
        // redraws the right list with that selection.
        selectedDeptIndex = 0;

        deptAdapter.setSelectedPosition(selectedDeptIndex);
        deptAdapter.notifyDataSetChanged();
    }
}
