/*
 * Shows the doctor's home dashboard: an account-activation banner, service entry buttons, a
 * calendar and a list of the day's bookings and extra-resource records. onCreateView inflates the
 * layout once, then requests service status and today's records each time it runs; callback
 * objects handle the responses and call back into updateListForDate and parseTransactions, which
 * fill the shared transactionItems list. Picking a calendar day looks that day up in dateMap and
 * requests its records, and onStart requests the remembered day again when the user returns. Entry
 * clicks pass through onServiceEntryClicked, which picks a screen, dialog or toast from the
 * doctor's activation state and the flags in GlobalVar.
 */
package com.zenvonex.pavo.doctor.ui;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.adapter.TransactionAdapter;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.entity.TransactionItem;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.preference.AppPrefs;
import com.zenvonex.pavo.doctor.ui.article.MyArticleActivity;
import com.zenvonex.pavo.doctor.ui.card.CustomizedCardActivity;
import com.zenvonex.pavo.doctor.ui.center.ServiceSettingActivity;
import com.zenvonex.pavo.doctor.ui.extension.ExtensionQRCodeActivity;
import com.zenvonex.pavo.doctor.ui.extraResource.ExtraResourceActivity;
import com.zenvonex.pavo.doctor.ui.extraResource.ExtraResourceDetailActivity;
import com.zenvonex.pavo.doctor.ui.freeconsult.ConsultListActivity;
import com.zenvonex.pavo.doctor.ui.myorder.MyOrderActivity;
import com.zenvonex.pavo.doctor.ui.regist.ActiveFirstActivity;
import com.zenvonex.pavo.doctor.ui.regist.ActiveSecondActivity;
import com.zenvonex.pavo.doctor.ui.reservation.ReserveDetailActivity;
import com.zenvonex.pavo.doctor.utils.DateUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.view.DialogHelper;
import com.zenvonex.pavo.doctor.view.ToastUtil;
import com.zenvonex.pavo.doctor.view.calendar.CalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MainTransactionFragment extends BaseFragment implements OnClickListener, OnItemClickListener{
	/**
	 * Status codes compared as strings with values from DoctorInfo; several share the value "0" or
	 * "1", so only the getter being tested tells them apart.
	 */
	private static final String ACTIVE_OK = "1";
	private static final String ACTIVE_STATUS_NO = "2";
	private static final String ACTIVE_VERIFYING = "3";
	private static final String ACTIVE_FAILED = "0";
	private static final String ACTIVE_FIRST_UNDONE = "0";
	private static final String ACTIVE_SECOND_UNDONE = "1";
	private static final String HAS_NOT_MADE_CARD = "0";
	private static final String HAS_MADE_CARD = "1";

	private View rootView;
	private ImageView qrcodeImage;
	private LinearLayout txConsultLayout;
	private LinearLayout voiceConsultLayout;
	private LinearLayout videoConsultLayout;
	private RelativeLayout activeLayout;
	TextView currentDateText;
	TextView dayOfWeekText;
	TextView afterDayText;
	
	private LinearLayout reservationLayout;
	private LinearLayout extraResourceLayout;
	private LinearLayout freeConsultationLayout;
	private LinearLayout myArticleLayout;
	private RelativeLayout currentDateLayout;
    private ListView listView = null;
    private TextView activeStatusText;
    private MainActivity activity;
    private TextView noContentText;
    private LinearLayout msgVoiceVideoLayout;
    /**
     * Backing list shared with the adapter; it is filled by parseTransactions and emptied by
     * updateListForDate, and each change needs notifyDataSetChanged to appear.
     */
    ArrayList<TransactionItem> transactionItems = new ArrayList<TransactionItem>();
    TransactionAdapter adapter = null;
    
    /**
     * Day-of-month numbers that buildCalendarDays turns into Calendar entries for one month.
     */
    List<Integer> dayNumbers = new ArrayList<Integer>();
    
    ImageView reservationImage;
    ImageView extraResourceImage;
    ImageView freeConsultationImage;
    /**
     * Maps a start-date string, keyed in DateUtils format 3, to the value sent as serviceNames
     * when that day is queried.
     */
    Map<String,String> dateMap = new HashMap<String,String>();
    /**
     * Last day the user picked; both fields stay empty until a day with data is chosen, and
     * onStart only refetches when both are set.
     */
    private String selectedStartDate="";
    private String selectedEndDate="";
    
	/**
	 * Static so hideCalendar and isCalendarShown can reach it without an instance; it is null
	 * until initViews has run, and both methods then throw NullPointerException.
	 */
	static LinearLayout calendarLayout;
	private TextView calendarOtherText;
	private CalendarView calendarView;
	
	/**
	 * Lets onStart skip its refetch on the first start, since onCreateView has already loaded
	 * today's data.
	 */
	private boolean firstStart = true;

	public MainTransactionFragment(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtils.debug(getClass().getName() + ".onCreateView()");
		// Inflates and wires the views only once, so a later call reuses the same views and
		// listeners; the requests below still run on every call.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_main_transaction, null);
			initViews(rootView);
			initListeners();
		}
		
		fetchServiceStatus();
		
		Date toDay = Calendar.getInstance().getTime();
		// Takes the first six characters of the format-0 string as the date label and everything
		// from index 9 onward as the weekday.
		currentDateText.setText(DateUtils.format(toDay, 0).substring(0, 6));
		dayOfWeekText.setText(DateUtils.format(toDay, 0).substring(9)); 
		afterDayText.setText(R.string.today);
	
		// Format 1 and format 2 of the same date give the start and end of the query range, so
		// only today's data is requested.
		fetchDayTransactions(DateUtils.format(toDay, 1), 
				 			 DateUtils.format(toDay, 2),
				 			 toDay);
        return rootView;
	}

	@Override
	protected void initViews(View view) {
		qrcodeImage = (ImageView) view.findViewById(R.id.transaction_qrcode);
		txConsultLayout = (LinearLayout) view.findViewById(R.id.btn_tx_consult);
		voiceConsultLayout = (LinearLayout) view.findViewById(R.id.btn_voice_consult);
		videoConsultLayout = (LinearLayout) view.findViewById(R.id.btn_video_consult);
		activeLayout = (RelativeLayout) view.findViewById(R.id.transaction_active);
		activeStatusText = (TextView) view.findViewById(R.id.transaction_active_status);
		
		reservationLayout = (LinearLayout) view.findViewById(R.id.transaction_reservation);
		reservationImage = (ImageView) view.findViewById(R.id.transaction_reservation_img);
		extraResourceLayout = (LinearLayout) view.findViewById(R.id.transaction_extra_resource);
		extraResourceImage = (ImageView) view.findViewById(R.id.transaction_extra_resource_img);
		
		freeConsultationLayout = (LinearLayout) view.findViewById(R.id.transaction_free_consultation);
		freeConsultationImage = (ImageView) view.findViewById(R.id.transaction_free_consultation_img);
		myArticleLayout = (LinearLayout) view.findViewById(R.id.transaction_my_article);
		currentDateLayout = (RelativeLayout) view.findViewById(R.id.transaction_current_date_rl);
		currentDateText = (TextView) view.findViewById(R.id.transaction_current_date);
		dayOfWeekText = (TextView) view.findViewById(R.id.transaction_day_of_week);
		afterDayText = (TextView) view.findViewById(R.id.transaction_after_day);
		
		listView = (ListView) view.findViewById(R.id.transaction_listview);
		msgVoiceVideoLayout  = (LinearLayout) view.findViewById(R.id.lay_btn_msg_voice_video);
		// The adapter holds the transactionItems reference, so the list must be mutated in place
		// and never replaced.
		adapter = new TransactionAdapter(getActivity(), transactionItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		noContentText = (TextView) view.findViewById(R.id.transaction_no_content);
		calendarLayout = (LinearLayout) view.findViewById(R.id.transaction_calendar_ll);
		calendarOtherText = (TextView) view.findViewById(R.id.transaction_calendar_other);
		
		calendarView = (CalendarView) view.findViewById(R.id.transaction_calendar);

	}

	@Override
	protected void initListeners() {
		qrcodeImage.setOnClickListener(this);
		activeLayout.setOnClickListener(this);
		reservationLayout.setOnClickListener(this);
		extraResourceLayout.setOnClickListener(this);
		freeConsultationLayout.setOnClickListener(this);
		myArticleLayout.setOnClickListener(this);
		currentDateLayout.setOnClickListener(this);
		calendarOtherText.setOnClickListener(this);
		videoConsultLayout.setOnClickListener(this);
		voiceConsultLayout.setOnClickListener(this);
		txConsultLayout.setOnClickListener(this);
		msgVoiceVideoLayout.setOnClickListener(this);
		
		calendarView.setOnDateChangedListener(new TransactionCalendarListener(this));
		calendarView.setOnDateSelectedListener(new TransactionDateListener(this));
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// reload the selected day's services when coming back
		if(!firstStart){
			if (!"".equals(selectedStartDate) && !"".equals(selectedEndDate))
				fetchServicesByDate(selectedStartDate,selectedEndDate);
		}else{
			firstStart = false;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Uses the adapter's item id as the index into transactionItems, so this relies on the
		// adapter returning list positions as ids; a type other than the two below leaves intent
		// null.
		int selected = (int) parent.getAdapter().getItemId(position);
		String type = transactionItems.get(selected).getTransactionType();
		Intent intent = null;
		if ("registration".equals(type)) {
			intent = new Intent(getActivity(), ReserveDetailActivity.class);
			intent.putExtra("recordId", transactionItems.get(selected).getTransactionRecordId());
		} else if ("extraResource".equals(type)) {
			intent = new Intent(getActivity(), ExtraResourceDetailActivity.class);
			intent.putExtra("recordId", transactionItems.get(selected).getTransactionRecordId());
		}
		startActivity(intent);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.transaction_qrcode:
				Intent intent = new Intent(getActivity(), ExtensionQRCodeActivity.class);
				intent.putExtra("qr_code_info", GlobalVar.getInstance().getUserInfo().getQrcodeInfo());
				intent.putExtra("my_referral_code", GlobalVar.getInstance().getUserInfo().getReferralCode());
				startActivity(intent);
				break;
			case R.id.transaction_active:
				onServiceEntryClicked("active");
				break;	
			case R.id.transaction_reservation:
				onServiceEntryClicked("registration");
				break;	
			case R.id.transaction_extra_resource:
				onServiceEntryClicked("extraResource");
				break;	
			case R.id.transaction_free_consultation:
				onServiceEntryClicked("freeConsultation");
				break;	
			case R.id.transaction_my_article:
				onServiceEntryClicked("myArticle");
				break;	
			case R.id.transaction_current_date_rl:
				calendarLayout.setVisibility(View.VISIBLE);
				//update calendar guide once clicked calendar area.
				if(AppPrefs.getInstance().getBoolean2(activity, "showCalendarSlideGuide", false))
				{
					activity.updateGuideVisibility(-1);
					AppPrefs.getInstance().putBoolean2(activity, "showCalendarSlideGuide", false);
				}
				break;	
			case R.id.btn_tx_consult:
			case R.id.btn_voice_consult:
			case R.id.btn_video_consult:
				((MainActivity)getActivity()).setCurrentTab(1);
				break;	
			case R.id.transaction_calendar_other:
				calendarLayout.setVisibility(View.GONE);
				break;	
		}
	}
	
    public void refreshUI(){
    	DoctorInfo info = GlobalVar.getInstance().getUserInfo();
    	
    	// Logs with Log.e, which throws if getActiveStep() returns null.
    	Log.e("refreshUI", info.getActiveStep());
    	// The status text is picked first from getActiveStep(), then from getUserName() matched
    	// against the status codes, with getActiveStatus() separating the first and second
    	// activation steps; when the doctor has made a card, the banner is hidden instead of given
    	// new text.
    	if(ACTIVE_FAILED.equals(info.getActiveStep())){
    		activeStatusText.setText(getResources().getString(R.string.active_failed));
    	} else if(ACTIVE_STATUS_NO.equals(info.getUserName())) {
    		Log.e("22222222222222", info.getUserName());
    		if ("0".equals(info.getActiveStatus())) {
            	activeStatusText.setText(getResources().getString(R.string.active_first_undone));
            } else if ("1".equals(info.getActiveStatus())) {
            	activeStatusText.setText(getResources().getString(R.string.active_second_undone));
            }
    	} else if(ACTIVE_VERIFYING.equals(info.getUserName())){
    		activeStatusText.setText(getResources().getString(R.string.active_verifying));
        } else if(ACTIVE_OK.equals(info.getUserName())){
        	if(HAS_NOT_MADE_CARD.equals(info.getHasMadeCard())){
        		activeStatusText.setText(getResources().getString(R.string.active_successful));
        	}else if(HAS_MADE_CARD.equals(info.getHasMadeCard())){
        		//hide layout if created card
        		activeLayout.setVisibility(View.GONE);
        	}
    	}
    }
    
    private void fetchServiceStatus() {
    	// No parameters are sent; ServiceCountsCallback receives the response and this fragment.
    	HttpManager.doStringRequest(false, 0,
    			ApiUrls.SERVICE_STATUS_URL,
    			null, null,
    			new ServiceCountsCallback(this));
	}
	
    /**
     * The dates are joined straight into the query string without encoding, so they must already
     * be URL-safe; toDay goes to the callback to stand for the displayed month.
     */
    final void fetchDayTransactions(String beginDate, String endDate, Date toDay) {
    	HttpManager.doStringRequest(false, 0,
    			ApiUrls.SERVICE_FIND_BY_DAYS_URL + "?startDate=" + 
    			beginDate + "&endDate=" + 
    			endDate,
    			null, null,
    			new DaysQueryCallback(this, toDay));
    }

    /**
     * Sends the day as serviceDate and the value stored in dateMap as serviceNames, always with
     * serviceStatus "1"; the callback is given the title too.
     */
    private void fetchServicesByDate(String date, String title) {
    	Map<String, String> paramsMap = new HashMap<String, String>();
    	paramsMap.put("serviceDate", date);
    	paramsMap.put("serviceNames", title);
    	paramsMap.put("serviceStatus", "1");
    	HttpManager.doJsonObjectRequest(true,
    			ApiUrls.SERVICE_FIND_BY_DATE_URL, 
    			paramsMap,
    			new ServiceQueryCallback(this, title));
    }
	
	 /**
	  * The service type is appended directly to the URL path, and ResourceIconCallback receives
	  * the same type.
	  */
	 private void cleanNumByType(String type) {
	    HttpManager.doStringRequest(false, 0,
	    			ApiUrls.SERVICE_CLEAN_NUM_URL + type, 
	    			null, null,
	    			new ResourceIconCallback(this, type));
	}
    
	// build the days for month of param date and return them to the caller
	private List<Calendar> buildCalendarDays(String sYearDate, String sMonthDate) {
		
		int year = Integer.parseInt(sYearDate);
		// java month count starts from 0, so simply minus one from original value
		int month = Integer.parseInt(sMonthDate) - 1;
		List<Calendar> days = new ArrayList<Calendar>();
		for (int i = 0; i < dayNumbers.size(); i++) {
			Calendar calendar = Calendar.getInstance();
			calendar.set(year, month, dayNumbers.get(i), 0, 0, 0);
			days.add(calendar);
		}
		return days;
	}
	
	/**
	 * Builds the Calendar list for the month of date off the UI thread, then marks those days on
	 * calendarView on the UI thread; dayNumbers must be filled before execute.
	 */
	class CalendarDaysTask extends AsyncTask<Object,Object,Object> {
		List<Calendar> days;
		Date date;
		
		@Override
		protected Object doInBackground(Object... arg) {
			return buildDays(arg);
		}

		@Override
		protected void onPostExecute(Object result) {
			applyDays((String)result);
		}
		
		public CalendarDaysTask(Date date){
			this.date = date;
		}
		
		protected String buildDays(Object... arg) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// MONTH is 0-based, so one is added here and buildCalendarDays subtracts it again.
			days = buildCalendarDays(calendar.get(Calendar.YEAR)+"", (calendar.get(Calendar.MONTH)+1)+"");
			// The result is always null; the days are passed through the days field instead.
			return null;
		}

		protected void applyDays(String result) {
			super.onPostExecute(result);
			if(days != null && days.size()>0){
				// marks the built days of that month on the calendar
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				// Nothing is marked when the list is empty, so a month with no days leaves the
				// calendar as it was.
				calendarView.setCalendarDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), true, false, days);	
			}
		}
	}
	
	private void onServiceEntryClicked(String serviceType){
		DoctorInfo doctorInfo = GlobalVar.getInstance().getUserInfo();
		// The doctor's state is read from getUserName() against the status codes; in the
		// not-activated state, getActiveStatus "0" or "1" picks which activation step the user is
		// sent to or warned about.
		if(ACTIVE_STATUS_NO.equals(doctorInfo.getUserName())){ 
			if ("0".equals(doctorInfo.getActiveStatus())) {
				if ("active".equals(serviceType)) {
					Intent intent = new Intent(getActivity(), ActiveFirstActivity.class);
					intent.putExtra("doctor_id", doctorInfo.getName());
					startActivity(intent);
				} else {
					DialogHelper.showAlertDialog(getActivity(), null, 
	        				getResources().getString(R.string.active_first_undone),
	        				getResources().getString(R.string.operate_confirm), null,
	        				getResources().getString(R.string.operate_cancel), 
	        				new ActivateFirstDialogListener(this), true, null);
	        				
				}
			} else if ("1".equals(doctorInfo.getActiveStatus())) {
				if ("active".equals(serviceType)) {
					startActivity(new Intent(getActivity(), ActiveSecondActivity.class));
					
				}else{
					DialogHelper.showAlertDialog(getActivity(), null, 
	        				getResources().getString(R.string.active_second_undone),
	        				getResources().getString(R.string.operate_confirm), null, 
	        				getResources().getString(R.string.operate_cancel), 
	        				new ActivateSecondDialogListener(this),true,null);
				
				}
			}
    	}else if(ACTIVE_VERIFYING.equals(doctorInfo.getUserName())){
    		ToastUtil.showToast(getActivity(), getResources().getString(R.string.active_verifying));
    	}else if(ACTIVE_OK.equals(doctorInfo.getUserName())){
    		
    		// With a card already made, the active entry does nothing.
    		if("active".equals(serviceType)){//激活服务入口
    			if(HAS_NOT_MADE_CARD.equals(doctorInfo.getHasMadeCard())){//点击激活按钮跳转日程卡制作
    				startActivity(new Intent(getActivity(), CustomizedCardActivity.class));
    			}
    		}else if("registration".equals(serviceType)){	//挂号服务入口		
    			// Requests a reset of this type's count before opening the list screen.
    			cleanNumByType("registration");
    			startActivity(new Intent(getActivity(), MyOrderActivity.class));
    			
    		}else if("extraResource".equals(serviceType)){
    			// Extra resources open only when extraResource is 1. Otherwise a toast is shown and the
    			// service settings screen opens.
    			if(GlobalVar.getInstance().getServiceInfo().extraResource==1){//到诊服务入口
        			cleanNumByType("extraResource");
        			startActivity(new Intent(getActivity(), ExtraResourceActivity.class));
        		}else{
        			ToastUtil.showToast(getActivity(), getResources().getString(R.string.service_close));
    				startActivity(new Intent(getActivity(), ServiceSettingActivity.class));
        		}
    		}else if("freeConsultation".equals(serviceType)){			
    			if(GlobalVar.getInstance().getServiceInfo().freeConsultation==1){//图文问诊入口
        			cleanNumByType("freeConsultation");
        			startActivity(new Intent(getActivity(), ConsultListActivity.class));
        		}else{
        			ToastUtil.showToast(getActivity(), getResources().getString(R.string.service_close));
    				startActivity(new Intent(getActivity(), ServiceSettingActivity.class));
        		}
    		}else if("myArticle".equals(serviceType)){	//我的文章入口		
    			startActivity(new Intent(getActivity(), MyArticleActivity.class));
    		}
    		
    	}else{
    		// Any other state is handled only when getActiveStep() is "0"; other values ignore the
    		// click.
    		if ("0".equals(doctorInfo.getActiveStep())) {			
				if ("active".equals(serviceType)) {		//激活服务入口
					Intent intent = new Intent(getActivity(), ActiveFirstActivity.class);
					intent.putExtra("doctor_id", doctorInfo.getName());
					startActivity(intent);
				} else {
					DialogHelper.showAlertDialog(getActivity(), null, 
							getResources().getString(R.string.active_first_undone),
							getResources().getString(R.string.operate_confirm), null,
							getResources().getString(R.string.operate_cancel), 
							new ActivateFirstConfirmListener(this), true, null);
					
				}
			}			
    	}
	}
	
	/**
     * update list for dates
     * 
     * @param date
     */
    void updateListForDate(Date date){
    	// Each entry that does not match lowers size, so size reaches 0 only when no key matches
    	// or the map is empty; a match breaks early and leaves size above 0.
    	Iterator iter = dateMap.entrySet().iterator();
    	int size = dateMap.size();
    	while(iter.hasNext()){
    	     Map.Entry entry = (Map.Entry) iter.next();
    	     Object start = entry.getKey();
    	     Object end = entry.getValue();
    	     // The key is compared with the picked date in DateUtils format 3, so keys must be
    	     // stored in that same format.
    	     if(DateUtils.format(date,3).equals(start)){
    	    	selectedStartDate = (String) start;
    	    	selectedEndDate = (String) end;
    	    	fetchServicesByDate((String) start,(String)end);
    	    	noContentText.setVisibility(View.GONE);
    	    	break;
    	     }else{
    	    	 size = size -1;
    	    	 continue;
    	     }
    	}
    	if(size == 0){
    		selectedStartDate = "";
    		selectedEndDate = "";
    		// Clears the shared list and notifies the adapter so the previous day's rows vanish
    		// and the empty text shows.
    		transactionItems.clear();
    		adapter.notifyDataSetChanged();
    		noContentText.setVisibility(View.VISIBLE);
    	}
    }

	void parseTransactions(String findType,JSONObject response) {
		JSONArray items;
		try {
			// Reads the array stored under the key named by findType and appends its items; the
			// list is never cleared here, and the adapter is not notified here.
			items= response.getJSONArray(findType);	
			for (int i = 0; i < items.length(); i++) {
				TransactionItem transactionItem = new TransactionItem();
				JSONObject item = items.getJSONObject(i);
				transactionItem.setTransactionType(findType);
				if ("registration".equals(findType)) {
					transactionItem.setTransactionRecordId(item.getString("registrationRecordId"));	
					transactionItem.setAmpm(item.getString("ampm"));
					transactionItem.setTimespanDesc(item.getString("timespanDesc"));
				} else if ("extraResource".equals(findType)) {
					transactionItem.setTransactionRecordId(item.getString("extraResourceId"));	
					transactionItem.setStatus(item.getString("status"));
				}
				// patientName is required for every item type, and a missing key throws
				// JSONException.
				transactionItem.setPatientName(item.getString("patientName"));
				transactionItems.add(transactionItem);			
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(this.getActivity(),this.getResources().getString(R.string.msg_json_error));
			LogUtils.debug("findSreviceByDate"+ this.getResources().getString(R.string.msg_json_error));
		}
	}
	
	public static void hideCalendar() {
		calendarLayout.setVisibility(View.GONE);
	}
	
	public static boolean isCalendarShown() {
		return calendarLayout.isShown();
	}
}
