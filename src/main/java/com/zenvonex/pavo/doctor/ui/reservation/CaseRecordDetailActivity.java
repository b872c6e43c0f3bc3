/*
 * Shows one visit record's three sections: symptom description, diagnosis result and effect
 * assessment, each with text, a fill-in date and an image grid. onCreate reads the record and
 * patient ids from the intent, and loadData sends a GET whose response goes to
 * CaseRecordInfoCallback. showImages turns pipe-joined path and tip strings into the ImageDesc
 * lists behind the three grids. Tapping an image opens a full-screen viewer over that grid's
 * paths. openEditRecord starts EditRecordActivity for one section, and when it returns the lists
 * are cleared and the record is loaded again.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonRequest;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.cache.PictrueCache;
import com.zenvonex.pavo.doctor.entity.ImageDesc;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.ui.freeconsult.ShowBigImageActivity;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.utils.PhotoViewAct;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ExpandableTextView;
import com.zenvonex.pavo.doctor.view.SymmetricTextView;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 病历详情
 */
public class CaseRecordDetailActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	/**
	 * Used as the request code when EditRecordActivity is started; onActivityResult reloads only
	 * when the returned resultCode equals this value.
	 */
	public static final int REQUEST_CODE_EDIT = 0x67;
	/**
	 * Both ids come from the launching intent and are added to the edit screen's extras by
	 * startActivityWithPatient.
	 */
	private String visitRecordId;
	private String patientId;

	LinearLayout baseLayout;
	private LinearLayout resultsLayout;
	LinearLayout symptomLayout;
	LinearLayout diagnoseLayout;
	LinearLayout effectLayout;
	ExpandableTextView symptomDoc;
	/** 病情描述填写时间 */
	TextView symptomDocDate;
	/** 诊断报告填写时间 */
	TextView diagnoseDocDate;
	/** 疗效评估填写时间 */
	TextView effectDate;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_case_detail;
	}

	LoadingLayout loadingLayout;
	private JsonRequest<JSONObject> request;

	@Override
	protected void handleMessage2(Message msg) {
		LogUtils.debug("handleMsg receive");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		visitRecordId = i.getStringExtra("visitRecordId");
		patientId = i.getStringExtra("patientId");

		loadingLayout = new LoadingLayout(getApplicationContext());
		// Attaches the loading view to baseLayout, so baseLayout must already have been found by
		// initViews before this point.
		loadingLayout.attachToLayout(baseLayout);
		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void initViews() {
		setTitleText(R.string.case_record_title);
		initLeftButton();

		symptomLayout = (LinearLayout) findViewById(R.id.ll_symptom);
		diagnoseLayout = (LinearLayout) findViewById(R.id.ll_diagnose);
		effectLayout = (LinearLayout) findViewById(R.id.ll_effect);
		symptomDoc = (ExpandableTextView) findViewById(R.id.symptomDoc);
		symptomDocDate = (TextView) findViewById(R.id.symptomDocDate);
		diagnoseDocDate = (TextView) findViewById(R.id.diagnoseDocDate);
		effectDate = (TextView) findViewById(R.id.effectDate);

		baseLayout = (LinearLayout) findViewById(R.id.case_detail_base_layout);
		hospitalText = (TextView) findViewById(R.id.tv_hospital_content);
		departmentText = (TextView) findViewById(R.id.tv_department_content);
		timeText = (TextView) findViewById(R.id.tv_time_content);

		symptomEdit = (SymmetricTextView) findViewById(R.id.case_detail_symptoms_described_edit);
		symptomEdit.setLeftText(getResources().getString(
				R.string.case_record_detail_symptoms_described));
		resultsLayout = (LinearLayout) findViewById(R.id.case_detail_results_layout);

		diagnoseEdit = (SymmetricTextView) findViewById(R.id.case_detail_diagnosis_results_edit);
		diagnoseEdit.setLeftText(getResources().getString(
				R.string.add_case_diagnosis_result));
		effectEdit = (SymmetricTextView) findViewById(R.id.case_detail_effect_edit);
		effectEdit.setLeftText(getResources().getString(
				R.string.add_case_effect));

		symptomText = (TextView) findViewById(R.id.case_detail_symptoms_described_text);
		diagnoseText = (TextView) findViewById(R.id.case_detail_diagnosis_results_text);
		effectText = (TextView) findViewById(R.id.case_detail_effect_text);
		symptomGrid = (GridView) findViewById(R.id.case_detail_symptoms_described_gridview);
		diagnoseGrid = (GridView) findViewById(R.id.case_detail_diagnosis_results_gridview);
		effectGrid = (GridView) findViewById(R.id.case_detail_effect_gridview);
		diagnoseTips = (ExpandableTextView) findViewById(R.id.case_detail_diagnosis_results_tips);
		effectTips = (ExpandableTextView) findViewById(R.id.case_detail_effect_tips);

		// The three adapters are built over symptomImages, diagnoseImages and effectImages;
		// showImages later adds to these lists and then notifies the matching adapter.
		symptomAdapter = new ImageGridAdapter(this, symptomImages);
		symptomGrid.setAdapter(symptomAdapter);
		symptomGrid.setOnItemClickListener(this);
		symptomGrid.getViewTreeObserver().addOnGlobalLayoutListener(
				new SymptomsGridHeightListener(this));

		diagnoseAdapter = new ImageGridAdapter(this, diagnoseImages);
		diagnoseGrid.setAdapter(diagnoseAdapter);
		diagnoseGrid.setOnItemClickListener(this);
		diagnoseGrid.getViewTreeObserver().addOnGlobalLayoutListener(
				new DiagnosisGridHeightListener(this));

		effectAdapter = new ImageGridAdapter(this, effectImages);
		effectGrid.setAdapter(effectAdapter);
		effectGrid.setOnItemClickListener(this);
		effectGrid.getViewTreeObserver().addOnGlobalLayoutListener(
				new EffectGridHeightListener(this));
		// Taps on any of the three grids go to itemClickListener, which picks the path list from
		// the tapped grid's view id.
		symptomGrid.setOnItemClickListener(itemClickListener);
		diagnoseGrid.setOnItemClickListener(itemClickListener);
		effectGrid.setOnItemClickListener(itemClickListener);

	}

	@Override
	protected void initListeners() {

	}

	public void initTitleBar() {
		// Sends a GET for the info of visitRecordId, appended straight to the URL;
		// CaseRecordInfoCallback receives the response.
		HttpManager.doStringRequest(
						true,
						Request.Method.GET,
						ApiUrls.VISIT_RECORD_INFO_URL + visitRecordId, null, null,
						new CaseRecordInfoCallback(this));
	}

	private void loadData() {
		initTitleBar();
	}

	/**
	 * Adds one section's images to images and then refreshes the adapter chosen by imageType.
	 * Entries already in the list stay, so a caller reloading must clear the list first. An empty
	 * path only hides that section's grid and adds nothing.
	 */
	final void showImages(List<ImageDesc> images, PictrueCache.PictureType imageType,
			String path, String tips) {
		if (StringUtils.isEmpty(path)) {
			switch (imageType) {
			case SYMPTOM:
				symptomGrid.setVisibility(View.GONE);
				break;
			case DIAGNOSE:
				diagnoseGrid.setVisibility(View.GONE);
				break;
			case EFFECT:
				effectGrid.setVisibility(View.GONE);
				break;

			}
		} else {
			switch (imageType) {
			case SYMPTOM:
				symptomGrid.setVisibility(View.VISIBLE);
				break;
			case DIAGNOSE:
				diagnoseGrid.setVisibility(View.VISIBLE);
				break;
			case EFFECT:
				effectGrid.setVisibility(View.VISIBLE);
				break;
			}
			// Example: path "a|b|c" with tips "x|y" gives three images with tips x, y and "",
			// because the missing third tip is caught below. String.split also drops trailing
			// empty fields, so tips "x||" yields a single element.
			if (path.contains("|")) {
				String[] pathArray = path.split("\\|");
				String[] tipsArray = tips.split("\\|");
				for (int i = 0; i < pathArray.length; i++) {
					ImageDesc image = new ImageDesc();
					image.path = pathArray[i];
					try {
						image.tips = tipsArray[i];
					} catch (ArrayIndexOutOfBoundsException e) {
						// 有可能说明没有相应的描述
						image.tips = "";
					}
					images.add(image);
				}
			} else {
				// With no '|' in path, the whole tips string becomes the only image's tip.
				ImageDesc image = new ImageDesc();
				image.path = path;
				image.tips = tips;
				images.add(image);
			}

			switch (imageType) {
			case SYMPTOM:
				symptomAdapter.notifyDataSetChanged();
				break;
			case DIAGNOSE:
				diagnoseAdapter.notifyDataSetChanged();
				break;
			case EFFECT:
				effectAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Writes the patient and visit record ids into the caller's bundle, changing it in place, so e
	 * must not be null. Then starts c for a result.
	 */
	protected void startActivityWithPatient(Class<?> c, Bundle e, int requestCode) {
		Intent i = new Intent(this, c);
		e.putString("patientId", patientId);
		e.putString("visitRecordId", visitRecordId);

		i.putExtras(e);
		startActivityForResult(i, requestCode);
	}

	/**
	 * type selects the section EditRecordActivity edits (0 symptom, 1 diagnosis, 2 effect), and
	 * content fills its text box.
	 */
	void openEditRecord(int type, String content) {

		Bundle e = new Bundle();
		e.putInt("TYPE", type);
		e.putString("CONTENT", content);
		startActivityWithPatient(EditRecordActivity.class, e, REQUEST_CODE_EDIT);
	}

	private SymmetricTextView symptomEdit;
	TextView symptomText;
	GridView symptomGrid;

	private ImageGridAdapter symptomAdapter;
	List<ImageDesc> symptomImages = new ArrayList<ImageDesc>();

	private SymmetricTextView diagnoseEdit;
	TextView diagnoseText;
	GridView diagnoseGrid;

	private ImageGridAdapter diagnoseAdapter;
	ExpandableTextView diagnoseTips;
	List<ImageDesc> diagnoseImages = new ArrayList<ImageDesc>();

	private SymmetricTextView effectEdit;
	TextView effectText;
	GridView effectGrid;

	private ImageGridAdapter effectAdapter;
	ExpandableTextView effectTips;
	List<ImageDesc> effectImages = new ArrayList<ImageDesc>();

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ImageGridAdapter adapter = (ImageGridAdapter) parent.getAdapter();
		Bundle e = new Bundle();
		// The adapter's whole image list goes to PhotoViewAct as a Serializable extra, together
		// with the tapped position.
		e.putSerializable("MSG_IMG", (Serializable) adapter.images);
		e.putInt("item", position);
		startActivity(new Intent(this, PhotoViewAct.class).putExtras(e));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == REQUEST_CODE_EDIT) {
			// showImages only appends, so all three lists are emptied before loadData; without
			// this, each reload would show every image twice.
			symptomImages.clear();
			diagnoseImages.clear();
			effectImages.clear();
			loadData();
		}
	}

	static void previewImage(CaseRecordDetailActivity activity, List<ImageDesc> images, int position) {
		activity.showBigImage(images, position);
	}

	private void showBigImage(List<ImageDesc> images, int position) {
		Intent intent = new Intent(this, ShowBigImageActivity.class); // 启动图片滑动页面
		// currentNum is one-based: tapping position 0 sends 1. Only the paths are sent, in list
		// order.
		intent.putExtra("currentNum", position + 1);
		String[] dataSource = new String[images.size()];
		for (int i = 0; i < images.size(); i++) {
			dataSource[i] = images.get(i).path;
		}
		intent.putExtra("urls", dataSource);
		startActivity(intent);
	}

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(CaseRecordDetailActivity.this,
					ShowBigImageActivity.class); // 启动图片滑动页面
			intent.putExtra("currentNum", position + 1);
			// If the grid id matches none of the cases, the viewer receives this one-element array
			// holding null.
			String[] dataSource = new String[1];
			switch (parent.getId()) {
			case R.id.case_detail_symptoms_described_gridview:
				dataSource = new String[symptomImages.size()];
				for (int i = 0; i < symptomImages.size(); i++) {
					dataSource[i] = symptomImages.get(i).path;
				}
				break;
			case R.id.case_detail_diagnosis_results_gridview:
				dataSource = new String[diagnoseImages.size()];
				for (int i = 0; i < diagnoseImages.size(); i++) {
					dataSource[i] = diagnoseImages.get(i).path;
				}
				break;
			case R.id.case_detail_effect_gridview:
				dataSource = new String[effectImages.size()];
				for (int i = 0; i < effectImages.size(); i++) {
					dataSource[i] = effectImages.get(i).path;
				}
				break;
			}
			intent.putExtra("urls", dataSource);
			startActivity(intent);
		}
	};
	TextView hospitalText;
	TextView departmentText;
	TextView timeText;
	/**
	 * Both flags are compared with "1" in updateSupplementViews and must be set before it runs,
	 * since a null value makes that comparison throw.
	 */
	String canSupplement;
	String resultsFlag;

	/** 根据是否可以补充更改页面 */
	final void updateSupplementViews() {
		// The results layout is only ever made visible here, never hidden, so any other flag
		// leaves it as it was.
		if (resultsFlag.equalsIgnoreCase("1")) {
			resultsLayout.setVisibility(View.VISIBLE);
		}
		// The diagnosis and effect rows get the supplement icon and a click listener only when
		// supplementing is allowed.
		if (canSupplement.equals("1")) {
			diagnoseEdit
					.setRightBackground(R.drawable.record_detail_supplement);
			diagnoseEdit.setListener(new DiagnoseSupplementListener(this));
			effectEdit.setRightBackground(R.drawable.record_detail_supplement);
			effectEdit.setListener(new EffectSupplementListener(this));
		}
	}

	protected Handler handler7 = new CaseRecordDetailHandler(this);
	String diagnoseDoc = null;
	String effectDoc = null;
}
