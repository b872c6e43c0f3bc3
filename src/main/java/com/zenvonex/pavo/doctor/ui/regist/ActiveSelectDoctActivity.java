/*
 * Looks up doctors by the name passed in the active_doct_name extra and lists them; tapping a row
 * returns that doctor to the caller and closes the screen. The lookup is a GET to
 * DOCTOR_LIST_BY_NAME_URL whose reply goes to DoctListCallback, and a retry listener on the
 * loading layout also receives this activity. The close button finishes without setting a result.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.DoctInfoAdapter;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.DoctInfo;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

import java.util.HashMap;

/**
 * 类描述:活动(选择医生)
 */
public class ActiveSelectDoctActivity extends BaseActivity implements View.OnClickListener,
    AdapterView.OnItemClickListener {

  public static final String EXTRA_ACTIVE_DOCT_NAME = "active_doct_name";
  private Button closeButton;
  private TextView titleText;
  private Intent intent;
  private String doctName;
  private DoctInfo doctInfo;

  private ListView doctorListView;
  DoctInfoAdapter doctorAdapter;

  LoadingLayout loadingLayout;
  private ViewGroup contentLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Starts the lookup during onCreate, so loadingLayout, which initViews creates, must exist by
    // then.
    initTitleBar();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_active_select_doct;
  }

  @Override
  protected void initViews() {
    closeButton = (Button) findViewById(R.id.btn_right);

    doctorListView = (ListView) findViewById(R.id.lv_select_doct);
    doctorAdapter = new DoctInfoAdapter();
    doctorListView.setAdapter(doctorAdapter);
    contentLayout = (ViewGroup) findViewById(R.id.ll_select_doct);
    // Attached over the content layout and kept hidden until a search starts.
    loadingLayout = new LoadingLayout(getApplicationContext());
    loadingLayout.attachToView(contentLayout);
    loadingLayout.setVisibility(View.GONE);

    loadingLayout.setRetryListener(new ActiveSelectDoctRetryListener(this));

  }

  @Override
  protected void initListeners() {
    doctorListView.setOnItemClickListener(this);
    closeButton.setOnClickListener(this);
  }

  /**
   * 读取传入的医生名字并查询
   */
  final void initTitleBar() {
    intent = getIntent();
    if (intent != null) {
      if (intent.getExtras() != null) {
        doctName = intent.getExtras().getString(EXTRA_ACTIVE_DOCT_NAME);
        // An absent or empty name means no request is sent.
        if (!StringUtils.isEmpty(doctName)) {
          searchDoctors(doctName); // 根据名字查询
        }
      }
    }
  }

  /**
   * 根据名字查询医生
   * 
   * @param docName
   */
  private void searchDoctors(String docName) {
    loadingLayout.setVisibility(View.VISIBLE);
    HashMap<String, String> hashParams = new HashMap<String, String>();
    // The name is the only parameter sent.
    hashParams.put("name", docName);
    HttpManager.doStringRequest(false,
        Request.Method.GET,
        ApiUrls.DOCTOR_LIST_BY_NAME_URL,
        hashParams,
        null,
        new DoctListCallback(this));

  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position indexes doctorAdapter.doctors directly, so the adapter rows must follow that list's
    // order.
    DoctInfo.Result result = doctorAdapter.doctors.get(position);
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    // The chosen DoctInfo.Result travels as a Serializable under "doct_info_key", with
    // ActiveFirstActivity.REQUEST_DOCTOR_SEARCH as the result code.
    bundle.putSerializable("doct_info_key", result);
    intent.putExtras(bundle);
    setResult(ActiveFirstActivity.REQUEST_DOCTOR_SEARCH, intent);

    finish();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_right:
        // Closes without setResult, so the caller receives no doctor.
        finish();
        break;

      default:
        break;
    }
  }

}
