package com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.uitl;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.ui.MainActivity;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.yuntongxun.ecsdk.ECMessage;

/**
 * The status-bar notice of a new chat message. There is one at a time: a new message replaces the
 * last one, and cancel() removes it. Tapping it opens the main screen.
 */
public class ChatNotifier {

    private static final int NOTIFICATION_ID = 0x1001;

    private static ChatNotifier instance;

    private Context context;

    public static synchronized ChatNotifier getInstance() {
        if (instance == null) {
            instance = new ChatNotifier();
        }
        return instance;
    }

    private ChatNotifier() {
    }

    /**
     * @param content text of the message
     * @param from    sender's chat account
     * @param session session the message belongs to
     * @param type    ordinal of the message's ECMessage.Type
     */
    @SuppressWarnings("deprecation")
    public void showNotification(Context context, String content, String from, String session, int type) {
        this.context = context.getApplicationContext();
        String text = type == ECMessage.Type.TXT.ordinal() && !StringUtils.isEmpty(content) ? content : "您有一条新消息";
        Intent intent = new Intent(this.context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(this.context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(this.context.getString(R.string.app_name))
                .setContentText(text)
                .setTicker(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .build();
        manager().notify(NOTIFICATION_ID, notification);
    }

    public void cancel() {
        if (context != null) {
            manager().cancel(NOTIFICATION_ID);
        }
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
