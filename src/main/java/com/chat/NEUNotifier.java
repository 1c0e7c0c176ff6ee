package com.chat;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.NotificationCompat;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 新消息通知栏提示，以及命令消息、实时位置消息的有序广播
 */
public class NEUNotifier {
	private static final String CHANNEL_ID = "chat_message";
	private static final int NOTIFY_ID = 341;
	private static NEUNotifier instance;
	private final Context context;
	/** 上次清零后提示过的消息数与会话 */
	private int notificationCount = 0;
	private final Set<String> notifiedChats = new HashSet<String>();

	private NEUNotifier(Context context) {
		this.context = context;
	}

	public static synchronized NEUNotifier getInstance(Context context) {
		if (instance == null) {
			instance = new NEUNotifier(context.getApplicationContext());
		}
		return instance;
	}

	/** 应用不在前台且设置了新消息提醒时，在通知栏提示；文字、图标和点击跳转由 NEUChatOptions 中的监听器决定 */
	public synchronized void notifyChatMsg(NEUMessage msg) {
		NEUChatOptions options = NEUChatManager.getInstance().getChatOptions();
		if (!options.getNotifyBySoundAndVibrate() || isAppForeground()) {
			return;
		}
		notificationCount++;
		notifiedChats.add(msg.getChatType() == NEUMessage.ChatType.Chat ? msg.getFrom() : msg.getTo());
		String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		String title = appName;
		String ticker = title;
		String text = title;
		int icon = context.getApplicationInfo().icon;
		OnMessageNotifyListener listener = options.notifyListener;
		if (listener != null) {
			title = orDefault(listener.onSetNotificationTitle(msg), title);
			ticker = orDefault(listener.onNewMessageNotify(msg), ticker);
			text = orDefault(listener.onLatestMessageNotify(msg, notifiedChats.size(), notificationCount), text);
			int listenerIcon = listener.onSetSmallIcon(msg);
			if (listenerIcon != 0) {
				icon = listenerIcon;
			}
		}
		Intent intent = options.notificationClickListener != null ? options.notificationClickListener.onNotificationClick(msg)
				: context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
				.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
				.setContentTitle(title).setContentText(text).setTicker(ticker)
				.setWhen(msg.getMsgTime()).setNumber(notificationCount).setAutoCancel(true)
				.setDefaults((options.getNoticedBySound() ? Notification.DEFAULT_SOUND : 0)
						| (options.getNoticedByVibrate() ? Notification.DEFAULT_VIBRATE : 0));
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
		}
		manager.notify(NOTIFY_ID, builder.build());
	}

	private static String orDefault(String value, String defaultValue) {
		return value == null ? defaultValue : value;
	}

	private boolean isAppForeground() {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.pid == Process.myPid()) {
					return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}

	/** 清除通知栏提示并把计数归零 */
	public synchronized void resetNotificationCount() {
		notificationCount = 0;
		notifiedChats.clear();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFY_ID);
	}

	/** 命令消息：有序广播，附 "msgid" 与 Parcelable "message" */
	public void sendCmdMsgBroadcast(NEUMessage msg) {
		sendMessageBroadcast(NEUChatManager.getInstance().getCmdMessageBroadcastAction(), msg);
	}

	/** 实时位置消息：有序广播，附 "msgid" 与 Parcelable "message" */
	public void sendRtMsgBroadcast(NEUMessage msg) {
		sendMessageBroadcast(NEUChatManager.getInstance().getRtMessageBroadcastAction(), msg);
	}

	private void sendMessageBroadcast(String action, NEUMessage msg) {
		Intent intent = new Intent(action);
		intent.putExtra("msgid", msg.getMsgId());
		intent.putExtra("message", msg);
		sendOrderedBroadcast(context, intent);
	}

	private static final Object SENDING = new Object();

	/**
	 * 只发给本应用的有序广播（接收者会 abortBroadcast）。在后台线程上发送时，等主线程空闲（最多 5 秒）
	 * 再返回：有序广播逐个接收者投递，空闲时才送达完，下一条才发出。多个发送线程依次等待。
	 */
	static void sendOrderedBroadcast(Context context, Intent intent) {
		intent.setPackage(context.getPackageName());
		if (Looper.myLooper() == Looper.getMainLooper()) {
			context.sendOrderedBroadcast(intent, null);
			return;
		}
		synchronized (SENDING) {
			context.sendOrderedBroadcast(intent, null);
			final CountDownLatch idle = new CountDownLatch(1);
			final Handler main = new Handler(Looper.getMainLooper());
			main.post(new Runnable() {
				@Override
				public void run() {
					if (idle.getCount() > 0 && !Looper.myQueue().isIdle()) {
						main.post(this);
					} else {
						idle.countDown();
					}
				}
			});
			try {
				idle.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			idle.countDown(); // 超时后不再等
		}
	}
}
