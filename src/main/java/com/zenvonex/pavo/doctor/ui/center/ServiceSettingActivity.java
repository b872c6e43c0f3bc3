/*
 * Lets a doctor turn paid and free consultation services on or off, pick a price tier for each,
 * and set extra appointment slots with the weekdays they apply to. initViews binds views, attaches
 * the loading overlay and calls loadServices; the server reply is parsed by handleServiceResponse,
 * which fills the flags, price lists and config entries that bindServiceData then writes into the
 * UI. Clicks flip the boolean flags and call updateServiceSwitches to redraw; a slide-up weekday
 * panel edits dayChecked through DayTouchListener. The right title button runs saveSettings, which
 * posts all five service states as a JSON array.
 */
package com.zenvonex.pavo.doctor.ui.center;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.ApiDetailResponse;
import com.zenvonex.pavo.doctor.response.ApiDetailResponse.DetailPayload.DetailEntry;
import com.zenvonex.pavo.doctor.response.ApiDetailResponse.DetailPayload.DetailGroup.DetailSubItem;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.FileUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceSettingActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout reservationPlusRow;
	private LinearLayout reservationPlusLayout;
	private ImageView reservationPlusIcon;

	private LinearLayout plusNumberTimeLayout;
	private EditText plusNumberEdit;

	private RelativeLayout convenientTimeRow;
	private LinearLayout convenientTimeLayout;
	private ImageView convenientTimeIcon;
	private TextView convenientTimeText;
	private LinearLayout convenientTimeBox;
	LinearLayout convenientTimeContent;

	View backgroundMask;

	boolean timeSectionVisible;

	private Animation slideInAnimation;
	private Animation slideOutAnimation;
	private Animation fadeInAnimation;
	private Animation fadeOutAnimation;

	private RelativeLayout allDaysRow;
	private RelativeLayout monRow;
	private RelativeLayout tueRow;
	private RelativeLayout wedRow;
	private RelativeLayout thuRow;
	private RelativeLayout friRow;
	private RelativeLayout satRow;
	private RelativeLayout sunRow;
	private ImageView allDaysIcon;
	private ImageView monIcon;
	private ImageView tueIcon;
	private ImageView wedIcon;
	private ImageView thuIcon;
	private ImageView friIcon;
	private ImageView satIcon;
	private ImageView sunIcon;
	/**
	 * Holds the seven weekday check icons in the same Monday-to-Sunday order as weekdayNames and
	 * dayChecked, so the all-days row can show or hide them by index.
	 */
	private ImageView[] dayIcons;
	private RelativeLayout okRow;

	private RelativeLayout rootLayout;

	@Bind(R.id.tv_tuwen_one)
	TextView tvTuwenOne;
	@Bind(R.id.img_tuwen_check_one)
	ImageView imgTuwenCheckOne;

	@Bind(R.id.tv_phone_one)
	TextView tvPhoneOne;
	@Bind(R.id.img_phone_check_one)
	ImageView imgPhoneCheckOne;

	@Bind(R.id.tv_phone_two)
	TextView tvPhoneTwo;
	@Bind(R.id.img_phone_check_two)
	ImageView imgPhoneCheckTwo;

	@Bind(R.id.tv_phone_three)
	TextView tvPhoneThree;
	@Bind(R.id.img_phone_check_three)
	ImageView imgPhoneCheckThree;

	@Bind(R.id.tv_video_one)
	TextView tvVideoOne;

	@Bind(R.id.img_video_check_one)
	ImageView imgVideoCheckOne;

	@Bind(R.id.tv_video_two)
	TextView tvVideoTwo;

	@Bind(R.id.img_video_check_two)
	ImageView imgVideoCheckTwo;

	@Bind(R.id.ll_set_plus_number_time)
	LinearLayout ll_set_plus_number_time;

	@Bind(R.id.ll_reservatio_plus)
	LinearLayout llreservatioplus;

	@Bind(R.id.ll_free_consultation)
	LinearLayout llFreeConsultation;

	@Bind(R.id.ll_image_text_consultation)
	LinearLayout llImageTextConsultation;

	@Bind(R.id.ll_voice_consultation)
	LinearLayout llVoiceConsultation;

	@Bind(R.id.ll_video_consultation)
	LinearLayout llVideoConsultation;
	@Bind(R.id.iv_reservatio_plus)
	ImageView iv_reservatio_plus;

	@Bind(R.id.iv_free_consultation)
	ImageView ivFreeConsultation;

	@Bind(R.id.iv_image_text)
	ImageView ivImageText;

	@Bind(R.id.iv_phone)
	ImageView ivPhone;

	@Bind(R.id.iv_view)
	ImageView ivView;

	@Bind(R.id.lay_tuwen_price_set)
	LinearLayout layTuwenPriceSet;

	@Bind(R.id.lay_voice_price_set)
	LinearLayout layVoicePriceSet;

	@Bind(R.id.lay_video_price_set)
	LinearLayout layVideoPriceSet;

	@Bind(R.id.lay_tuwen_price_item)
	LinearLayout layTuwenPriceItem;

	@Bind(R.id.lay_voice_price_item)
	LinearLayout layVoicePriceItem;

	@Bind(R.id.lay_voice_price_item_two)
	LinearLayout layVoicePriceItemTwo;

	@Bind(R.id.lay_voice_price_item_three)
	LinearLayout layVoicePriceItemThree;

	@Bind(R.id.lay_video_price_item)
	LinearLayout layVideoPriceItem;

	@Bind(R.id.lay_video_price_item_two)
	LinearLayout layVideoPriceItemTwo;

	/**
	 * Index 0 is the off switch image and index 1 the on image; updateServiceSwitches picks by the
	 * flag value.
	 */
	int[] switchDrawables = new int[] { R.drawable.switch_off_available,
			R.drawable.switch_on };

	/**
	 * Index 0 is an unselected radio image and index 1 a selected one; price rows reset all
	 * siblings to 0 before setting the tapped one to 1.
	 */
	int[] radioDrawables = new int[] { R.drawable.radiobutton_normal,
			R.drawable.radiobutton_selected };

	/**
	 * These flags are the single source of each switch's state: handleServiceResponse sets them
	 * from the server, onClick flips them, updateServiceSwitches draws them and saveSettings sends
	 * them as "1" or "0".
	 */
	Boolean extraResourceEnabled = false;
	Boolean freeConsultationEnabled = false;
	Boolean imConsultationEnabled = false;
	Boolean phoneConsultationEnabled = false;
	Boolean videoConsultationEnabled = false;

	Boolean tuwenPriceSelected = false;

	/**
	 * Start as empty entries so bindServiceData can read extraResourceConfig.getName() even when
	 * the server reports the service as off; they are replaced only when the matching entry has
	 * count 1.
	 */
	DetailEntry extraResourceConfig = new DetailEntry();
	DetailEntry imChargeConfig = new DetailEntry();
	DetailEntry phoneChargeConfig = new DetailEntry();
	DetailEntry videoChargeConfig = new DetailEntry();

	List<DetailEntry> serviceConfigs;

	List<DetailSubItem> tuwenServiceItems;
	List<DetailSubItem> phoneServiceItems;
	List<DetailSubItem> videoServiceItems;

	LoadingLayout loadingLayout;

	/**
	 * Zero-based positions into phoneServiceItems and videoServiceItems chosen by the radio rows;
	 * saveServicePrices reads the list entry at these positions, and both start at 0.
	 */
	private int selectedPhoneIndex;
	private int selectedVideoIndex;

	Animation.AnimationListener fadeInListener = new ServiceSettingShowAnimationListener(
			this);

	Animation.AnimationListener fadeOutListener = new ServiceSettingHideAnimationListener(
			this);

	/**
	 * Weekday labels Monday to Sunday; they are joined into the saved description and searched for
	 * when a saved description is parsed back.
	 */
	private String[] weekdayNames = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };

	/**
	 * dayChecked[i] is true when weekdayNames[i] is selected; index 0 is Monday and index 6
	 * Sunday.
	 */
	private boolean[] dayChecked = new boolean[] { false, false, false, false,
			false, false, false };

	private boolean allDaysChecked;
	/**
	 * True while the weekday panel is open; onKeyDown and onRightClick check it to close the panel
	 * instead of leaving or saving.
	 */
	private boolean convenientTimeShowing;

	/**
	 * These come from the service groups in the server reply and are sent back unchanged by
	 * saveServicePrices.
	 */
	long textServiceId;
	long phoneServiceId;
	long videoServiceId;
	int tuwenDefaultPrice;
	int phoneDefaultPrice;
	int videoDefaultPrice;
	String textServiceName;
	String phoneServiceName;
	String videoServiceName;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_service_lock;
	}

	@Override
	protected void initViews() {
		// Binding must happen first, because every @Bind field used later, including those inside
		// bindServiceData, is null until this call.
		ButterKnife.bind(this);

		reservationPlusRow = (RelativeLayout) this
				.findViewById(R.id.rl_reservatio_plus);
		reservationPlusLayout = (LinearLayout) this
				.findViewById(R.id.ll_reservatio_plus);
		reservationPlusIcon = (ImageView) this
				.findViewById(R.id.iv_reservatio_plus);
		plusNumberTimeLayout = (LinearLayout) this
				.findViewById(R.id.ll_set_plus_number_time);
		plusNumberEdit = (EditText) this.findViewById(R.id.et_set_plus_number);
		convenientTimeRow = (RelativeLayout) this
				.findViewById(R.id.rl_set_convenient_time);
		// This row is wired by hand rather than through @OnClick, and onClick handles its id to
		// open the weekday panel.
		convenientTimeRow.setOnClickListener(this);
		convenientTimeLayout = (LinearLayout) this
				.findViewById(R.id.ll_convenient_time);
		convenientTimeIcon = (ImageView) this
				.findViewById(R.id.iv_convenient_time);
		convenientTimeContent = (LinearLayout) this
				.findViewById(R.id.ll_convenient_time_content);
		convenientTimeText = (TextView) this
				.findViewById(R.id.tv_doct_convenient_time);
		backgroundMask = (View) this.findViewById(R.id.view_back_black);

		allDaysRow = (RelativeLayout) this
				.findViewById(R.id.rl_convenient_time_all);
		monRow = (RelativeLayout) this
				.findViewById(R.id.rl_convenient_time_mon);
		tueRow = (RelativeLayout) this
				.findViewById(R.id.rl_convenient_time_tue);
		wedRow = (RelativeLayout) this
				.findViewById(R.id.rl_convenient_time_wed);
		thuRow = (RelativeLayout) this
				.findViewById(R.id.rl_convenient_time_thu);
		friRow = (RelativeLayout) this
				.findViewById(R.id.rl_convenient_time_fri);
		satRow = (RelativeLayout) this
				.findViewById(R.id.rl_convenient_time_sat);
		sunRow = (RelativeLayout) this
				.findViewById(R.id.rl_convenient_time_sun);
		allDaysIcon = (ImageView) this
				.findViewById(R.id.iv_convenient_time_all);
		monIcon = (ImageView) this.findViewById(R.id.iv_convenient_time_mon);
		tueIcon = (ImageView) this.findViewById(R.id.iv_convenient_time_tue);
		wedIcon = (ImageView) this.findViewById(R.id.iv_convenient_time_wed);
		thuIcon = (ImageView) this.findViewById(R.id.iv_convenient_time_thu);
		friIcon = (ImageView) this.findViewById(R.id.iv_convenient_time_fri);
		satIcon = (ImageView) this.findViewById(R.id.iv_convenient_time_sat);
		sunIcon = (ImageView) this.findViewById(R.id.iv_convenient_time_sun);
		dayIcons = new ImageView[] { monIcon, tueIcon, wedIcon, thuIcon,
				friIcon, satIcon, sunIcon };
		okRow = (RelativeLayout) this.findViewById(R.id.ll_convenient_time_ok);
		rootLayout = (RelativeLayout) findViewById(R.id.rl_service_setting);
		// The overlay is built and attached before loadServices runs, because loadServices makes
		// it visible; it starts hidden and its retry listener is handed an object built around
		// this activity.
		loadingLayout = new LoadingLayout(getApplicationContext());
		loadingLayout.attachToLayout(rootLayout);
		loadingLayout.setVisibility(View.GONE);
		loadingLayout
				.setRetryListener(new ServiceSettingLoadingListener(this));
		loadServices();
	}

	@Override
	protected void initListeners() {
		// Row indices 0 to 6 address dayChecked directly; the all-days row uses 7 and the OK row
		// -1 with no icon, which DayTouchListener uses to decide how each row behaves.
		monRow.setOnTouchListener(new DayTouchListener(monRow, 0, monIcon));
		tueRow.setOnTouchListener(new DayTouchListener(tueRow, 1, tueIcon));
		wedRow.setOnTouchListener(new DayTouchListener(wedRow, 2, wedIcon));
		thuRow.setOnTouchListener(new DayTouchListener(thuRow, 3, thuIcon));
		friRow.setOnTouchListener(new DayTouchListener(friRow, 4, friIcon));
		satRow.setOnTouchListener(new DayTouchListener(satRow, 5, satIcon));
		sunRow.setOnTouchListener(new DayTouchListener(sunRow, 6, sunIcon));
		allDaysRow.setOnTouchListener(new DayTouchListener(allDaysRow, 7,
				allDaysIcon));
		okRow.setOnTouchListener(new DayTouchListener(okRow, -1, null));
		plusNumberEdit.addTextChangedListener(new ExtraResourceWatcher(
				plusNumberEdit));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	@OnClick({ R.id.ll_reservatio_plus, R.id.ll_free_consultation,
			R.id.ll_image_text_consultation, R.id.ll_voice_consultation,
			R.id.ll_video_consultation, R.id.lay_tuwen_price_item,
			R.id.lay_voice_price_item, R.id.lay_voice_price_item_two,
			R.id.lay_voice_price_item_three, R.id.lay_video_price_item,
			R.id.lay_video_price_item_two })
	public void onClick(View v) {
		// Switch rows flip their flag and redraw every switch; price rows only move the radio
		// selection and change no flag.
		switch (v.getId()) {
		// 更多预约数
		case R.id.ll_reservatio_plus:
			if (extraResourceEnabled) {
				extraResourceEnabled = false;
			} else {
				extraResourceEnabled = true;
			}
			updateServiceSwitches();
			break;

		// 门诊时间
		case R.id.rl_set_convenient_time:
			// The soft keyboard is hidden first so the count field's keyboard does not cover the
			// sliding panel.
			FileUtils.hideSoftInput(ServiceSettingActivity.this);
			showConvenientTime();
			convenientTimeShowing = true;
			break;

		// 免费咨询
		case R.id.ll_free_consultation:
			if (freeConsultationEnabled) {
				freeConsultationEnabled = false;
			} else {
				freeConsultationEnabled = true;
			}
			updateServiceSwitches();
			break;

		// 图文咨询
		case R.id.ll_image_text_consultation:
			if (imConsultationEnabled) {// 已经开启
				imConsultationEnabled = false;
			} else {
				imConsultationEnabled = true;
			}
			updateServiceSwitches();
			break;
		// 语音咨询
		case R.id.ll_voice_consultation:
			if (phoneConsultationEnabled) {
				phoneConsultationEnabled = false;
			} else {
				phoneConsultationEnabled = true;
			}
			updateServiceSwitches();
			break;

		// Voice tiers map rows one, two and three to selectedPhoneIndex 0, 1 and 2;
		// resetPhoneChecks clears all three images so only the tapped one shows as selected.
		case R.id.lay_voice_price_item:
			resetPhoneChecks();
			imgPhoneCheckOne.setImageResource(radioDrawables[1]);
			selectedPhoneIndex = 0;
			break;

		case R.id.lay_voice_price_item_two:
			resetPhoneChecks();
			imgPhoneCheckTwo.setImageResource(radioDrawables[1]);
			selectedPhoneIndex = 1;
			break;

		case R.id.lay_voice_price_item_three:
			resetPhoneChecks();
			imgPhoneCheckThree.setImageResource(radioDrawables[1]);
			selectedPhoneIndex = 2;
			break;

		// 视频咨询
		case R.id.ll_video_consultation:
			if (videoConsultationEnabled) {
				videoConsultationEnabled = false;
			} else {
				videoConsultationEnabled = true;
			}
			updateServiceSwitches();
			break;

		case R.id.lay_video_price_item:
			resetVideoChecks();
			imgVideoCheckOne.setImageResource(radioDrawables[1]);
			selectedVideoIndex = 0;
			break;

		case R.id.lay_video_price_item_two:
			resetVideoChecks();
			imgVideoCheckTwo.setImageResource(radioDrawables[1]);
			selectedVideoIndex = 1;
			break;

		default:
			break;
		}
	}

	private void resetPhoneChecks() {
		imgPhoneCheckOne.setImageResource(radioDrawables[0]);
		imgPhoneCheckTwo.setImageResource(radioDrawables[0]);
		imgPhoneCheckThree.setImageResource(radioDrawables[0]);
	}

	private void resetVideoChecks() {
		imgVideoCheckOne.setImageResource(radioDrawables[0]);
		imgVideoCheckTwo.setImageResource(radioDrawables[0]);
	}

	/**
	 * Shows the loading overlay and starts the request for the doctor's current services;
	 * handleServiceResponse takes the parsed ApiDetailResponse that fills this screen.
	 */
	final void loadServices() {
		loadingLayout.setVisibility(View.VISIBLE);
		HttpManager.doStringRequest(true,
						0,
						ApiUrls.DOCTOR_SERVICES_URL,
						null, null, new ServiceSettingHandler(this));
	}

	/**
	 * Parses the reply in two passes, groups then entries, and only after both does
	 * bindServiceData read the results, since it needs the price lists and the config entries
	 * together.
	 */
	void handleServiceResponse(ApiDetailResponse response) {
		serviceConfigs = response.getPayload().getEntries();

		// A group's step picks its service: 1 for image-text, 2 for voice, 3 for video. Its getEnd
		// value is taken as the default price and its getTimestamp as the id. Any other step is
		// ignored, and if a step repeats, the later group wins.
		for (int i = 0; i < response.getPayload().getGroups().size(); i++) {

			switch (response.getPayload().getGroups().get(i).getStep()) {
			// 图文
			case 1:
				tuwenServiceItems = response.getPayload().getGroups().get(i)
						.getItems();
				tuwenDefaultPrice = response.getPayload().getGroups().get(i)
						.getEnd();
				textServiceId = response.getPayload().getGroups().get(i)
						.getTimestamp();
				break;
			// 语音
			case 2:
				phoneServiceItems = response.getPayload().getGroups().get(i)
						.getItems();
				phoneDefaultPrice = response.getPayload().getGroups().get(i)
						.getEnd();
				phoneServiceId = response.getPayload().getGroups().get(i)
						.getTimestamp();
				break;
			// 视频
			case 3:
				videoServiceItems = response.getPayload().getGroups().get(i)
						.getItems();
				videoDefaultPrice = response.getPayload().getGroups().get(i)
						.getEnd();
				videoServiceId = response.getPayload().getGroups().get(i)
						.getTimestamp();
				break;

			default:
				break;
			}

		}

		// An entry's remark names its service and count 1 means enabled; any other count turns the
		// flag off. For example, an entry with remark "phoneChargeConsultation" and count 1 sets
		// phoneConsultationEnabled and keeps the entry as phoneChargeConfig.
		for (int i = 0; i < serviceConfigs.size(); i++) {

			switch (serviceConfigs.get(i).getRemark()) {
			case "registration":// 存量号源暂时不用
				if (serviceConfigs.get(i).getCount() == 1)
					;
				break;
			// 更多预约数
			case "extraResource":
				if (serviceConfigs.get(i).getCount() == 1) {
					extraResourceEnabled = true;
					extraResourceConfig = serviceConfigs.get(i);
				} else {
					extraResourceEnabled = false;
				}
				break;
			// 免费咨询
			case "freeConsultation":
				if (serviceConfigs.get(i).getCount() == 1) {
					freeConsultationEnabled = true;
				} else {
					freeConsultationEnabled = false;
				}
				break;
			// 图文
			case "imChargeConsultation":
				if (serviceConfigs.get(i).getCount() == 1) {
					imConsultationEnabled = true;
					imChargeConfig = serviceConfigs.get(i);
				} else {
					imConsultationEnabled = false;
				}
				break;
			// 语音
			case "phoneChargeConsultation":
				if (serviceConfigs.get(i).getCount() == 1) {
					phoneConsultationEnabled = true;
					phoneChargeConfig = serviceConfigs.get(i);

				} else {
					phoneConsultationEnabled = false;
				}
				break;
			// 视频
			case "videoChargeConsultation":
				if (serviceConfigs.get(i).getCount() == 1) {
					videoConsultationEnabled = true;
					videoChargeConfig = serviceConfigs.get(i);
				} else {
					videoConsultationEnabled = false;
				}
				break;
			default:
				break;
			}

		}

		bindServiceData();
	}

	/**
	 * Fills the extra-slot fields from the stored config first, then the price labels and radio
	 * marks, and finally redraws the switches from the flags set during parsing.
	 */
	private void bindServiceData() {
		try {

			// The entry's name holds JSON text such as {"extraResourceNum":...,
			// "extraResourceDesc":...}. optString gives an empty string for a missing key, so the
			// fields are blanked rather than failing; text that is not JSON at all lands in the
			// catch and skips the extra-slot fields.
			if (extraResourceConfig.getName() != null) {
				JSONObject jsonObj = new JSONObject(
						extraResourceConfig.getName());

				String resourceNum = jsonObj.optString("extraResourceNum");
				String time = jsonObj.optString("extraResourceDesc");

				plusNumberEdit.setText(resourceNum);
				convenientTimeText.setText(time);

				// Rebuilds dayChecked from the saved weekday text so the panel opens with the
				// stored days marked.
				updateAllDaysState(time);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Image-text has a single tier, so only entry 0 is shown, and its radio is marked only
		// when its price equals the group's default price.
		tvTuwenOne.setText(tuwenServiceItems.get(0).getLevel() + "元/"
				+ tuwenServiceItems.get(0).getDuration() + "次");
		if (tuwenServiceItems.get(0).getLevel() == tuwenDefaultPrice) {
			tuwenPriceSelected = true;
			imgTuwenCheckOne.setImageResource(radioDrawables[1]);
		}

		// The code reads voice entries 0 to 2 and video entries 0 and 1, so the lists need at
		// least three and two entries respectively.
		tvPhoneOne.setText(phoneServiceItems.get(0).getLevel() + "元/"
				+ phoneServiceItems.get(0).getDuration() + "分钟");
		tvPhoneTwo.setText(phoneServiceItems.get(1).getLevel() + "元/"
				+ phoneServiceItems.get(1).getDuration() + "分钟");
		tvPhoneThree.setText(phoneServiceItems.get(2).getLevel() + "元/"
				+ phoneServiceItems.get(2).getDuration() + "分钟");

		// Each voice tier whose price equals the default marks its radio and becomes
		// selectedPhoneIndex; with prices 10, 20 and 30 and a default of 20, row two is marked and
		// the index is 1. If several match, the last one's index is kept.
		for (int i = 0; i < phoneServiceItems.size(); i++) {
			if (phoneServiceItems.get(i).getLevel() == phoneDefaultPrice) {
				selectedPhoneIndex = i;

				switch (i) {
				case 0:
					imgPhoneCheckOne.setImageResource(radioDrawables[1]);
					break;

				case 1:
					imgPhoneCheckTwo.setImageResource(radioDrawables[1]);
					break;

				case 2:
					imgPhoneCheckThree.setImageResource(radioDrawables[1]);
					break;

				default:
					break;
				}
			}
		}

		tvVideoOne.setText(videoServiceItems.get(0).getLevel() + "元/"
				+ videoServiceItems.get(0).getDuration() + "分钟");
		tvVideoTwo.setText(videoServiceItems.get(1).getLevel() + "元/"
				+ videoServiceItems.get(1).getDuration() + "分钟");

		// Same default-price matching for the two video tiers, setting selectedVideoIndex.
		for (int i = 0; i < videoServiceItems.size(); i++) {
			if (videoServiceItems.get(i).getLevel() == videoDefaultPrice) {
				selectedVideoIndex = i;

				switch (i) {
				case 0:
					imgVideoCheckOne.setImageResource(radioDrawables[1]);
					break;

				case 1:
					imgVideoCheckTwo.setImageResource(radioDrawables[1]);
					break;

				default:
					break;
				}
			}
		}

		updateServiceSwitches();
	}

	/**
	 * Redraws all five switches from their flags; the three paid services and the extra-slot
	 * switch also show or hide their detail section, while free consultation has only an icon.
	 */
	private void updateServiceSwitches() {
		if (extraResourceEnabled) {
			iv_reservatio_plus.setImageResource(switchDrawables[1]);
			ll_set_plus_number_time.setVisibility(View.VISIBLE);
		} else {
			iv_reservatio_plus.setImageResource(switchDrawables[0]);
			ll_set_plus_number_time.setVisibility(View.GONE);
		}
		if (freeConsultationEnabled) {
			ivFreeConsultation.setImageResource(switchDrawables[1]);
		} else {
			ivFreeConsultation.setImageResource(switchDrawables[0]);
		}
		if (imConsultationEnabled) {
			ivImageText.setImageResource(switchDrawables[1]);
			layTuwenPriceSet.setVisibility(View.VISIBLE);
		} else {
			ivImageText.setImageResource(switchDrawables[0]);
			layTuwenPriceSet.setVisibility(View.GONE);
		}
		if (phoneConsultationEnabled) {
			ivPhone.setImageResource(switchDrawables[1]);
			layVoicePriceSet.setVisibility(View.VISIBLE);
		} else {
			ivPhone.setImageResource(switchDrawables[0]);
			layVoicePriceSet.setVisibility(View.GONE);
		}
		if (videoConsultationEnabled) {
			ivView.setImageResource(switchDrawables[1]);
			layVideoPriceSet.setVisibility(View.VISIBLE);
		} else {
			ivView.setImageResource(switchDrawables[0]);
			layVideoPriceSet.setVisibility(View.GONE);
		}

	}

	/**
	 * Each weekday icon is shown or hidden from dayChecked before the panel appears, so unsaved
	 * taps from a previous opening remain visible.
	 */
	private void showConvenientTime() {
		setDayVisibility(monIcon, 0);
		setDayVisibility(tueIcon, 1);
		setDayVisibility(wedIcon, 2);
		setDayVisibility(thuIcon, 3);
		setDayVisibility(friIcon, 4);
		setDayVisibility(satIcon, 5);
		setDayVisibility(sunIcon, 6);
		fadeInBackground();
		if (slideInAnimation == null) {
			// Moves the panel from one full height of itself below its place up to its place,
			// giving a slide-up over 500 ms; the animation object is created once and reused.
			slideInAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.0f);
		}
		slideInAnimation.setDuration(500);
		convenientTimeContent.startAnimation(slideInAnimation);
	}

	private void setDayVisibility(ImageView iv, int position) {
		if (dayChecked[position]) {
			iv.setVisibility(View.VISIBLE);
		} else {
			iv.setVisibility(View.GONE);
		}
	}

	/**
	 * Marks each weekday whose label occurs in the text and clears the all-days state if any is
	 * missing; days not found keep their previous value rather than being reset. For example, a
	 * description naming Monday and Wednesday sets dayChecked[0] and [2] and hides the all-days
	 * icon.
	 */
	private void updateAllDaysState(String time) {
		boolean allDaysVisible = true;
		for (int i = 0; i < weekdayNames.length; i++) {
			if (time.contains(weekdayNames[i])) {
				dayChecked[i] = true;
			} else {
				allDaysVisible = false;
			}
		}
		if (allDaysVisible) {
			allDaysIcon.setVisibility(View.VISIBLE);
			allDaysChecked = true;
		} else {
			allDaysIcon.setVisibility(View.INVISIBLE);
			allDaysChecked = false;
		}
	}

	/**
	 * Closes the weekday panel: fades the mask out and slides the content from its place down by
	 * its own height over 500 ms, reusing one animation object.
	 */
	public void initTitleBar() {
		fadeOutBackground();
		if (slideOutAnimation == null) {
			slideOutAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1.0f);
		}
		slideOutAnimation.setDuration(500);
		convenientTimeContent.startAnimation(slideOutAnimation);
	}

	/**
	 * The listener is attached only when the animation is first created, since the same object is
	 * reused on each opening.
	 */
	public void fadeInBackground() {
		if (fadeInAnimation == null) {
			fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
			fadeInAnimation.setAnimationListener(fadeInListener);
		}
		fadeInAnimation.setDuration(500);
		backgroundMask.startAnimation(fadeInAnimation);
	}

	public void fadeOutBackground() {
		if (fadeOutAnimation == null) {
			fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
			fadeOutAnimation.setAnimationListener(fadeOutListener);
		}
		fadeOutAnimation.setDuration(500);
		backgroundMask.startAnimation(fadeOutAnimation);
	}

	@Override
	protected void onDestroy() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	/**
	 * While the panel is open, any key closes it and the event is consumed; otherwise normal key
	 * handling runs.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (convenientTimeShowing) {
			initTitleBar();
			convenientTimeShowing = false;
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * The right title button first closes an open panel; only when the panel is already closed
	 * does it save.
	 */
	@Override
	protected void onRightClick(View v) {
		FileUtils.hideSoftInput(ServiceSettingActivity.this);
		if (convenientTimeShowing) {
			initTitleBar();
			convenientTimeShowing = false;
		} else {
			saveSettings();
		}
	}

	private void saveSettings() {
		// Extra-slot count checks apply only when that switch is on: empty text, a leading zero or
		// more than two characters each show a message and stop the save. For example "07" and
		// "123" are rejected while "12" passes.
		String resourceNum = plusNumberEdit.getText().toString().trim();
		if (extraResourceEnabled) {
			if (StringUtils.isEmpty(resourceNum)) {
				ToastUtil
						.showToast(
								getApplicationContext(),
								getResources()
										.getString(
												R.string.service_lock_reset_limit_no_empty));
				return;
			} else if (resourceNum.startsWith("0")) {
				ToastUtil
						.showToast(
								getApplicationContext(),
								getResources()
										.getString(
												R.string.service_lock_reset_limit_start));
				return;
			} else if (resourceNum.length() > 2) {
				ToastUtil
						.showToast(
								getApplicationContext(),
								getResources()
										.getString(
												R.string.service_lock_reset_limit));
				return;
			}
		}

		// Joins the checked days with the separator and then drops the trailing one; with Monday
		// and Wednesday checked the text becomes those two labels joined by a single separator,
		// and with none checked it stays empty.
		String time = "";
		for (int i = 0; i < dayChecked.length; i++) {

			if (dayChecked[i]) {
				time += weekdayNames[i] + "、";
			}
		}

		if (time.length() > 0) {

			time = time.substring(0, time.length() - 1);
		}

		JSONArray array = new JSONArray();

		try {

			JSONObject extraResourceObject = new JSONObject();
			extraResourceObject.put("serviceName", "extraResource");
			extraResourceObject.put("serviceStatus",
					extraResourceEnabled ? "1" : "0");
			// The config is built as text, not as a nested JSONObject, so the server receives it
			// as a string; the count is inserted unquoted as a number.
			extraResourceObject
					.put("serviceConfig", "{\"extraResourceDesc\":\"" + time
							+ "\",\"extraResourceNum\":" + resourceNum + "}");

			JSONObject freeObject = new JSONObject();
			freeObject.put("serviceName", "freeConsultation");
			freeObject.put("serviceStatus",
					freeConsultationEnabled ? "1" : "0");
			// Only the extra-slot service carries a config; the other four send an empty string
			// and just report their status.
			freeObject.put("serviceConfig", "");

			JSONObject tuwenObject = new JSONObject();
			tuwenObject.put("serviceName", "imChargeConsultation");
			tuwenObject.put("serviceStatus", imConsultationEnabled ? "1" : "0");
			tuwenObject.put("serviceConfig", "");

			JSONObject voiceObject = new JSONObject();
			voiceObject.put("serviceName", "phoneChargeConsultation");
			voiceObject.put("serviceStatus", phoneConsultationEnabled ? "1"
					: "0");
			voiceObject.put("serviceConfig", "");

			JSONObject videoObject = new JSONObject();
			videoObject.put("serviceName", "videoChargeConsultation");
			videoObject.put("serviceStatus", videoConsultationEnabled ? "1"
					: "0");
			videoObject.put("serviceConfig", "");

			array.put(extraResourceObject);
			array.put(freeObject);
			array.put(tuwenObject);
			array.put(voiceObject);
			array.put(videoObject);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The array is sent even if building it failed part-way; the result goes to a callback
		// built around this activity.
		HttpManager.doJsonArrayRequest(true,
						ApiUrls.SET_SERVICE_URL,
						array.toString(),
						new ServiceSettingSaveCallback(this));

	}

	/**
	 * Handles touches on the weekday rows and the OK row. The state change happens on press and
	 * the icon update on release, and the row background is highlighted between the two.
	 */
	public class DayTouchListener implements View.OnTouchListener {
		private RelativeLayout rowView;
		private int dayIndex;
		private ImageView dayIcon;

		public DayTouchListener(RelativeLayout rowView, int dayIndex,
				ImageView dayIcon) {
			this.rowView = rowView;
			this.dayIndex = dayIndex;
			this.dayIcon = dayIcon;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				rowView.setBackgroundColor(getResources().getColor(
						R.color.active_area_left));
				if (dayIcon != null) {
					// Indices below 7 toggle one day; unchecking a day also clears the all-days
					// flag and hides its icon at once.
					if (dayIndex < 7) {
						if (dayChecked[dayIndex]) {
							dayChecked[dayIndex] = false;
							allDaysChecked = false;
							allDaysIcon.setVisibility(View.GONE);
						} else {
							dayChecked[dayIndex] = true;
						}
					} else {
						// The all-days row sets every day to the opposite of the current all-days
						// flag and then flips that flag, so tapping it when off checks all seven
						// days.
						for (int i = 0; i < dayChecked.length; i++) {
							dayChecked[i] = !allDaysChecked;
						}
						allDaysChecked = !allDaysChecked;
					}
				}
				break;
			// Release restores the white background; the OK row closes the panel and writes the
			// chosen days into the label.
			case MotionEvent.ACTION_UP:
				rowView.setBackgroundColor(getResources().getColor(
						R.color.white));
				if (rowView == okRow) {
					initTitleBar();
					convenientTimeShowing = false;
					updateDaysLabel();
				}
				if (dayIcon != null) {
					if (dayIndex < 7) {
						if (dayChecked[dayIndex]) {
							dayIcon.setVisibility(View.VISIBLE);
						} else {
							dayIcon.setVisibility(View.GONE);
						}
					} else {
						if (allDaysChecked) {
							dayIcon.setVisibility(View.VISIBLE);
						} else {
							dayIcon.setVisibility(View.GONE);
						}
						// After an all-days tap every weekday icon follows the new flag, so all
						// seven appear or disappear together.
						for (int i = 0; i < dayIcons.length; i++) {
							if (allDaysChecked) {

								dayIcons[i].setVisibility(View.VISIBLE);
							} else {
								dayIcons[i].setVisibility(View.GONE);
							}
						}
					}
				}
				break;
			default:
				break;
			}

			// Returning true consumes every touch, so these rows receive the release event and no
			// separate click fires.
			return true;
		}

		/**
		 * Builds the same joined weekday text as saveSettings and shows it, or blanks the label
		 * when no day is checked.
		 */
		private void updateDaysLabel() {
			String time = "";
			for (int i = 0; i < dayChecked.length; i++) {
				if (dayChecked[i]) {
					time += weekdayNames[i] + "、";
				}
			}
			if (time.length() > 0) {
				String labelText = time.substring(0, time.length() - 1);
				convenientTimeText.setText(labelText);
			} else {
				convenientTimeText.setText("");
			}

		}
	}

	public class ExtraResourceWatcher implements TextWatcher {
		private EditText editText = null;

		public ExtraResourceWatcher(EditText et) {
			this.editText = et;
		}

		@SuppressLint("NewApi")
		public void afterTextChanged(Editable s) {
			// Enforces the same count rules as saveSettings while typing. Calling setText here
			// runs this watcher again on the new text, so input "123" becomes "12" and passes the
			// next run, and "05" is cleared to "".
			if (editText == plusNumberEdit) {
				if (plusNumberEdit.getText().toString().length() > 2) {
					ToastUtil
							.showToast(
									getApplicationContext(),
									getResources()
											.getString(
													R.string.service_lock_reset_limit));
					plusNumberEdit.setText(plusNumberEdit.getText()
							.toString().substring(0, 2));
					// The cursor is moved to the end because replacing the text would otherwise
					// leave it at the start.
					plusNumberEdit.setSelection(plusNumberEdit.getText()
							.toString().length());
				}
				if (plusNumberEdit.getText().toString().startsWith("0")) {
					ToastUtil
							.showToast(
									getApplicationContext(),
									getResources()
											.getString(
													R.string.service_lock_reset_limit_start));
					plusNumberEdit.setText("");
				}
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	}

	/**
	 * Posts the chosen price tier for each of the three paid services with the ids taken from the
	 * server groups; image-text always sends its first tier, while voice and video send the entry
	 * at the selected index.
	 */
	final void saveServicePrices() {
		JSONArray array = new JSONArray();

		try {

			JSONObject tuwenobj = new JSONObject();
			tuwenobj.put("serviceType", 1);
			tuwenobj.put("price", tuwenServiceItems.get(0).getLevel());
			tuwenobj.put("minute", tuwenServiceItems.get(0).getDuration());
			tuwenobj.put("id", textServiceId);

			JSONObject phoneobj = new JSONObject();
			phoneobj.put("serviceType", 2);
			// selectedPhoneIndex comes from either the default-price match in bindServiceData or
			// the last tapped radio row, so it indexes the same list that drew the labels.
			phoneobj.put("price", phoneServiceItems.get(selectedPhoneIndex)
					.getLevel());
			phoneobj.put("minute", phoneServiceItems.get(selectedPhoneIndex)
					.getDuration());
			phoneobj.put("id", phoneServiceId);

			JSONObject videoobj = new JSONObject();
			videoobj.put("serviceType", 3);
			videoobj.put("price", videoServiceItems.get(selectedVideoIndex)
					.getLevel());
			videoobj.put("minute", videoServiceItems.get(selectedVideoIndex)
					.getDuration());
			videoobj.put("id", videoServiceId);

			array.put(tuwenobj);
			array.put(phoneobj);
			array.put(videoobj);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpManager.doJsonArrayRequest(true,
				ApiUrls.SAVE_SERVICE_PRICE_URL,
				array.toString(), new ServiceLockResetCallback(this));

	}
}
