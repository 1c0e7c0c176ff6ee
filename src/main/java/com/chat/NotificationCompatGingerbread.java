/*
 * Fills a caller-built Notification in place with title, text and click intent using the
 * deprecated setLatestEventInfo, then sets its full-screen intent and returns that same object.
 */
package com.chat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

@SuppressWarnings("deprecation")
class NotificationCompatGingerbread {

	public static Notification add (Notification notificationPartial,
		Context context,
		CharSequence contentTitle,
		CharSequence contentText,
		PendingIntent contentIntent,
		PendingIntent fullScreenIntent) {
       
		notificationPartial.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
		notificationPartial.fullScreenIntent = fullScreenIntent;
		return notificationPartial;
	}
}
