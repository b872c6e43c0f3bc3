/*
 * Feeds a ListView of consultation chat messages, choosing one of four row layouts by each
 * message's type: 0 sent text, 1 received text, 2 sent picture, 3 received picture. getView reuses
 * a recycled row only when the type stored in its tag matches; otherwise it inflates the layout
 * for that type and attaches a ButterKnife holder. It then fills the holder for the position.
 * Every image goes through the Universal Image Loader singleton with one shared set of rounded,
 * cached display options. Sent pictures read their upload progress from ChatReceiver, keyed by the
 * message's send time.
 */
package com.zenvonex.pavo.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import chatDao.ChatMessage;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.ui.onlineconsult.chatconsult.ChatReceiver;
import com.zenvonex.pavo.doctor.view.progress.MaterialProgressWheel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 在线咨询聊天记录适配器
 *
 */
public class ChatConsultAdapter extends BaseAdapter {
    /**
     * The caller's list itself, not a copy; getCount and getView read it on every call, so rows
     * follow what the caller has put in it.
     */
    public ArrayList<ChatMessage> messages;   // 聊天消息集合
    public Context context;
    /**
     * Remote full-size URLs of received pictures, appended in getView each time such a row is
     * bound, so the same URL is added again when a row is redrawn.
     */
    private List<String> imageUrls = new ArrayList<>();
    // 接收文字
    public static final int TYPE_RECEIVE_TEXT = 1;
    // 发送图片
    public static final int TYPE_SEND_PICTURE = 2;

    /**
     * Built once per adapter and used by every image request, so avatars, sent pictures and
     * received thumbnails all get the same placeholders, caching and corner rounding.
     */
    private DisplayImageOptions displayOptions;

    public ChatConsultAdapter(Context context, ArrayList<ChatMessage> messages) {
        this.context = context;
        // Shows img_on_load while fetching and img_load_fault for an empty URI or a failed load.
        // It caches in memory and on disk, follows EXIF orientation, stretches to the target size
        // and rounds corners with a 15-pixel radius.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_on_load)
                .showImageForEmptyUri(R.drawable.img_load_fault)
                .showImageOnFail(R.drawable.img_load_fault)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .displayer(new RoundedBitmapDisplayer(15))
                .build();

        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored message type is used directly as the row type; getView only handles the
        // values 0 to 3.
        return messages.get(position).getMessageType();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderSendText viewHolderSendText = null;
        ViewHolderSendPicture viewHolderSendPicture = null;
        ViewHolderRecevieText viewHolderRecevieText = null;
        ViewHolderReceviePicture viewHolderReceviePicture = null;

        int type = getItemViewType(position);
        // A recycled row is reused only if it was built for the same type, read from
        // tag_key_chat_item_type. Rows inflated below always get that tag, so the unboxing relies
        // on convertView having come from this adapter.
        if (convertView != null && (Integer) convertView.getTag(R.id.tag_key_chat_item_type) == type) {
            if (type == 0) {
                viewHolderSendText = (ViewHolderSendText) convertView.getTag(R.id.tag_key_chat_item_view);
            }
            if (type == 1) {
                viewHolderRecevieText = (ViewHolderRecevieText) convertView.getTag(R.id.tag_key_chat_item_view);
            }
            if (type == 2) {
                viewHolderSendPicture = (ViewHolderSendPicture) convertView.getTag(R.id.tag_key_chat_item_view);
            }
            if (type == 3) {
                viewHolderReceviePicture = (ViewHolderReceviePicture) convertView.getTag(R.id.tag_key_chat_item_view);
            }
        } else {
            // No matching row to reuse: inflate the layout for this type and keep its holder under
            // tag_key_chat_item_view, next to the type tag set after these branches.
            if (type == 0) {
                convertView = View.inflate(context, R.layout.list_item_chat_send_consult_text, null);
                viewHolderSendText = new ViewHolderSendText(convertView);
                convertView.setTag(R.id.tag_key_chat_item_view, viewHolderSendText);
            }

            if (type == 1) {
                convertView = View.inflate(context, R.layout.list_item_chat_recevie_consult_text, null);
                viewHolderRecevieText = new ViewHolderRecevieText(convertView);
                convertView.setTag(R.id.tag_key_chat_item_view, viewHolderRecevieText);

            }

            if (type == 2){
                convertView = View.inflate(context, R.layout.list_item_chat_send_consult_picture, null);
                viewHolderSendPicture = new ViewHolderSendPicture(convertView);
                convertView.setTag(R.id.tag_key_chat_item_view, viewHolderSendPicture);

            }

            if (type == 3){
                convertView = View.inflate(context, R.layout.list_item_chat_recevie_consult_picture, null);
                viewHolderReceviePicture = new ViewHolderReceviePicture(convertView);
                convertView.setTag(R.id.tag_key_chat_item_view, viewHolderReceviePicture);

            }
            convertView.setTag(R.id.tag_key_chat_item_type, type);
        }

        // 填充界面数据
        if (type == 0) {
            viewHolderSendText.tvChatMessage.setText(messages.get(position).getMessages());// 显示聊天信息

            // The avatar is the logged-in user's head image from GlobalVar, the same for every
            // sent text row.
            ImageLoader.getInstance().displayImage(GlobalVar.getInstance().getUserInfo().getHeadImage(), viewHolderSendText.userAvatars, displayOptions);
        }
        if (type == TYPE_RECEIVE_TEXT) {
            viewHolderRecevieText.tvChatMessage.setText(messages.get(position).getMessages());// 显示聊天信息
        }

        if (type == TYPE_SEND_PICTURE){
            // The upload state of a sent picture is looked up by the row's send time; none when it
            // was sent before this run.
            ChatReceiver.SendMessageListener listener = ChatReceiver.getInstance().listenerFor(messages.get(position).getMsgTime());
            ImageLoader.getInstance().displayImage("file://" + messages.get(position).getLocalPath(), viewHolderSendPicture.tvChatPicture, displayOptions);
            // The label and spinner show only while a listener exists that has not yet marked the
            // send done; a message with no listener is treated as already sent.
            if (listener == null || listener.sent){
                viewHolderSendPicture.tvBar.setVisibility(View.INVISIBLE);
                viewHolderSendPicture.progress.setVisibility(View.INVISIBLE);
            }else {
                viewHolderSendPicture.tvBar.setVisibility(View.VISIBLE);
                viewHolderSendPicture.progress.setVisibility(View.VISIBLE);
            }
            // When total is 0 the label shows "0%" instead of dividing by total.
            if (listener != null && listener.total != 0) {
                NumberFormat formatter = NumberFormat.getInstance();
                formatter.setMaximumFractionDigits(2);
                // Worked example: progress 512 of total 2048 gives 25, shown as "25%". Progress 1
                // of 3 gives 33.333…, which formats as 33.33 because of the two-fraction-digit
                // limit, using the default locale's separators.
                String percent = formatter.format((float) listener.progress / (float) listener.total * 100);
                viewHolderSendPicture.tvBar.setText(percent + "%");
            } else {
                viewHolderSendPicture.tvBar.setText("0%");
            }
            // A fresh listener on every bind carries the current position, so a recycled row never
            // opens the picture of the position it showed before.
            viewHolderSendPicture.tvChatPicture.setOnClickListener(new OpenBigImageClickListener(this, position));
        }

        if (type == 3) {
            // The full-size remote URL is stored, while the row itself shows the thumbnail URL.
            imageUrls.add(messages.get(position).getRemoteUrl());
            ImageLoader.getInstance().displayImage(messages.get(position).getThumbnailFileUrl(), viewHolderReceviePicture.tvChatPicture, displayOptions, new ChatPictureLoadingListener(this, viewHolderReceviePicture));
            // The spinner and label are hidden on every bind, because the views may come from a
            // recycled received-picture row.
            viewHolderReceviePicture.progress.setVisibility(View.INVISIBLE);
            viewHolderReceviePicture.tvBar.setVisibility(View.INVISIBLE);
            viewHolderReceviePicture.tvChatPicture.setOnClickListener(new ChatImageLogClickListener(this, position));
        }


        return convertView;
    }

    /**
     * 发送文字
     *
     */
    static class ViewHolderSendText {
        @Bind(R.id.tv_chat_message)
        TextView tvChatMessage;
        @Bind(R.id.user_avatars)
        ImageView userAvatars;

        ViewHolderSendText(View view) {
            // ButterKnife.bind fills both fields from the inflated row through the generated
            // ViewBinder, throwing if either id is missing.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 接收文字
     *
     */
    static class ViewHolderRecevieText {
        @Bind(R.id.tv_chat_message)
        TextView tvChatMessage;

        ViewHolderRecevieText(View view) {
            // Fills the one message field through the generated binder.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 发送图片
     *
     */
    static class ViewHolderSendPicture {
        @Bind(R.id.tv_chat_picture)
        ImageView tvChatPicture;
        @Bind(R.id.progress)
        MaterialProgressWheel progress;
        @Bind(R.id.tv_bar)
        TextView tvBar;
        @Bind(R.id.ll_consult_picture)
        RelativeLayout llConsultPicture;
        @Bind(R.id.user_avatars)
        ImageView userAvatars;

        ViewHolderSendPicture(View view) {
            // Fills all five fields, avatar included, through the generated binder.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 接收图片
     *
     */
    static class ViewHolderReceviePicture {
        @Bind(R.id.tv_chat_picture)
        ImageView tvChatPicture;
        @Bind(R.id.progress)
        MaterialProgressWheel progress;
        @Bind(R.id.tv_bar)
        TextView tvBar;
        @Bind(R.id.ll_consult_picture)
        RelativeLayout llConsultPicture;

        ViewHolderReceviePicture(View view) {
            // Fills the four picture, progress, label and container fields through the generated
            // binder.
            ButterKnife.bind(this, view);
        }
    }
}
