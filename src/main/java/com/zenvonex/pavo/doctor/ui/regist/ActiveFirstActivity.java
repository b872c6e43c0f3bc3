/*
 * Runs one step of the doctor activation form: it collects the doctor's name, area, hospital,
 * department, title grade, extension and referral code, then posts them to the server. On creation
 * it starts a Baidu location request, whose city code is sent to the server for an area lookup,
 * and it loads the grade list that fills a slide-up panel. Fields are filled in one of three ways:
 * from the child activities started with startActivityForResult and handled in onActivityResult,
 * from a hospital and department bundle applied on the first resume, or by typing. The ids those
 * paths set (areaId, hospitalId, departmentId, gradeId, regDoctorId) are shared state that
 * submitRegister reads after validateInput passes.
 */
package com.zenvonex.pavo.doctor.ui.regist;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.AreaManager;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.entity.Area;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.DeptList;
import com.zenvonex.pavo.doctor.response.DoctInfo;
import com.zenvonex.pavo.doctor.response.HospitalList;
import com.zenvonex.pavo.doctor.response.DoctTitle;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.DialogHelper;
import com.zenvonex.pavo.doctor.view.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * One onClick serves every tappable view registered in initListeners and dispatches on the view
 * id.
 */
public class ActiveFirstActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Created in startLocation and stopped twice: by LocationReceiver after its first callback,
	 * and by onDestroy.
	 */
	public LocationClient locationClient = null; // 定位manager
	/**
	 * Kept in a field so the same listener object that was registered can later be unregistered.
	 */
	public BDLocationListener locationListener = new LocationReceiver(); // 定位响应的Receiver
	/** 用户id **/
	public static final String USER_ID_EXTRA = "user_id";
	/** 医生id **/
	public static final String DOCTOR_ID_EXTRA = "doctor_id";
	/** 选中的科室 **/
	public static final String SELECTED_DEPT_BUNDLE_EXTRA = "selectedDeptBundle";

	/**
	 * Request codes let onActivityResult tell the three child activities apart; their values only
	 * need to differ from one another.
	 */
	static final int REQUEST_DOCTOR_SEARCH = 13;
	static final int REQUEST_CHOOSE_AREA = 23;
	static final int REQUEST_CHOOSE_HOSPITAL = 31;
	/**
	 * Extra key under which the doctor-search result intent carries its DoctInfo.Result.
	 */
	static final String DOCTOR_INFO_KEY = "doct_info_key";

	private RelativeLayout areaLayout;
	private EditText hospitalEdit;
	private Button searchHospitalButton;
	private EditText departmentEdit;
	TextView titleText;
	private ImageView titleIcon;
	private RelativeLayout titleLayout;
	LinearLayout slidePanel;
	View backgroundMask;
	private EditText extensionEdit;
	private EditText referralCodeEdit;
	private Button nextButton;
	boolean titleShown;
	private Animation slideInAnim;
	private Animation slideOutAnim;
	private Animation fadeInAnim;
	private Animation fadeOutAnim;
	Intent selectDoctIntent;
	Intent nextIntent;
	String doctorName;
	private DoctInfo.Result doctorInfo;
	Area chosenArea;
	String areaId;
	private HospitalList.Results selectedHospital;
	private String hospitalId;
	private String hospitalName;
	private DeptList.Results selectedDepartment;
	private String departmentId;
	private String departmentName;
	DoctTitle selectedGrade;
	String gradeId;
	private String extensionNumber;
	private String referralCode;
	/**
	 * Set when the grade panel slides in; onKeyDown reads it to decide whether back closes the
	 * panel or asks to skip.
	 */
	boolean panelOpened;
	private ImageView backButton;
	private EditText doctorNameEdit;
	private TextView searchDoctorText;
	private LinearLayout searchDoctorLayout;
	private EditText areaEdit;
	TextView areaText;
	private ImageView areaIcon;
	/** 选中医生的id，提交时作为regDoctorId **/
	private String regDoctorId = "";
	/** 传入的科室bundle是否已应用 **/
	private boolean deptBundleApplied;

	/**
	 * Both listeners are built once with this activity and attached to the fade-in and fade-out
	 * mask animations.
	 */
	Animation.AnimationListener fadeInListener = new ShowAnimationListener(this);
	Animation.AnimationListener fadeOutListener = new HideAnimationListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Location and the grade list load independently and asynchronously, so either response
		// may arrive first.
		startLocation();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Covers the case where the activity closes before LocationReceiver has stopped the client
		// itself.
		if (locationClient != null) {
			locationClient.stop();
			locationClient.unRegisterLocationListener(locationListener);
		}
		super.onDestroy();
	}

	private void startLocation() {
		// Uses the application context, so the client does not keep a reference to this activity.
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		configureLocationOption();
		// The listener and options must be set before start; requestLocation then asks for a fix
		// straight away.
		locationClient.start();
		locationClient.requestLocation();
	}

	/**
	 * Address information is requested so that the result carries the city code that
	 * LocationReceiver reads.
	 */
	private void configureLocationOption() {
		LocationClientOption locationOption = new LocationClientOption();
		locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// 设置定位模式：高精度
		locationOption.setCoorType("bd09ll");
		// 设置返回经纬度坐标类型：bd09ll 百度经纬度坐标
		locationOption.setIsNeedAddress(true);
		// 设置需要地址信息
		locationOption.setOpenGps(true);
		// 设置使用gps
		locationOption.setLocationNotify(false);
		// 设置gps有效时不按照1S/1次频率输出GPS结果
		locationOption.setIsNeedLocationDescribe(true);
		// 设置需要位置语义化结果
		locationOption.setIsNeedLocationPoiList(true);
		// 设置需要POI结果
		locationClient.setLocOption(locationOption);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The hospital and department from this bundle are applied only on the first resume, so
		// choices made later through onActivityResult are kept.
		if (!deptBundleApplied && getIntent() != null && getIntent().getBundleExtra(SELECTED_DEPT_BUNDLE_EXTRA) != null) {
			deptBundleApplied = true;
			// Restores the area that was saved when an area was chosen earlier. Example: province
			// "A" and city "B" give the label "AB", while a province equal to its city is shown
			// only once.
			Area savedArea = AreaManager.getInstance().getSelectedArea(getApplicationContext());
			if (savedArea != null) {
				String mCity = savedArea.getCity();
				areaId = savedArea.getCityID();
				String mProvince = savedArea.getProvinces();
				// The label changes only when the province is non-empty, but areaId is taken in
				// every case.
				if (!StringUtils.isEmpty(mProvince)) {
					String test = (!mProvince.equals(mCity)) ? (mProvince + mCity) : mProvince;
					areaText.setText(test);
				}

			}
			// Uses the same keys as the hospital chooser's result. Both entries are expected to be
			// present, because their getters are called without a null check.
			Bundle data = getIntent().getBundleExtra(SELECTED_DEPT_BUNDLE_EXTRA);
			selectedHospital = (HospitalList.Results) data.getSerializable("selectedHospt");
			selectedDepartment = (DeptList.Results) data.getSerializable("selectedDept");

			hospitalName = selectedHospital.getHospName();
			departmentName = selectedDepartment.getDepartmentName();

			hospitalId = selectedHospital.getHospId();
			departmentId = selectedDepartment.getDepartmentId();

			hospitalEdit.setText(hospitalName);
			departmentEdit.setText(selectedDepartment.getDepartmentName());
		}
	}

	private void initData() {
		// Only the grade list is fetched here; the area comes through the location path.
		loadGradeList();

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_active_first;
	}

	@Override
	protected void initViews() {
		// Every other method reads these view fields, so they must be assigned before listeners
		// are set or any result arrives.
		backButton = (ImageView) findViewById(R.id.btn_left);
		backButton.setVisibility(View.VISIBLE);
		doctorNameEdit = (EditText) findViewById(R.id.et_name);
		searchDoctorText = (TextView) findViewById(R.id.tv_search_doct);
		searchDoctorLayout = (LinearLayout) findViewById(R.id.ll_search_doct);
		areaEdit = (EditText) findViewById(R.id.et_area);
		areaText = (TextView) findViewById(R.id.tv_area_content);
		areaIcon = (ImageView) findViewById(R.id.iv_area);
		areaLayout = (RelativeLayout) findViewById(R.id.rl_area);
		hospitalEdit = (EditText) findViewById(R.id.et_hospt);
		searchHospitalButton = (Button) findViewById(R.id.bt_search_hospt);
		departmentEdit = (EditText) findViewById(R.id.et_depart);
		
		titleText = (TextView) findViewById(R.id.tv_title_content);
		titleIcon = (ImageView) findViewById(R.id.iv_title);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_title_content);
		slidePanel = (LinearLayout) findViewById(R.id.ll_doct_title_content);
		extensionEdit = (EditText) findViewById(R.id.et_extension);
		referralCodeEdit = (EditText) findViewById(R.id.et_recommended_code);
		backgroundMask = (View) findViewById(R.id.view_back_black);
		nextButton = (Button) findViewById(R.id.bt_next);

	}

	@Override
	protected void initListeners() {
		// The watcher recolours the search button to match the name field and caps the name at 20
		// characters.
		doctorNameEdit.addTextChangedListener(new NameTextWatcher(doctorNameEdit));
		searchDoctorLayout.setOnClickListener(this);
		// The icons are not clickable and the area edit is not focusable, so taps reach the
		// enclosing layouts, which open the area chooser and the grade panel.
		areaIcon.setClickable(false);
		areaEdit.setFocusable(false);
		areaLayout.setClickable(true);
		areaLayout.setOnClickListener(this);
		searchHospitalButton.setOnClickListener(this);
		titleIcon.setClickable(false);
		titleLayout.setClickable(true);
		titleLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		backgroundMask.setOnTouchListener(new PassThroughTouchListener(this));
		slidePanel.setOnTouchListener(new ConsumeTouchListener(this));

	}

	/** 加载医生级别数据 */
	private void loadGradeList() {
		// The response goes to GradeListCallback, which is given this activity.
		String url_item = ApiUrls.GRADE_LIST_URL;
		HttpManager.doStringRequest(false, 0, url_item, null, null, new GradeListCallback(this));
	}

	/** 在选择面板中添加一个医生级别选项 */
	void addGradeOption(DoctTitle.Result entry) {
		// Each option fills the panel's width. setPadding takes pixels, so the 23 above and below
		// is in pixels, while the text size is 18 dip.
		int width = LinearLayout.LayoutParams.MATCH_PARENT;
		int height = LinearLayout.LayoutParams.WRAP_CONTENT;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		TextView option = new TextView(getApplicationContext());
		option.setLayoutParams(params);
		option.setGravity(Gravity.CENTER);
		int sidePadding = 0;
		option.setPadding(sidePadding, 23, sidePadding, 23);
		// The tag holds the entry's dictId and the shown text is its dictName.
		option.setTag(entry.dictId);
		option.setText(entry.dictName);
		option.setTextColor(getResources().getColor(R.color.active_data_submit));
		option.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		option.setOnTouchListener(new GradeTouchListener(this, option));
		option.setOnClickListener(new GradeClickListener(this));
		// Options are appended in call order, so the panel lists grades in the order they are
		// added.
		slidePanel.addView(option);
	}

	/**
	 * 通过定位地址，设置地区
	 * 
	 * @param aCode 百度城市编码
	 */
	private void loadAreaByCode(String aCode) {
		// The Baidu city code is appended directly to the request URL, and the answer is handled
		// by AreaByCodeCallback.
		String url_item = ApiUrls.AREA_BY_BAIDU_CODE_URL + aCode;
		HttpManager.doStringRequest(false, 0, url_item, null, null, new AreaByCodeCallback(this));
	}

	// 监听事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_search_doct: {
			// A search starts only for a non-empty trimmed name, the same rule that turns the
			// search button blue.
			String userInputName = doctorNameEdit.getText().toString().trim();
			if (!StringUtils.isEmpty(userInputName)) {
				Intent intent = new Intent(this, ActiveSelectDoctActivity.class);
				intent.putExtra("active_doct_name", userInputName);
				startActivityForResult(intent, REQUEST_DOCTOR_SEARCH);
			}

			break;
		}
		case R.id.rl_area:
			startActivityForResult(new Intent(this, ActiveChooseAreaActivity.class), REQUEST_CHOOSE_AREA);
			break;
		// 搜索相关医院科室
		case R.id.bt_search_hospt: {
			Intent intent = new Intent(this, ActiveChooseHosptActivity.class);
			// areaId may still be null if no location result, saved area or choice has set it yet.
			intent.putExtra("key_areaid", areaId);
			startActivityForResult(intent, REQUEST_CHOOSE_HOSPITAL);
			break;
		}
		// 弹出医生级别选择面板
		case R.id.rl_title_content:
			// The flag makes the next back press close the panel instead of opening the skip
			// dialog.
			initTitleBar();
			panelOpened = true;
			break;
		case R.id.bt_next:
			if (validateInput()) {
				submitRegister();
			}
			break;
		}
	}

	/**
	 * Copies the edits into the fields that submitRegister sends, then checks them in a fixed
	 * order. Only the first failing check shows a toast. The referral code is never checked, so it
	 * is optional.
	 */
	private boolean validateInput() {
		boolean result = false;
		doctorName = doctorNameEdit.getText().toString().trim();
		hospitalName = hospitalEdit.getText().toString().trim();
		departmentName = departmentEdit.getText().toString().trim();
		extensionNumber = extensionEdit.getText().toString();
		referralCode = referralCodeEdit.getText().toString();
		referralCode = referralCodeEdit.getText().toString();
		if (StringUtils.isEmpty(doctorName)) {
			ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.please_input_doct_name));
		} else if (StringUtils.isEmpty(areaText.getText().toString().trim())) {
			ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.please_input_doct_addres));
		} else if (StringUtils.isEmpty(hospitalEdit.getText().toString().trim())) {
			ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.please_input_doct_hospt));
		} else if (StringUtils.isEmpty(departmentEdit.getText().toString().trim())) {
			ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.please_input_doct_depart));
		} else if (titleText.getText().equals(getResources().getString(R.string.active_please_choose_title))) {
			ToastUtil.showToast(getApplicationContext(),getResources().getString(R.string.active_please_choose_title));
		} else if (StringUtils.isEmpty(extensionEdit.getText().toString().trim())) {
			ToastUtil.showToast(getApplicationContext(),getResources().getString(R.string.please_input_doct_etextension));
		} else {
			result = true;
		}
		return result;

	}

	/** 提交个人介绍信息 */
	private void submitRegister() {
		// Needs a logged-in user in GlobalVar, since its user info is read without a check.
		String userId = GlobalVar.getInstance().getUserInfo().getUserId();
		String url_item = ApiUrls.DOCTOR_ACTIVE_INFO_URL;
		// Each id comes from whichever path set it last (doctor search, area choice, hospital
		// choice or the starting bundle), while the names come from the edits read in
		// validateInput.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("name", doctorName);
		params.put("regDoctorId", regDoctorId);
		params.put("areaId", areaId);
		params.put("hospId", hospitalId);
		params.put("hospName", hospitalName);
		params.put("deptId", departmentId);
		params.put("deptName", departmentName);
		params.put("grade", gradeId);
		// The grade text is taken from the label as shown, next to gradeId.
		params.put("gradeText", titleText.getText().toString());
		params.put("telExt", extensionNumber);
		params.put("referralCode", referralCode);

		// The server's reply is handled by RegisterCallback, which is given this activity.
		HttpManager.doJsonObjectRequest(false, url_item, params, new RegisterCallback(this));
	}

	// 显示mask
	public void showMask() {

		// A new fade-in animation, from transparent to opaque over 500 ms, is built on every call,
		// with fadeInListener attached.
		fadeInAnim = new AlphaAnimation(0f, 1f);
		fadeInAnim.setAnimationListener(fadeInListener);
		if (fadeInAnim == null) {

		}
		fadeInAnim.setDuration(500);
		backgroundMask.startAnimation(fadeInAnim);

	}

	// 隐藏Mask
	public void hideMask() {

		// One fade-out animation is built on first use and reused by later calls.
		if (fadeOutAnim == null) {
			fadeOutAnim = new AlphaAnimation(1f, 0f);
			fadeOutAnim.setAnimationListener(fadeOutListener);
		}
		fadeOutAnim.setDuration(500);
		backgroundMask.startAnimation(fadeOutAnim);

	}

	public void initTitleBar() {
		showMask();
		if (slideInAnim == null) {
			// Starts one panel height below its place (fromY 1 relative to itself) and slides up
			// to rest.
			slideInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		}
		slideInAnim.setDuration(500);
		slidePanel.startAnimation(slideInAnim);
	}

	public void hidePanel() {
		hideMask();
		if (slideOutAnim == null) {
			// Moves the panel down by its own height, the reverse of the slide-in.
			slideOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);

		}
		slideOutAnim.setDuration(500);
		slidePanel.startAnimation(slideOutAnim);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code and a null data check decide what happens; resultCode is not
		// inspected.
		switch (requestCode) {
		case REQUEST_DOCTOR_SEARCH:
			if (data != null) {
				// Only one leading "-" is removed: "-Surgery" becomes "Surgery", a lone "-"
				// becomes empty, and "--X" becomes "-X".
				doctorInfo = (DoctInfo.Result) data.getExtras().getSerializable(DOCTOR_INFO_KEY);
				//替换最前面一个“-”
				String depName = doctorInfo.getDepartmentName();
				if(!StringUtils.isEmpty(depName)){
					if(depName.startsWith("-")){
						if(depName.length() <= 1){
							doctorInfo.setDepartmentName("");
						}else{
							doctorInfo.setDepartmentName(depName.substring(1));
						}
					}
				}
				doctorNameEdit.setText(doctorInfo.getDoctorName());
				hospitalEdit.setText(doctorInfo.getHospName());
				String areaName = doctorInfo.getAreaNamePath();
				// Every hyphen in the area path is removed, so "A-B" is shown as "AB". The path
				// must not be null.
				areaText.setText(areaName.replace("-", ""));
				departmentEdit.setText(doctorInfo.getDepartmentName());
				titleText.setText(doctorInfo.getDoctorGradeText());
				// A doctor picked from the search replaces all ids, including regDoctorId, which
				// ties the registration to that record.
				areaId = doctorInfo.getAreaId();
				hospitalId = doctorInfo.getHospId();
				departmentId = doctorInfo.getDepartmentId();
				gradeId = doctorInfo.getDoctorGrade();
				regDoctorId = doctorInfo.getDoctorId();
			}
			break;
		case REQUEST_CHOOSE_AREA:
			if (data != null) {
				// If data is null, chosenArea keeps the previous choice, and that choice is saved
				// and shown again.
				chosenArea = (Area) data.getSerializableExtra("aModel");
			}
			if (chosenArea != null) {
				// Saved so that onResume can later restore the area label and areaId.
				AreaManager.getInstance().saveSelectedArea(getApplicationContext(), chosenArea);
				String mCity = chosenArea.getCity();
				areaId = chosenArea.getCityID();
				String mProvince = chosenArea.getProvinces();
				// Unlike onResume, this path requires both province and city to be non-empty
				// before it updates the label.
				if (!StringUtils.isEmpty(mProvince) && !StringUtils.isEmpty(mCity)) {
					String showContent = (!mProvince.equals(mCity)) ? (mProvince + mCity) : mProvince;
					areaText.setText(showContent);
				}
			}

			break;

		case REQUEST_CHOOSE_HOSPITAL:
			if (data != null) {
				// Reads the same keys as the starting bundle, and both objects are dereferenced
				// without a check.
				selectedHospital = (HospitalList.Results) data.getExtras().getSerializable("selectedHospt");
				selectedDepartment = (DeptList.Results) data.getExtras().getSerializable("selectedDept");

				hospitalName = selectedHospital.getHospName();
				departmentName = selectedDepartment.getDepartmentName();

				hospitalId = selectedHospital.getHospId();
				departmentId = selectedDepartment.getDepartmentId();

				hospitalEdit.setText(hospitalName);
				departmentEdit.setText(selectedDepartment.getDepartmentName());
			}
			break;

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. Other keys fall through to the default handling.
		boolean result = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (panelOpened) {
				// With the panel open, the first back press closes it and the next one opens the
				// skip dialog.
				hidePanel();
				panelOpened = false;

			} else {
				showSkipDialog();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	private void showSkipDialog() {
		Resources res = getResources();
		String alertMsg = res.getString(R.string.active_second_skip);
		String yesStr = res.getString(R.string.operate_confirm);
		String noStr = res.getString(R.string.operate_cancel);
		// The confirm button gets ExitDialogListener with this activity, and the cancel button
		// gets no listener.
		DialogHelper.showAlertDialog(this, null, alertMsg, yesStr, null, noStr, new ExitDialogListener(this), true, null);

	}

	public class NameTextWatcher implements TextWatcher {
		private EditText watchedEdit = null;

		public NameTextWatcher(EditText edit) {
			this.watchedEdit = edit;
		}

		@SuppressLint({ "NewApi", "ResourceAsColor" })
		@Override
		public void afterTextChanged(Editable arg0) {
			// Acts only when the watched edit is the doctor name field.
			if (watchedEdit == doctorNameEdit) {
				if (!StringUtils.isEmpty(doctorNameEdit.getText().toString().trim())) {
					// 改变按钮颜色
					searchDoctorText.setTextColor(getResources().getColor(R.color.white));
					searchDoctorLayout.setBackgroundColor(getResources().getColor(R.color.active_btn_blue));
				} else {
					// 改变按钮颜色
					searchDoctorText.setTextColor(getResources().getColor(R.color.active_text_gray));
					searchDoctorLayout.setBackgroundColor(getResources().getColor(R.color.active_button_gray));
				}
				// Example: 25 characters trigger the toast, keep the first 20 and move the cursor
				// to the end. setText calls this method again, but the length is now 20, so it
				// does not repeat.
				if (doctorNameEdit.getText().toString().length() > 20) {
					ToastUtil.showToast(getApplicationContext(), getResources().getString(R.string.active_first_input_limit_prompt));
					String tempStr = doctorNameEdit.getText().toString().substring(0, 20);
					doctorNameEdit.setText(tempStr);
					doctorNameEdit.setSelection(doctorNameEdit.getText().toString().length());
				}
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

	}

	public class NameFocusListener implements View.OnFocusChangeListener {
		private EditText watchedEdit = null;

		public NameFocusListener(EditText edit) {
			this.watchedEdit = edit;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// When the name field loses focus with a name typed while area, hospital or department
			// is empty, it opens the doctor search just as the search button does.
			if (watchedEdit == doctorNameEdit) {
				if (!hasFocus) {
					String inputName = doctorNameEdit.getText().toString().trim();
					if(!StringUtils.isEmpty(inputName) && (StringUtils.isEmpty(areaText.getText().toString().trim()) 
							|| StringUtils.isEmpty(hospitalEdit.getText().toString().trim())
							|| StringUtils.isEmpty(departmentEdit.getText().toString().trim()))){
						selectDoctIntent = new Intent(ActiveFirstActivity.this, ActiveSelectDoctActivity.class);
						selectDoctIntent.putExtra("active_doct_name", inputName);
						startActivityForResult(selectDoctIntent, REQUEST_DOCTOR_SEARCH);
					}
				}
			}

		}

	}

	public class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// An empty city code skips the area lookup, but the client is stopped either way.
			if (StringUtils.isNullOrEmpty(location.getCityCode())) {
			} else {
				String reCode = location.getCityCode();
				// The city code is looked up on the server and handled in AreaByCodeCallback.
				loadAreaByCode(reCode);
			}
			// Stopping after the first callback makes location a one-time lookup per activity.
			locationClient.stop();
			locationClient.unRegisterLocationListener(locationListener);
		}
	}

}
