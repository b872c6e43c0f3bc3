/*
 * Searches hospitals by keyword within the city whose id arrives in the "key_areaid" intent extra,
 * listing them on the left with a department list on the right that starts hidden. A search is
 * sent when Enter is pressed in the search box, and an empty keyword or a missing city id stops it
 * with a toast. Hospital and department replies go to SearchHospitalListCallback and
 * SearchDeptListCallback, which both receive this activity. updateDepartmentList copies the stored
 * deptList into the right adapter, and row taps go to the separate SearchHospitalClickListener and
 * SearchDeptClickListener objects.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.DepartmentAdapter;
import com.zenvonex.pavo.doctor.adapter.HospitalSelectAdapter;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.DeptList;
import com.zenvonex.pavo.doctor.response.HospitalList;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.KeyboardUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;
import com.zenvonex.pavo.doctor.view.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述: 搜索医院界面
 */
public class ActiveSearchHosptActivity extends BaseActivity implements View.OnClickListener,
    View.OnKeyListener, AdapterView.OnItemClickListener {
  /** 搜索框输入的关键字 */
  public static final String EXTRA_SEARCH_CONTENT = "search_content";
  public static final String EXTRA_TYPE = "type";
  public static final String EXTRA_SELECTED_HOSPT = "selectedHospt";
  public static final String EXTRA_SELECTED_DEPT = "selectedDept";
  private boolean useStandardDept;
  private String hospitalName;
  private String departmentName;

  /**
   * Stays null unless the "key_areaid" extra is present; searchHospitals refuses to search while
   * it is empty.
   */
  private String areaId; // 所在城市id
  String selectedHospitalId;
  HospitalSelectAdapter leftAdapter; // 左侧列表适配器
  DepartmentAdapter rightAdapter; // 右侧科室适配器
  HospitalList.Results selectedHospitalResult;
  DeptList.Results selectedDeptResult;
  private String standardDepartmentId;

  private LoadingLayout loadingLayout;
  private LinearLayout contentLayout;

  /** 中间部分 */
  private EditText searchEditText;
  private Button cancelButton;
  private ListView leftListView;
  ListView rightListView;

  private List<String> cityNames;
  private int selectedIndexUnused = 0;
  private View emptyView;
  ImageView clearButton;
  private ViewGroup rootView;

  int selectedDeptPosition = 0;
  TextWatcher searchTextWatcher = new SearchTextWatcher(this); // 搜索框监听器

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initTitleBar();
  }

  /**
   * 读取传入的城市id
   */
  private void initTitleBar() {
    // The extra is copied only when it is non-null, so a missing extra leaves areaId as it was.
    Intent intent = getIntent();
    if (intent != null && intent.getStringExtra("key_areaid") != null) {
      areaId = getIntent().getStringExtra("key_areaid");
    }
  }

  /*
   * 设置活动内容
   * 
   * @see com.zenvonex.pavo.doctor.ui.BaseActivity#getLayoutId()
   */
  @Override
  protected int getLayoutId() {
    return R.layout.activity_active_search_hospt;
  }

  @Override
  protected void initViews() {
    leftAdapter = new HospitalSelectAdapter(new ArrayList<HospitalList.Results>());
    searchEditText = (EditText) findViewById(R.id.et_search);

    cancelButton = (Button) findViewById(R.id.btn_cancel);

    leftAdapter = new HospitalSelectAdapter(new ArrayList<HospitalList.Results>());
    rightAdapter = new DepartmentAdapter(null);
    leftListView = (ListView) findViewById(R.id.lv_left);
    leftListView.setAdapter(leftAdapter);
    rightListView = (ListView) findViewById(R.id.lv_right);
    // Starts hidden, and its adapter begins with null department data.
    rightListView.setVisibility(View.GONE);// gone
    rightListView.setAdapter(rightAdapter);
    clearButton = (ImageView) findViewById(R.id.button_clear);
  }

  @Override
  protected void initListeners() {

    cancelButton.setOnClickListener(this);
    leftListView.setOnItemClickListener(this);
    searchEditText.setOnKeyListener(this);
    searchEditText.addTextChangedListener(searchTextWatcher);
    clearButton.setOnClickListener(this);
    // A ListView holds one item listener, so this call replaces the activity set just above, and
    // left-row taps reach leftItemClickListener.
    leftListView.setOnItemClickListener(leftItemClickListener);
    rightListView.setOnItemClickListener(rightItemClickListener);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_cancel:
        KeyboardUtils.hideSoftInput(this, searchEditText); // 隐藏软键盘
        finish();
        break;
      case R.id.button_clear:
        // Clearing goes through the search box, so searchTextWatcher also sees the change.
        searchEditText.setText("");
        break;
    }

  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    boolean isHandled = false;
    // 如果是回车键
    if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
      doSearch();
      isHandled = true;
    }
    return isHandled;

  }

  /**
   * 搜索
   */
  private void doSearch() {
    String keyword = searchEditText.getText().toString();
    // A non-empty keyword is logged as an analytics event before the request; an empty one shows
    // the prompt toast and sends nothing.
    if (!StringUtils.isEmpty(keyword)) {
      MobclickAgent.onEvent(getApplicationContext(), "DYT_Search_Search");// 点击“搜索”
      searchHospitals(keyword, areaId); // 搜索医院
    } else {
      ToastUtil.showToastRes(getApplicationContext(), R.string.register_search_please_Enter);
    }
  }

  /**
   * 加载科室
   */
  void loadDepartments(String areaId) {
    // Without useStandardDept, params stays null and only the area id appended to the URL selects
    // departments; with it, standardDepartmentId is sent as well.
    Map<String, String> params = null;
    if (useStandardDept) {
      params = new HashMap<String, String>();
      params.put("standardDepartmentId", standardDepartmentId);
    }
    // Method 0 is Volley's GET value, and the URL is DEPARTMENT_LIST_URL with areaId appended
    // as-is, so an id of "12" gives DEPARTMENT_LIST_URL + "12".
    HttpManager.doStringRequest(false,
        0,
        ApiUrls.DEPARTMENT_LIST_URL + areaId,
        params,
        null,
        new SearchDeptListCallback(this));
  }

  DeptList deptList = null;
  private int selectedIndex = 0;

  /**
   * 搜索医院
   * 
   * @param keywords
   * @param areaId
   */
  private void searchHospitals(String keywords, String areaId) {

    MobclickAgent.onEvent(getApplicationContext(), "DYT_Thesearchresults_search");// 搜索结果

    // Checks the field, not the areaId parameter, so the city from the intent decides; the
    // keyboard is hidden only when the search goes ahead.
    if (StringUtils.isEmpty(this.areaId)) {
      ToastUtil.showToast(getApplicationContext(),
          getResources().getString(R.string.active_search_hospt_prompt));
      return;
    } else {
      KeyboardUtils.hideSoftInput(this, searchEditText); // 隐藏软键盘

    }

    // The city id and the keyword are the two parameters sent with the hospital search.
    Map<String, String> params = new HashMap<String, String>();
    params.put("areaId", this.areaId);
    params.put("keywords", keywords);

    HttpManager.doStringRequest(true,
        Request.Method.GET,
        ApiUrls.DOCTOR_HOSPITAL_SEARCH_URL,
        params,
        null,
        new SearchHospitalListCallback(this));

  }

  /** 左侧部分 */
  AdapterView.OnItemClickListener leftItemClickListener = new SearchHospitalClickListener(this);

  /** 右侧部分 */
  AdapterView.OnItemClickListener rightItemClickListener = new SearchDeptClickListener(this);

  /**
   * 更新科室列表
   */
  final void updateDepartmentList() {
    // deptList must already be set, or this throws NullPointerException; the adapter shares the
    // results list rather than copying it.
    rightAdapter.departments = deptList.getResults();

    if (rightAdapter.departments != null && !rightAdapter.departments.isEmpty()
        && rightAdapter.departments.get(0) != null) {
    }

    // Each refresh moves the highlighted department back to the first row.
    selectedIndex = 0;
    rightAdapter.setSelectedPosition(selectedIndex);
    rightAdapter.notifyDataSetChanged();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {

  }
}
