/*
 * Builds one list row per consultation reply and handles every click inside those rows in a single
 * onClick that switches on the view id. Row 0 shows the consultation content, and later rows show
 * replies, each with an avatar, name, time, title, up to five images and a nested list of
 * second-level replies. The first five second-level replies are shown, and an expand button adds
 * the rest. Reply clicks write the reply target into the static AppConstants fields and then
 * update the EditText and ImageView that the host passes in through setReplyEditText and
 * setReplyPictureView. Both setters must be called before any reply or content click, because
 * onClick uses those views without checking them.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.entity.SecondReplyItem;
import com.zenvonex.pavo.doctor.entity.ConsultReplyItem;
import com.zenvonex.pavo.doctor.events.AppConstants;
import com.zenvonex.pavo.doctor.preference.LoginPrefs;
import com.zenvonex.pavo.doctor.ui.freeconsult.ShowBigImageActivity;
import com.zenvonex.pavo.doctor.view.freeconsult.SecondReply;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 
 * @ClassName ConsultReplyAdapter
 * @Description 免费咨询回复
 */
public class ConsultReplyAdapter extends BaseAdapter implements View.OnClickListener {
	private LayoutInflater inflater = null;
	/**
	 * The constructor replaces this with the caller's list reference, so the caller's later
	 * changes to that list show up on the next refresh.
	 */
	private ArrayList<ConsultReplyItem> consultReplies = new ArrayList<ConsultReplyItem>();
	private Context context;
	private EditText replyEditText;
	private ImageView replyPictureView;
	/**
	 * Shared across rows: each getView clears it and refills it with that row's five image views,
	 * so index i maps to image(i+1) of the row being built.
	 */
	private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	/**
	 * A single flag for the whole adapter, not one per row. It records whether the last click on
	 * an expand button added the replies beyond the first five.
	 */
	private boolean expanded = false;
	/**
	 * Read once from the login preferences under "USER_ID", and empty if absent; reply user ids
	 * are compared with it to show the "myself" label instead of a name.
	 */
	private String userId = "";

	public ConsultReplyAdapter(Context context, ArrayList<ConsultReplyItem> consultReplies) {
		inflater = LayoutInflater.from(context);
		this.consultReplies = consultReplies;
		this.context = context;
		SharedPreferences prefs = LoginPrefs.getInstance().getPrefs(context);
		userId = prefs.getString("USER_ID", "");
	}

	@Override
	public int getCount() {
		return consultReplies.size();
	}

	@Override
	public Object getItem(int position) {
		return consultReplies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsultReplyHolder holder = new ConsultReplyHolder();
		imageViews.clear();
		convertView = inflater.inflate(R.layout.listitem_consult_reply, null);
		holder.replyText = (TextView) convertView.findViewById(R.id.consult_detail_doct_reply);
		holder.patientImage = (ImageView) convertView.findViewById(R.id.consult_detail_patient_img);
		holder.patientName = (TextView) convertView.findViewById(R.id.consult_detail_patient_name);
		holder.createTime = (TextView) convertView.findViewById(R.id.consult_detail_create_time);
		holder.topLine = (TextView) convertView.findViewById(R.id.consult_detail_line);
		holder.title = (TextView) convertView.findViewById(R.id.consult_detail_title);
		holder.replyIcon = (ImageView) convertView.findViewById(R.id.consult_detail_reply);
		// The adapter itself is the listener for the reply icon, content, images, expand button
		// and second-level rows; onClick tells them apart by view id.
		holder.replyIcon.setOnClickListener(this);
		holder.content = (TextView) convertView.findViewById(R.id.consult_detail_content);
		holder.content.setOnClickListener(this);
		holder.imageContainer = (LinearLayout) convertView.findViewById(R.id.consult_detail_img_ll);
		holder.image1 = (ImageView) convertView.findViewById(R.id.consult_detail_img1);
		imageViews.add(holder.image1);
		holder.image2 = (ImageView) convertView.findViewById(R.id.consult_detail_img2);
		imageViews.add(holder.image2);
		holder.image3 = (ImageView) convertView.findViewById(R.id.consult_detail_img3);
		imageViews.add(holder.image3);
		holder.image4 = (ImageView) convertView.findViewById(R.id.consult_detail_img4);
		imageViews.add(holder.image4);
		holder.image5 = (ImageView) convertView.findViewById(R.id.consult_detail_img5);
		imageViews.add(holder.image5);
		holder.secondReplyContainer = (LinearLayout) convertView.findViewById(R.id.consult_reply_second_ll);
		holder.secondReplyList = (LinearLayout) convertView.findViewById(R.id.consult_reply_second);
		holder.secondReplyItem = (LinearLayout) convertView.findViewById(R.id.consult_reply_second_reply);
		holder.secondReplyName = (TextView) convertView.findViewById(R.id.consult_reply_name);
		holder.secondReplyContent = (TextView) convertView.findViewById(R.id.consult_reply_content);
		holder.expandButton = (TextView) convertView.findViewById(R.id.consult_reply_open);
		holder.expandButton.setOnClickListener(this);
		holder.secondLine = (TextView) convertView.findViewById(R.id.consult_reply_line);
		convertView.setTag(holder);

		ConsultReplyItem reply = consultReplies.get(position);
		// Row 0 is the consultation itself: it hides the reply icon and makes the content
		// clickable for a top-level reply. Row 1 additionally shows the replyText label, and other
		// rows keep the layout's defaults.
		if (0 == position) {
			holder.topLine.setVisibility(View.VISIBLE);
			holder.replyIcon.setVisibility(View.GONE);
			holder.content.setVisibility(View.VISIBLE);
			holder.content.setText(reply.getContent());
		} else if (1 == position) {
			holder.replyText.setVisibility(View.VISIBLE);
		}

		// Falls back to icon_patient when a URL is empty or fails, and caches on disk only; the
		// same options are reused for the attached images below.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.icon_patient).showImageOnFail(R.drawable.icon_patient)
				.cacheInMemory(false).cacheOnDisk(true).considerExifParams(true).build();
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(reply.getUserHeadImg(), holder.patientImage, options);
		// Row 0 always shows getUserName as the name, even when its solutionUserId equals the current user.
		if (position > 0 && reply.getSolutionUserId().equals(userId)) {
			holder.patientName.setText(R.string.consult_detail_myself);
		} else {
			holder.patientName.setText(reply.getUserName());
		}

		holder.createTime.setText(reply.getCreateTime());
		holder.title.setText(reply.getTitle());
		// Packed as "solutionId,solutionUserId,userName"; the consult_detail_reply case in onClick
		// splits it back into the target id, the user id compared with userId, and the name used
		// in the hint.
		holder.replyIcon.setTag(reply.getSolutionId() + "," + reply.getSolutionUserId() + "," + reply.getUserName());
		// The image field is a comma-separated URL list. A first entry of "null" or empty means no
		// images, and the container is left as the layout sets it. Example: "a,b" shows image1 and
		// image2 only; with more than five URLs only five views exist, but every view's tag holds
		// the full array.
		String[] imgUrls = reply.getImgUrls().split(",");
		if (!"null".equals(imgUrls[0]) && !"".equals(imgUrls[0])) {
			holder.imageContainer.setVisibility(View.VISIBLE);
			for (int i = 0; i < imgUrls.length && i < imageViews.size(); i++) {
				imageLoader.displayImage(imgUrls[i], imageViews.get(i), options);
				imageViews.get(i).setVisibility(View.VISIBLE);
				imageViews.get(i).setOnClickListener(this);
				// The tag is the whole URL array, so any image click can hand the complete set to
				// the large-image viewer.
				imageViews.get(i).setTag(imgUrls);
			}
		}
		// 二级回复
		ArrayList<SecondReplyItem> adds = reply.getSecondReply();
		// A null or empty list leaves the second-level container as the layout sets it.
		if (null != adds && adds.size() > 0) {
			holder.secondReplyContainer.setVisibility(View.VISIBLE);
			String myself = context.getResources().getString(R.string.consult_detail_myself);
			// The "reply" word wrapped in a font tag; Html.fromHtml renders it in #222222 between
			// the two names, while the single-name labels are set as plain text.
			String reply2 = "<font color=\"#222222\">" + context.getResources().getString(R.string.consult_detail_reply) + "</font>";
			// Above five, only the first five are added here and the expand button appears. The
			// button carries the container and the full list as tags, which the consult_reply_open
			// case reads. Example: 8 replies puts 5 rows here, and expanding adds 3.
			if (adds.size() > 5) {
				holder.expandButton.setVisibility(View.VISIBLE);
				holder.expandButton.setTag(R.id.tag_first, holder.secondReplyList);
				holder.expandButton.setTag(R.id.tag_second, adds);
				for (int i = 0; i < 5; i++) {
					SecondReply secondReply = new SecondReply(context);
					// Every second-level row gets the same id, so onClick routes all of them to
					// the layout_second_reply case.
					secondReply.setId(R.id.layout_second_reply);
					secondReply.setOnClickListener(this);
					SecondReplyItem add = adds.get(i);
					String userName = add.getUserName();
					String replyToUserName = add.getReplyToSolutionUserName();
					// When getSolutionUserId equals getReplyToSolutionUserId the row shows one name:
					// "myself" or the user name. Otherwise it shows "A reply B", with either side replaced by
					// "myself" when it matches the user.
					if (add.getSolutionUserId().equals(add.getReplyToSolutionUserId())) {
						if (add.getSolutionUserId().equals(userId)) {
							secondReply.setName(myself + ":");
						} else {
							secondReply.setName(userName + ":");
						}
					} else {
						if (add.getSolutionUserId().equals(userId)) {
							secondReply.setName(Html.fromHtml(myself + reply2 + replyToUserName + ":"));
						} else if (add.getReplyToSolutionUserId().equals(userId)) {
							secondReply.setName(Html.fromHtml(userName + reply2 + myself + ":"));
						} else {
							secondReply.setName(Html.fromHtml(userName + reply2 + replyToUserName + ":"));
						}
					}
					secondReply.setContent(add.getContent());
					// The first field is the reply-to solution id, not this reply's own; the
					// layout_second_reply case in onClick makes it the new reply target.
					secondReply.setTag(add.getReplyToSolutionId() + "," + add.getSolutionUserId() + "," + add.getUserName());
					holder.secondReplyList.addView(secondReply);
				}
			} else {
				// Five or fewer replies are all shown, and the expand button stays as the layout
				// sets it.
				for (int i = 0; i < adds.size(); i++) {
					SecondReply secondReply = new SecondReply(context);
					secondReply.setId(R.id.layout_second_reply);
					secondReply.setOnClickListener(this);
					SecondReplyItem add = adds.get(i);
					String userName = add.getUserName();
					String replyToUserName = add.getReplyToSolutionUserName();
					if (add.getSolutionUserId().equals(add.getReplyToSolutionUserId())) {
						if (add.getSolutionUserId().equals(userId)) {
							secondReply.setName(myself + ":");
						} else {
							secondReply.setName(userName + ":");
						}
					} else {
						if (add.getSolutionUserId().equals(userId)) {
							secondReply.setName(Html.fromHtml(myself + reply2 + replyToUserName + ":"));
						} else if (add.getReplyToSolutionUserId().equals(userId)) {
							secondReply.setName(Html.fromHtml(userName + reply2 + myself + ":"));
						} else {
							secondReply.setName(Html.fromHtml(userName + reply2 + replyToUserName + ":"));
						}
					}
					secondReply.setContent(add.getContent());
					secondReply.setTag(add.getReplyToSolutionId() + "," + add.getSolutionUserId() + "," + add.getUserName());
					holder.secondReplyList.addView(secondReply);
				}
			}
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		switch (v.getId()) {
		// 点击回复图标
		case R.id.consult_detail_reply:
			// A reply aimed at a specific solution sets type "2" with a target id and user, while
			// the content case sets "1" and clears both targets.
			AppConstants.replyType = "2";
			String str = v.getTag().toString();
			// The -1 limit keeps trailing empty fields, so an empty user name still yields three
			// elements and index 2 exists.
			String[] strArr = str.split(",", -1);
			AppConstants.replyToSolutionId = strArr[0];
			AppConstants.replyToSolutionUserId = strArr[1];
			// When the target is the current user, the hint reads "reply" plus "myself"; otherwise
			// it reads "reply" plus the target's name from the tag.
			if (strArr[1].equals(userId)) {
				replyEditText.setHint(context.getResources().getString(R.string.consult_detail_reply) + context.getResources().getString(R.string.consult_detail_myself));
			} else {
				replyEditText.setHint(context.getResources().getString(R.string.consult_detail_reply) + strArr[2]);
			}
			replyEditText.requestFocus();
			// Shows the keyboard for the focused reply field.
			imm.showSoftInput(replyEditText, InputMethodManager.SHOW_IMPLICIT);
			// Picture attachment is turned off for targeted replies, with the picture icon showing
			// the disabled state. The content case turns it back on.
			AppConstants.replyImageEnabled = false;
			replyPictureView.setImageResource(R.drawable.icon_picture_not);
			break;
		// 点击回复
		case R.id.consult_detail_content:
			// Clicking the row-0 content resets the form to a top-level reply; unlike the targeted
			// cases, it does not request focus or show the keyboard.
			AppConstants.replyType = "1";
			AppConstants.replyToSolutionId = "";
			AppConstants.replyToSolutionUserId = "";
			replyEditText.setHint(context.getResources().getString(R.string.consult_detail_click_reply));
			AppConstants.replyImageEnabled = true;
			replyPictureView.setImageResource(R.drawable.icon_picture);
			break;
		// 图片
		case R.id.consult_detail_img1:
			Intent intent = new Intent(context, ShowBigImageActivity.class);
			// currentNum is the 1-based index of the clicked image, and urls is the full array
			// stored on the view in getView.
			intent.putExtra("currentNum", 1);
			intent.putExtra("urls", (String[]) v.getTag());
			context.startActivity(intent);
			break;
		case R.id.consult_detail_img2:
			Intent intent2 = new Intent(context, ShowBigImageActivity.class);
			intent2.putExtra("currentNum", 2);
			intent2.putExtra("urls", (String[]) v.getTag());
			context.startActivity(intent2);
			break;
		case R.id.consult_detail_img3:
			Intent intent3 = new Intent(context, ShowBigImageActivity.class);
			intent3.putExtra("currentNum", 3);
			intent3.putExtra("urls", (String[]) v.getTag());
			context.startActivity(intent3);
			break;
		case R.id.consult_detail_img4:
			Intent intent4 = new Intent(context, ShowBigImageActivity.class);
			intent4.putExtra("currentNum", 4);
			intent4.putExtra("urls", (String[]) v.getTag());
			context.startActivity(intent4);
			break;
		case R.id.consult_detail_img5:
			Intent intent5 = new Intent(context, ShowBigImageActivity.class);
			intent5.putExtra("currentNum", 5);
			intent5.putExtra("urls", (String[]) v.getTag());
			context.startActivity(intent5);
			break;
		// 扩展/收起二级回复
		case R.id.consult_reply_open:
			// These tags are only set when a row has more than five second-level replies, which is
			// also the only time the button is visible.
			ArrayList<SecondReplyItem> adds = (ArrayList<SecondReplyItem>) v.getTag(R.id.tag_second);
			LinearLayout lv = (LinearLayout) v.getTag(R.id.tag_first);
			// Collapse only when this row is expanded, i.e. more than five children exist. It removes
			// exactly the adds.size()-5 rows that expanding added. Otherwise the code falls through
			// and expands.
			if (lv.getChildCount() > 5) {
				// Example: with 8 replies the container has 8 children, so this removes the 3
				// views starting at index 5 and leaves the first five.
				lv.removeViews(5, adds.size() - 5);
				((TextView) v).setText(R.string.consult_reply_open);
				expanded = false;
				break;
			}
			String myselfStr = context.getResources().getString(R.string.consult_detail_myself);
			String replyStr = "<font color=\"#222222\">" + context.getResources().getString(R.string.consult_detail_reply) + "</font>";
			// Appends items 5 through size-1, labelled by the same rules as getView, after the
			// five rows already present.
			for (int i = 5; i < adds.size(); i++) {
				SecondReply secondReply = new SecondReply(context);
				secondReply.setId(R.id.layout_second_reply);
				secondReply.setOnClickListener(this);
				SecondReplyItem add = adds.get(i);
				String userName = add.getUserName();
				String replyToUserName = add.getReplyToSolutionUserName();
				if (add.getSolutionUserId().equals(add.getReplyToSolutionUserId())) {
					if (add.getSolutionUserId().equals(userId)) {
						secondReply.setName(myselfStr + ":");
					} else {
						secondReply.setName(userName + ":");
					}
				} else {
					if (add.getSolutionUserId().equals(userId)) {
						secondReply.setName(Html.fromHtml(myselfStr + replyStr + replyToUserName + ":"));
					} else if (add.getReplyToSolutionUserId().equals(userId)) {
						secondReply.setName(Html.fromHtml(userName + replyStr + myselfStr + ":"));
					} else {
						secondReply.setName(Html.fromHtml(userName + replyStr + replyToUserName + ":"));
					}
				}
				secondReply.setContent(add.getContent());
				secondReply.setTag(add.getReplyToSolutionId() + "," + add.getSolutionUserId() + "," + add.getUserName());
				lv.addView(secondReply);
			}
			((TextView) v).setText(R.string.consult_reply_close);
			expanded = true;
			break;
		// 点击二级回复
		case R.id.layout_second_reply:
			AppConstants.replyType = "2";
			String re = v.getTag().toString();
			String[] reArr = re.split(",", -1);
			AppConstants.replyToSolutionId = reArr[0];
			AppConstants.replyToSolutionUserId = reArr[1];
			if (reArr[1].equals(userId)) {
				replyEditText.setHint(context.getResources().getString(R.string.consult_detail_reply) + context.getResources().getString(R.string.consult_detail_myself));
			} else {
				replyEditText.setHint(context.getResources().getString(R.string.consult_detail_reply) + reArr[2]);
			}
			replyEditText.requestFocus();
			imm.showSoftInput(replyEditText, InputMethodManager.SHOW_IMPLICIT);
			AppConstants.replyImageEnabled = false;
			replyPictureView.setImageResource(R.drawable.icon_picture_not);
			break;
		}
	}

	/**
	 * Must be called before any reply or content click, since onClick calls setHint and
	 * requestFocus on this view.
	 */
	public void setReplyEditText(EditText replyEt) {
		replyEditText = replyEt;
	}

	/**
	 * Must be called before any reply or content click; onClick swaps this view's image between
	 * the enabled and disabled picture icons.
	 */
	public void setReplyPictureView(ImageView replyPictureIv) {
		replyPictureView = replyPictureIv;
	}

	/**
	 * Set as the row tag, but getView always builds a new holder and never reads it back.
	 */
	class ConsultReplyHolder {
		TextView replyText;
		ImageView patientImage;
		TextView patientName;
		TextView createTime;
		TextView topLine;
		TextView title;
		ImageView replyIcon;
		TextView content;

		LinearLayout imageContainer;
		ImageView image1;
		ImageView image2;
		ImageView image3;
		ImageView image4;
		ImageView image5;

		LinearLayout secondReplyContainer;
		LinearLayout secondReplyList;
		LinearLayout secondReplyItem;
		TextView secondReplyName;
		TextView secondReplyContent;
		TextView expandButton;
		TextView secondLine;
	}

}
