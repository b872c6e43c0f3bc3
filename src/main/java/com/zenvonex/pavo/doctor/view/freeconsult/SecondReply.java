/*
 * A compound view for one second-reply entry. It inflates its layout into itself and keeps
 * references to a clickable container and two text views. It then offers setters for the name, the
 * content text and the container's click listener.
 */
package com.zenvonex.pavo.doctor.view.freeconsult;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;

/**
 * 二次回复视图[组合]
 */
public class SecondReply extends LinearLayout {
    /**
     * 二次回复整体
     */
    private LinearLayout replyContainer;
    /**
     * 姓名
     */
    private TextView nameView;
    /**
     * 内容
     */
    private TextView contentView;

    public SecondReply(Context context) {
        super(context);
        initViews(context);
    }

    public SecondReply(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SecondReply(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // attachToRoot true makes the inflated views children of this view, and root is this view
        // itself, so the lookups search this view.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_second_reply, this, true);
        replyContainer = (LinearLayout) root.findViewById(R.id.consult_reply_second_reply);
        nameView = (TextView) root.findViewById(R.id.consult_reply_name);
        contentView = (TextView) root.findViewById(R.id.consult_reply_content);
    }

    /**
     * 设置二次回复按钮的监听
     *
     * @param listener listener
     */
    public void setReplyClickListener(View.OnClickListener listener) {
        // The listener is set on the inner container from the layout, not on this view. Taps on
        // parts of this view outside that container do not reach it.
        replyContainer.setOnClickListener(listener);
    }

    /**
     * 设置名字
     *
     * @param name 名字
     */
    public void setName(CharSequence name) {
        // This accepts any CharSequence, so styled or spanned text can be shown, while setContent
        // accepts only a String.
        nameView.setText(name);
    }

    /**
     * 设置内容
     *
     * @param content 内容
     */
    public void setContent(String content) {
        contentView.setText(content);
    }
}
