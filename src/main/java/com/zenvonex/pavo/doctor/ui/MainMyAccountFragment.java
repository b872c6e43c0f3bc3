/*
 * Doctor's account centre: it shows name, grade, hospital, avatar and a new-message icon from the
 * global DoctorInfo, and opens account activities on tap. onCreateView sets everything up only on
 * its first call, in this order: bind, initViews, setListeners, refreshMyAccountAndMessageUI. When
 * the view is created again, the same hierarchy comes back as it was. onClick checks the stored
 * verification status before opening anything except the settings entry.
 * refreshMyAccountAndMessageUI is public, so callers can redraw the header after the user info
 * changes.
 */
package com.zenvonex.pavo.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.core.UserManager;
import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.ui.article.MyArticleActivity;
import com.zenvonex.pavo.doctor.ui.center.AccountActivity;
import com.zenvonex.pavo.doctor.ui.center.ServiceSettingActivity;
import com.zenvonex.pavo.doctor.ui.center.SettingActivity;
import com.zenvonex.pavo.doctor.ui.income.IncomeSystemActivity;
import com.zenvonex.pavo.doctor.ui.message.MessageCenterActivity;
import com.zenvonex.pavo.doctor.ui.myorder.MyOrderActivity;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.RoundImageView;
import com.zenvonex.pavo.doctor.view.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MainMyAccountFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;
	MainMyAccountFragment activeFragment;
	
	/**
	 * These views are found with findViewById in initViews rather than bound by ButterKnife, so
	 * ButterKnife.unbind in onDestroyView does not clear them.
	 */
	private LinearLayout accountLayout;
	private LinearLayout serviceSettingLayout;
	private LinearLayout myOrderLayout;
	private LinearLayout myMessageLayout;
	private LinearLayout myArticleLayout;
	private LinearLayout settingLayout;  //--设置

	private ImageView myMessageIcon;
	private RoundImageView headImage;   //头像
	private TextView nameText;
	private TextView gradeText;
	private TextView hospText;

	/**
	 * The only ButterKnife-bound field here, so it is the one field that onDestroyView resets to
	 * null.
	 */
	@Bind(R.id.ll_received_money)
	LinearLayout llReceivedMoney;  //--已收金额


	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		LogUtils.debug(getClass().getName() + ".onCreateView()");
		
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_main_my_account, null);
			// Binding must come before setListeners, which dereferences llReceivedMoney.
			ButterKnife.bind(this,rootView);
			initViews(rootView);
			setListeners();
			// Runs last because it writes into the views that initViews has just found.
			refreshMyAccountAndMessageUI();
		}
		
		// Reassigned on every call, including calls that reuse the existing rootView.
		activeFragment = this;

		return rootView;
	}
	
	@Override
	protected void initViews(View view) {
		accountLayout = (LinearLayout) view.findViewById(R.id.ll_account);
		serviceSettingLayout = (LinearLayout) view.findViewById(R.id.ll_service_setting);
		myOrderLayout = (LinearLayout) view.findViewById(R.id.ll_my_order);
		myMessageLayout = (LinearLayout) view.findViewById(R.id.ll_my_message);
		myArticleLayout = (LinearLayout) view.findViewById(R.id.ll_my_article);
		settingLayout = (LinearLayout) view.findViewById(R.id.ll_setting);
		
		myMessageIcon = (ImageView)view.findViewById(R.id.iv_my_message);
		headImage = (RoundImageView)view.findViewById(R.id.rtv_head);
		nameText = (TextView)view.findViewById(R.id.tv_name);
		gradeText = (TextView)view.findViewById(R.id.tv_grade);
		hospText = (TextView)view.findViewById(R.id.tv_hosp);
	}

	@Override
	protected void setListeners() {
		accountLayout.setOnClickListener(this);
		serviceSettingLayout.setOnClickListener(this);
		myOrderLayout.setOnClickListener(this);
		myMessageLayout.setOnClickListener(this);
		myArticleLayout.setOnClickListener(this);
		llReceivedMoney.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;

		//其他跳转功能未开放：验证状态为1，才能进入 "设置" 之外的功能
		if (view.getId() != R.id.ll_setting){
			// This lookup needs getUserInfo() to be non-null. The status code is read from
			// getUserName().
			DoctorInfo doctorInfo = GlobalVar.getInstance().getUserInfo();
			if(!"1".equals(doctorInfo.getUserName())){ //  医生验证状态 1已验证, 3验证中
				// Example: "3" shows the verifying toast. Any other value except "1", null
				// included, shows the not-activated toast. Both paths return before the switch.
				if ("3".equals(doctorInfo.getUserName())){
					ToastUtil.showToastRes(getActivity().getApplicationContext(),  R.string.active_verifying);
				}else {
					ToastUtil.showToastRes(getActivity().getApplicationContext(),  R.string.msg_account_not_actived);
				}
				return;
			}
		}

		// Reached only for ll_setting or a verified account. Each case opens one activity.
		// ll_my_article goes through the fragment's startActivity, and the others go through the
		// host activity.
		switch(view.getId()) {
			case R.id.ll_account:   //--个人信息
				intent = new Intent(this.getActivity(),AccountActivity.class);
				getActivity().startActivity(intent);
				break;

			case R.id.ll_my_order:   //--我的订单
				intent = new Intent(this.getActivity(),MyOrderActivity.class);
				getActivity().startActivity(intent);
				break;

			case R.id.ll_my_message: //--我的消息
				intent = new Intent(this.getActivity(),MessageCenterActivity.class);
				getActivity().startActivity(intent);
				break;

			case R.id.ll_my_article:  //--我的文章
				startActivity(new Intent(getActivity(), MyArticleActivity.class));
				break;

			case R.id.ll_service_setting:    //--服务设置
				intent = new Intent(this.getActivity(),ServiceSettingActivity.class);
				getActivity().startActivity(intent);
				break;

			case R.id.ll_setting:   //--设置
				intent = new Intent(this.getActivity(),SettingActivity.class);
				getActivity().startActivity(intent);
				break;


			case R.id.ll_received_money:
				intent = new Intent(this.getActivity(),IncomeSystemActivity.class);
				getActivity().startActivity(intent);
				break;

		}
	}

	/**
	 * Takes the head image URL from UserManager. An empty URL returns early, so headImage keeps
	 * whatever it shows now.
	 */
	public void refreshAvatar() {
		String avatar = UserManager.getInstance().getDoctorHeadImage(getContext());
		LogUtils.debug(getClass().getName() + ".refreshAvatar. avatar=" + avatar);
		if (StringUtils.isEmpty(UserManager.getInstance().getDoctorHeadImage(getContext()))) {
			return;
		}

		// Shows head_default for an empty URI or a failed load. The image is cached on disk but
		// not in memory, and its EXIF orientation is applied.
		DisplayImageOptions d_o = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.head_default)
				.showImageOnFail(R.drawable.head_default)
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.considerExifParams(true).build();

		ImageLoader.getInstance().displayImage(avatar, headImage, d_o);
	}
	
	/**
	 * Does nothing when no global user info is present.
	 */
	public void refreshMyAccountAndMessageUI(){
		LogUtils.debug(getClass().getName() + ".refreshMyAccountAndMessageUI.");
		DoctorInfo userInfo = GlobalVar.getInstance().getUserInfo();
		if (userInfo != null) {
			// Stays -1 when hasNewMessage is empty or not a number. Examples: "5" parses to 5 and
			// shows the new-message icon, while "0", "" or "abc" all show the plain icon.
			int tmpNewMsgCount = -1;
			if (!StringUtils.isEmpty(userInfo.getHasNewMessage())){
				try {
					tmpNewMsgCount = Integer.parseInt(userInfo.getHasNewMessage());
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			if (tmpNewMsgCount > 0){
				this.myMessageIcon.setImageDrawable(this.getResources().getDrawable(
						R.drawable.ic_center_msg_new));
			} else {
				this.myMessageIcon.setImageDrawable(this.getResources().getDrawable(
						R.drawable.ic_center_msg));
			}

			// An active step of "1" shows login name, grade and hospital. Any other value shows
			// userId, a blank grade and voPass in the same three views.
			if (userInfo != null && "1".equals(userInfo.getActiveStep())) {
				nameText.setText(userInfo.getLoginName());
				gradeText.setText(userInfo.getGradeText());
				hospText.setText(userInfo.getHospName());
			} else {
				nameText.setText(userInfo.getUserId());
				gradeText.setText("");
				hospText.setText(userInfo.getVoPass());
			}

			// The avatar is reloaded on every header refresh.
			this.refreshAvatar();
		}
	}
	
	/**
	 * Only writes two log lines. No result is acted on.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.debug(getClass().getName() + ".onActivityResult(). ");
		LogUtils.debug(getClass().getName() + ".onActivityResult(). end");
	}

	@Override
	public void onResume() {
		LogUtils.debug(getClass().getName() + ".onResume().");
		
		super.onResume();
	}
	
	/**
	 * Only logs the new hidden state. The screen is not refreshed here.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		LogUtils.debug(getClass().getName() + ".setUserVisibleHint(). hidden=" + hidden);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Only llReceivedMoney is cleared. The findViewById fields keep their views, and so does
		// rootView.
		ButterKnife.unbind(this);
	}
}
