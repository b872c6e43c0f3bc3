/*
 * Shows a patient's details and their list of case records. initViews reads the patient, doctor
 * and record ids and the record type from the intent extras. It builds the pull-to-refresh list
 * with its adapter and two LoadingLayouts, then calls initTitleBar, which starts both requests.
 * loadPatientCaseInfo posts the four values to the case-info URL, and loadCaseList fetches the
 * list by patient id. Response handling, refresh, retries and item taps are done by separate
 * helper classes that are given this activity.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.CaseRecordData;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.view.AddCaseView;
import com.zenvonex.pavo.doctor.view.RoundImageView;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;
import com.zenvonex.pavo.doctor.view.pull.XPullListview;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatientCaseActivity extends BaseActivity implements View.OnClickListener,
        LoadingLayout.RetryListener {

    public static boolean needRefresh;

    private final int firstState             = 0;
    private final int secondState            = 1;
    private final int thirdState             = 2;

    private RelativeLayout titleLayout;
    private TextView   titleText;
    private TextView   subtitleText;
    XPullListview caseList;
    public ListView listView;
    LoadingLayout allLoadingLayout;
    LoadingLayout listLoadingLayout;
    LinearLayout loadingAllLayout;
    LinearLayout loadingListLayout;
    PatientCaseAdapter adapter;

    private Button      actionButton;
    private String      subtitle;
    private View        contentView;

    private LinearLayout addLayout;
    private AddCaseView  addCaseView;


    private static boolean firstLoad = true;

    DisplayImageOptions displayOptions;
    /**
     * The same list instance is handed to PatientCaseAdapter, so it must be changed in place, not
     * replaced. loadCaseList clears it on the first page.
     */
    List<CaseRecordData>          patientCases   = new ArrayList<CaseRecordData>();
    private Animation          showAnimation;
    private Animation          hideAnimation;
    RoundImageView headImage;
    TextView patientNameText;
    TextView patientAgeText;

    boolean loaded = false;
    private int retryAction = -1;

    private Animation openAnimation  = null;
    private Animation closeAnimation  = null;
    private Animation panelHideAnimation  = null;
    private Animation panelShowAnimation  = null;

    private RelativeLayout rootLayout;

    /**
     * Set from EXTRA_PATIENT_ID in initViews. loadCaseList appends it to the list URL.
     */
    String patientId = null;
    private String doctorId = null;
    private String recordId = null;
    private String recordType = null;
    /**
     * Intent extra keys. ReserveDetailActivity puts the patient, doctor and registration record
     * ids and a record type under these names.
     */
    public static String EXTRA_PATIENT_ID = "patientId";
    public static String EXTRA_DOCTOR_ID = "doctorId";
    public static String EXTRA_RECORD_ID = "recordId";
    public static String EXTRA_RECORD_TYPE = "recordType";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_case;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only ib_right is handled, and it only logs a MobclickAgent analytics event.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_right: {
                MobclickAgent.onEvent(getApplicationContext(), "DYT_Thecase_caseset");
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 加载患者信息和病例列表
     */
    public void initTitleBar() {

        // loadPatientCaseInfo makes loadingAllLayout visible, so this must run after initViews has
        // found that layout. The two requests start together, and neither waits for the other.
        loadPatientCaseInfo();
        loadCaseList();
    }

    public PatientCaseActivity() {
        super();
    }

    public void loadPatientCaseInfo() {
        // The whole-content loading container is made visible before the request is sent.
        loadingAllLayout.setVisibility(View.VISIBLE);

        // Any id absent from the extras goes in as a null value, which HashMap accepts.
        Map<String, String> params = new HashMap<String, String>();
        params.put("doctorId", doctorId);
        params.put("patientId", patientId);
        params.put("recordId", recordId);
        params.put("recordType", recordType);
        String url = ApiUrls.PATIENT_CASE_INFO_URL;
        HttpManager.doJsonObjectRequest(true, url, params, new PatientInfoCallback(this));
    }

    /**
     * The argument is ignored. The adapter is only told the shared list changed, so callers must
     * update patientCases first.
     */
    public void onPatientCaseChanged(CaseRecordData patientCases) {
        adapter.notifyDataSetChanged();
    }

    public void loadCaseList() {
        // stateCode is inherited, not declared here. At 0 the list is cleared, so a first-page
        // load does not add to old rows.
        if (stateCode == 0) {
            patientCases.clear();
        }

        // The patient id is appended directly to the URL, and no params or body are sent. There is
        // no page parameter, so the whole list comes in one request.
        String url = ApiUrls.PATIENT_CASE_LIST_URL + patientId;
        HttpManager.doStringRequest(true, 0, url, null, null, new PatientCaseRecordsCallback(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化动画显示效果
     */
    private void initShowAnimation() {
        // Created once and reused on later calls; it fades from transparent to opaque over 500 ms.
        if (showAnimation == null) {
            showAnimation = new AlphaAnimation(0.0f, 1.0f);
            showAnimation.setDuration(500);
        }
    }

    /**
     * 初始化隐藏动画
     */
    private void initHideAnimation() {
        // The reverse of the show animation, opaque to transparent over 500 ms, built at most
        // once.
        if (hideAnimation == null) {
            hideAnimation = new AlphaAnimation(1.0f, 0.0f);
            hideAnimation.setDuration(500);
        }
    }

    @Override
    public void onRetry() {
        switch (retryAction) {
            default: {
                break;
            }
        }
    }

    @Override
    protected void initViews() {
        setTitleText(R.string.my_cases);
        initLeftButton();

        headImage = (RoundImageView) findViewById(R.id.patient_head);

        // Head image options: the default head drawable is used for an empty URI and on failure.
        // Images are cached on disk but not in memory, and EXIF orientation is applied.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.patient_case_head_defalut)
                .showImageOnFail(R.drawable.patient_case_head_defalut).cacheInMemory(false)
                .cacheOnDisk(true).
                        considerExifParams(true).build();

        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with them, as ReserveDetailActivity does.
        Bundle bundle = getIntent().getExtras();
        patientId = bundle.getString(EXTRA_PATIENT_ID);
        doctorId = bundle.getString(EXTRA_DOCTOR_ID);
        recordId = bundle.getString(EXTRA_RECORD_ID);
        recordType = bundle.getString(EXTRA_RECORD_TYPE);

        loadingAllLayout = (LinearLayout) findViewById(R.id.ll_loading_all);
        loadingListLayout = (LinearLayout) findViewById(R.id.ll_loading_list);

        caseList = (XPullListview) findViewById(R.id.patient_case_list);
        // The inner ListView of the pull-to-refresh wrapper. The adapter and item click listener
        // attach to it, not to the wrapper.
        listView = (ListView) caseList.getRefreshableView();
        // Pull-down refresh only; pull-up loading is off.
        caseList.setPullRefreshEnabled(true);
        caseList.setPullLoadEnabled(false);
        caseList.setOnRefreshListener(new PatientCaseRefreshListener(this));
        patientNameText = (TextView) findViewById(R.id.tv_patient_name_content);
        patientAgeText = (TextView) findViewById(R.id.tv_patient_age_content);

        adapter = new PatientCaseAdapter(patientCases, getApplicationContext());
        listView.setAdapter(adapter);

        // Two loading layouts: one over the whole content with PatientCaseRetryListener, and one
        // over the list area with PatientCaseEmptyRetryListener. Each is attached to the container
        // found above.
        allLoadingLayout = new LoadingLayout(getApplicationContext());
        allLoadingLayout.setRetryListener(new PatientCaseRetryListener(this));
        allLoadingLayout.attachToView(loadingAllLayout);

        listLoadingLayout = new LoadingLayout(getApplicationContext());
        listLoadingLayout.setRetryListener(new PatientCaseEmptyRetryListener(this));
        listLoadingLayout.attachToView(loadingListLayout);
        // Must come last, because it starts both requests, and those need the ids and the loading
        // container set above.
        initTitleBar();
    }

    @Override
    protected void initListeners() {
        // Requires initViews to have run, since listView is assigned there.
        listView.setOnItemClickListener(new PatientCaseItemClickListener(this));
    }
}
