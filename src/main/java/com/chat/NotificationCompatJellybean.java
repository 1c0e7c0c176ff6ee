/*
 * Builds a notification through Notification.Builder, starting from a partly filled legacy
 * Notification plus extra arguments. The constructor copies time, icon, content view, sound,
 * vibration, lights, delete intent and flag bits from that object, and takes the rest from its
 * parameters. Callers construct it, call any add methods, then call build. Each style method
 * creates a style bound to the shared builder, so a later style call replaces an earlier one.
 */
package com.chat;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import java.util.ArrayList;

@SuppressLint("NewApi")
class NotificationCompatJellybean {

	/**
	 * Shared by every method; the style methods and addAction change it, and build reads it.
	 */
	private Notification.Builder builder;

	public NotificationCompatJellybean(Context context,
		Notification notificationPartial,
		CharSequence contentTitle,
		CharSequence contentText,
		CharSequence contentInfo,
		RemoteViews tickerView,
		int number,
		PendingIntent contentIntent,
		PendingIntent fullScreenIntent,
		Bitmap largeIcon,
		int progressMax,
		int progress,
		boolean progressIndeterminate,
		boolean useChronometer,
		int priority,
		CharSequence subText) {

		builder = new Notification.Builder(context)
			.setWhen(notificationPartial.when)
			.setSmallIcon(notificationPartial.icon, notificationPartial.iconLevel)
			.setContent(notificationPartial.contentView)
			.setTicker(notificationPartial.tickerText, tickerView)
			.setSound(notificationPartial.sound, notificationPartial.audioStreamType)
			.setVibrate(notificationPartial.vibrate)
			.setLights(notificationPartial.ledARGB, notificationPartial.ledOnMS,
				notificationPartial.ledOffMS)
			.setOngoing((notificationPartial.flags & Notification.FLAG_ONGOING_EVENT) != 0)
			.setOnlyAlertOnce((notificationPartial.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
			.setAutoCancel((notificationPartial.flags & Notification.FLAG_AUTO_CANCEL) != 0)
			.setDefaults(notificationPartial.defaults)
			.setContentTitle(contentTitle)
			.setContentText(contentText)
			.setSubText(subText)
			.setContentInfo(contentInfo)
			.setContentIntent(contentIntent)
			.setDeleteIntent(notificationPartial.deleteIntent)
			.setFullScreenIntent(fullScreenIntent,
				(notificationPartial.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
			.setLargeIcon(largeIcon)
			.setNumber(number)
			.setUsesChronometer(useChronometer)
			.setPriority(priority)
			.setProgress(progressMax, progress, progressIndeterminate);
	}

	public void addAction (int iconResId, CharSequence title, PendingIntent intent) {
		builder.addAction(iconResId, title, intent);
	}

	public void addBigPictureStyle (
		CharSequence bigContentTitle,
		boolean useSummary,
		CharSequence summaryText,
		Bitmap bigPicture,
		Bitmap bigLargeIconBitmap,
		boolean largeIconBitmapIsSet) {
		Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle(builder)
			.setBigContentTitle(bigContentTitle)
			.bigPicture(bigPicture);
		// The expanded-view large icon is replaced only when the flag is true, so passing null
		// with the flag true differs from leaving the flag false.
		if (largeIconBitmapIsSet) {
			bigPictureStyle.bigLargeIcon(bigLargeIconBitmap);
		}
		// summaryText is ignored unless useSummary is true.
		if (useSummary) {
			bigPictureStyle.setSummaryText(summaryText);
		}
	}

	public void addBigTextStyle (
		CharSequence bigContentTitle,
		boolean useSummary,
		CharSequence summaryText,
		CharSequence bigText) {
		Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle(builder)
			.setBigContentTitle(bigContentTitle)
			.bigText(bigText);
		if (useSummary) {
			bigTextStyle.setSummaryText(summaryText);
		}
	}

	public void addInboxStyle (
		CharSequence bigContentTitle, boolean useSummary, CharSequence summaryText,
		ArrayList<CharSequence> texts) {
		Notification.InboxStyle inboxStyle = new Notification.InboxStyle(builder)
			.setBigContentTitle(bigContentTitle);
		if (useSummary) {
			inboxStyle.setSummaryText(summaryText);
		}
		// Lines are added in list order; an empty list adds none, and texts itself must not be
		// null or the loop throws.
		for (CharSequence text : texts) {
			inboxStyle.addLine(text);
		}
	}

	public Notification build () {
		// Any style or action added after this call is not in the returned Notification.
		return builder.build();
	}

}
