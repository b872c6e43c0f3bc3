/*
 * Posts a notification that opens the given Intent when tapped. Each call creates its own
 * notification rather than updating an earlier one.
 */
package com.zenvonex.pavo.doctor.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.zenvonex.pavo.doctor.R;

/**
 * 推送消息
 */
public final class NotificationUtils {

	/** 显示自启动 */
	public static final int	TYPE_1		= 1;
	/** 显示手动启动 */
	public static final int	TYPE_2		= 2;

	public static void showNotification(Context context, String title,
	        String subTitle, Intent intent) {

		// 扩展数据
		if (intent != null) {
			// Nothing is posted when intent is null.
			NotificationManager lNoticeManager = (NotificationManager) context
			        .getSystemService(Context.NOTIFICATION_SERVICE);
			// 消息的对象实现
			NotificationCompat.Builder lNotiBuilder = new NotificationCompat.Builder(
			        context).setAutoCancel(true).setContentTitle(title)
			        .setContentText(subTitle).setDefaults(Notification.DEFAULT_ALL)
			        .setSmallIcon(R.drawable.ic_launcher)
			        .setWhen(System.currentTimeMillis());
			// 设置Notification点击事件跳转界面
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// A random request code keeps this PendingIntent separate from the ones earlier calls
			// made, so FLAG_UPDATE_CURRENT does not overwrite their extras.
			PendingIntent lPendingIntent = PendingIntent.getActivity(
			        context, (int) (Math.random() * Integer.MAX_VALUE),
			        intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// The notification is also posted under a random id, so each call adds a new entry
			// instead of replacing the previous one.
			lNotiBuilder.setContentIntent(lPendingIntent);
			// 通知
			lNoticeManager.notify((int) (Math.random() * Integer.MAX_VALUE),
			        lNotiBuilder.build());
		}
	}
}
