/*
 * Watches the device's SMS content provider. On each change it reads the newest message body and
 * checks it against the register_sms_tag pattern from resources. It then strips every non-digit,
 * and when exactly six digits remain it posts them to the given Handler as MSG_VERIFY_CODE, under
 * the key "verifyCode". The same Handler is passed to the ContentObserver superclass, so onChange
 * runs on that handler's thread. The class does not register itself; it acts only after being
 * registered with a ContentResolver.
 */
package com.zenvonex.pavo.doctor.sms;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.utils.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证码监听ContentObserver
 *
 */
public class SmsCodeObserver extends ContentObserver {

    private Context context;
    private Handler handler;
    /**
     * The count of digits left after all non-digits are removed from the whole body, not the
     * length of one number in it.
     */
    private final int codeLength = 6; // 验证码长度

    /**
     * The value of what on the posted Message, by which the Handler tells a verification code
     * apart from its other messages.
     */
    public static final int MSG_VERIFY_CODE = 2015; // 验证码Message

    /**
     * Refilled on every onChange and closed once the body is read.
     */
    private Cursor cursor = null; // 短信检索

    /**
     * 短信ContentObserver构造函数
     *
     * @param context
     * @param handler
     */
    public SmsCodeObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public boolean deliverSelfNotifications() {
        // Returning true also delivers changes that are notified through this observer itself.
        return true;
    }

    /**
     * 检索短信内容（取最后一条）
     * 如果是验证码，那么发送消息
     */
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        LogUtils.debug("the sms table has changed");

        Uri uri = Uri.parse("content://sms/");
        // Sorted by "date desc" so the newest message comes first; the null projection fetches
        // every column.
        cursor = context.getContentResolver().query(uri, null, null, null, "date desc");

        if (cursor != null) {
            LogUtils.debug("the number of send is" + cursor.getCount());
            StringBuffer sb = new StringBuffer();
            // Stops at the first row whose body makes the buffer non-empty, so only the newest
            // non-empty body is checked.
            while (cursor.moveToNext()) {
                sb.append(cursor.getString(cursor.getColumnIndex("body")));
                if (!TextUtils.isEmpty(sb.toString())) {
                    break;
                }
            }
            cursor.close();

            /****************************解析验证码*******************************/
            String regEx = "[^0-9]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(sb.toString());
            if (isVerifySms(sb.toString())) { // 如果是验证码短信
                // Example: "code 123456" leaves "123456", six digits, and is sent; "123456, valid
                // 5 min" leaves "1234565", seven digits, and is only logged.
                if (m.replaceAll("").trim().length() == codeLength) { // 验证码长度合适
                    Message msg = new Message();
                    msg.what = MSG_VERIFY_CODE;

                    Bundle bundle = new Bundle();
                    bundle.putString("verifyCode", m.replaceAll("").trim());
                    msg.setData(bundle);

                    handler.sendMessage(msg);
                } else {
                    LogUtils.debug("--------------------SMSContentObserver------------------>" + m.replaceAll("").length());
                }
            }
        }
    }

    /**
     * 是否是验证码短信
     *
     * @param lastMessage
     * @return
     */
    public boolean isVerifySms(String lastMessage) {
        lastMessage = lastMessage.trim();
        // The pattern is compiled from the string resource on each call, and find() lets the tag
        // match anywhere in the body. lastMessage must be non-null.
        Pattern pattern = Pattern.compile(context.getResources().getString(R.string.register_sms_tag));
        Matcher matcher = pattern.matcher(lastMessage);
        return matcher.find();
    }

}
