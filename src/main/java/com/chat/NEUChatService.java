package com.chat;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chat.cloud.HttpFileManager;
import com.chat.util.Constant;
import com.chat.util.NetUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 接收消息的后台服务：登录时绑定（extra "name"/"pwd"），在后台线程上每隔 POLL_INTERVAL 向
 * GET URL_MESSAGE_RECEIVE/<用户id> 取新消息，存入会话并发出广播。
 * 取到回复即为已连接，取不到（I/O 错误）或令牌失效即为断开。
 * 送达回执：选项要求时，收到单聊消息后经 filePush 回一条 funType "3"（textContent 为该消息 id）给发送者；
 * 发送者收到后把那条消息标为已送达并发送达广播（extra "msgid"/"from"）。
 */
public class NEUChatService extends Service {
	/** 轮询间隔（毫秒） */
	static final long POLL_INTERVAL = 1000;

	private final IBinder binder = new ServiceBinder();
	private volatile Thread poller;
	private volatile boolean connected = false;
	/** 上次广播的连接状态，null 表示尚未广播 */
	private Boolean reportedState;
	private String name;
	private String pwd;

	public class ServiceBinder extends Binder {
		/** 每次绑定后都会调用：确保在为当前登录的用户接收 */
		public NEUChatService getService() {
			start(null);
			return NEUChatService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		start(intent);
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return true;
	}

	@Override
	public void onRebind(Intent intent) {
		start(intent);
	}

	/** 开机启动（extra "reason"="boot"）时沿用已登录的用户 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		start(intent);
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		disconnect();
		super.onDestroy();
	}

	public boolean isConnected() {
		return connected;
	}

	/** 停止接收 */
	public synchronized void disconnect() {
		Thread thread = poller;
		poller = null;
		connected = false;
		if (thread != null) {
			thread.interrupt();
		}
	}

	private synchronized void start(Intent intent) {
		String user = intent == null ? null : intent.getStringExtra("name");
		if (user != null) {
			pwd = intent.getStringExtra("pwd");
		} else if (NEUSessionManager.getInstance().currentUser != null) {
			user = NEUSessionManager.getInstance().currentUser.username;
		}
		if (user == null || (poller != null && user.equals(name))) {
			return;
		}
		disconnect();
		name = user;
		reportedState = null;
		poller = new Thread("NEUChatService") {
			@Override
			public void run() {
				poll(this);
			}
		};
		poller.start();
	}

	private void poll(Thread self) {
		while (poller == self) {
			try {
				JSONObject reply = JSON.parseObject(get(Constant.URL_MESSAGE_RECEIVE + "/" + name));
				if ("tokenInvalid".equals(reply.getString("status"))) {
					report(self, false, -1023);
				} else {
					report(self, true, 0);
					JSONArray list = reply.getJSONArray("message");
					for (int i = 0; list != null && i < list.size() && poller == self; i++) { // 断开后不再分发
						try {
							receive(list.getJSONObject(i));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				report(self, false, NetUtils.hasNetwork(this) ? 11136 : -1014);
			}
			try {
				Thread.sleep(POLL_INTERVAL);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** 仅当 self 仍是当前轮询线程时更新连接状态 */
	private synchronized void report(Thread self, boolean ok, int code) {
		if (poller == self) {
			setConnected(ok, code);
		}
	}

	/** 连接状态变化时发 CreateConn（extra "name"/"pwd"）或 lostconn（extra "code"）广播 */
	private void setConnected(boolean ok, int code) {
		connected = ok;
		if (reportedState != null && reportedState == ok) {
			return;
		}
		reportedState = ok;
		NEUChatManager manager = NEUChatManager.getInstance();
		Intent intent = new Intent(ok ? manager.getCreateConnBroadcastAction() : manager.getLostConnBroadcastAction());
		if (ok) {
			intent.putExtra("name", name);
			intent.putExtra("pwd", pwd);
		} else {
			intent.putExtra("code", code);
		}
		NEUNotifier.sendOrderedBroadcast(this, intent);
	}

	/** 带令牌 Cookie 的 GET，返回正文；非 200 时抛出异常 */
	private static String get(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(30000);
		conn.setRequestProperty("Cookie", "token=" + NEUChatConfig.getInstance().getAccessToken());
		if (NEUChatConfig.getInstance().getGJH() != null) {
			conn.setRequestProperty("Accept-Language", NEUChatConfig.getInstance().getGJH());
		}
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception("HTTP " + conn.getResponseCode());
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			body.write(buffer, 0, n);
		}
		in.close();
		return body.toString("UTF-8");
	}

	/** 把服务器的一条消息变成 NEUMessage 并分发 */
	private void receive(JSONObject o) {
		String contentType = o.getString("contentType");
		String text = o.getString("textContent");
		if ("3".equals(o.getString("funType"))) {
			delivered(o.getString("sourceId"), text);
			return;
		}
		NEUMessage msg;
		if ("2".equals(o.getString("funType"))) {
			msg = NEUMessage.createReceiveMessage(NEUMessage.Type.CMD);
			msg.addBody(new CmdMessageBody(contentType, cmdParams(o)));
		} else if ("1".equals(contentType)) {
			msg = NEUMessage.createReceiveMessage(NEUMessage.Type.TXT);
			msg.addBody(new TextMessageBody(text));
		} else if ("2".equals(contentType)) {
			msg = NEUMessage.createReceiveMessage(NEUMessage.Type.VOICE);
			VoiceMessageBody body = new VoiceMessageBody();
			setFile(body, o);
			body.length = o.getIntValue("playTime");
			msg.addBody(body);
		} else if ("3".equals(contentType)) {
			msg = NEUMessage.createReceiveMessage(NEUMessage.Type.IMAGE);
			ImageMessageBody body = new ImageMessageBody();
			setFile(body, o);
			body.thumbnailUrl = body.remoteUrl;
			body.localUrl = PathUtil.getInstance().getImagePath() + "/" + body.fileName;
			msg.addBody(body);
		} else if ("41".equals(contentType)) {
			msg = NEUMessage.createReceiveMessage(NEUMessage.Type.LOCATION);
			double[] latLng = latLng(text);
			msg.addBody(new LocationMessageBody(o.getString("locationName"), latLng[0], latLng[1]));
		} else if ("42".equals(contentType) || "43".equals(contentType) || "44".equals(contentType)) {
			msg = NEUMessage.createReceiveMessage(NEUMessage.Type.RTLOCATION);
			double[] latLng = latLng(text);
			RtLocationMessageBody body = new RtLocationMessageBody("", o.getString("locationName"), latLng[0], latLng[1]);
			body.setType(contentType);
			msg.addBody(body);
		} else {
			return;
		}
		msg.msgId = o.getString("msgId");
		msg.setFrom(o.getString("sourceId"));
		msg.setTo(o.getString("targetId"));
		msg.setChatType("2".equals(o.getString("targetType")) ? NEUMessage.ChatType.GroupChat : NEUMessage.ChatType.Chat);
		if (o.getLongValue("sendingTime") > 0) {
			msg.msgTime = o.getLongValue("sendingTime");
		}
		msg.status = NEUMessage.Status.SUCCESS;
		msg.setAttribute("usernick", TextUtils.isEmpty(o.getString("usernick")) ? "" : o.getString("usernick"));
		msg.setAttribute("useravatar", TextUtils.isEmpty(o.getString("useravatar")) ? "" : o.getString("useravatar"));
		if (o.getString("gruopname") != null) {
			msg.setAttribute("gruopname", o.getString("gruopname"));
		}

		NEUChatManager manager = NEUChatManager.getInstance();
		if (msg.type == NEUMessage.Type.CMD) {
			manager.sendCmdMsgBroadcast(msg);
		} else if (msg.type == NEUMessage.Type.RTLOCATION) {
			manager.sendRtMsgBroadcast(msg);
		} else {
			// 登录时会话在另一线程上从数据库加载，先等它加载完，免得加载时丢掉刚收到的消息
			manager.loadAllConversations();
			// 图片（缩略图）和语音收到时就下载
			if (msg.body instanceof FileMessageBody) {
				manager.asyncFetchMessage(msg);
			}
			NEUConversationManager.getInstance().saveMessage(msg, true);
			Intent intent = new Intent(manager.getNewMessageBroadcastAction());
			intent.putExtra("msgid", msg.getMsgId());
			intent.putExtra("from", msg.getFrom());
			intent.putExtra("type", msg.getType());
			NEUNotifier.sendOrderedBroadcast(this, intent);
			manager.notifyMessage(msg);
			if (msg.getChatType() == NEUMessage.ChatType.Chat && manager.getChatOptions().getRequireDeliveryAck()) {
				Map<String, String> ack = new HashMap<String, String>();
				ack.put("funType", "3");
				ack.put("targetId", msg.getFrom());
				ack.put("targetType", "1");
				ack.put("textContent", msg.getMsgId());
				new HttpFileManager(this).uploadFile(Constant.URL_MESSAGE_FILEPUSH, ack);
			}
		}
	}

	/** 送达回执：发给 from 的消息 msgId 标为已送达（存库），发送达广播 */
	private void delivered(String from, String msgId) {
		NEUChatManager manager = NEUChatManager.getInstance();
		manager.loadAllConversations();
		NEUMessage msg = manager.getConversation(from).getMessage(msgId);
		if (msg != null) {
			msg.isDelivered = true;
			NEUChatDB.getInstance().updMessage(msg);
		}
		Intent intent = new Intent(manager.getDeliveryAckMessageBroadcastAction());
		intent.putExtra("msgid", msgId);
		intent.putExtra("from", from);
		NEUNotifier.sendOrderedBroadcast(this, intent);
	}

	private static void setFile(FileMessageBody body, JSONObject o) {
		body.remoteUrl = o.getString("fileUrl");
		body.secret = o.getString("secret");
		if (!TextUtils.isEmpty(body.remoteUrl)) {
			body.fileName = body.remoteUrl.substring(body.remoteUrl.lastIndexOf('/') + 1);
		}
	}

	/** "lat,lng" */
	private static double[] latLng(String text) {
		String[] parts = text.split(",");
		return new double[] { Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()) };
	}

	/**
	 * 命令的参数 {"content": {...}}：textContent 是 JSON 时取自它（服务推送），
	 * 否则由 ptype/contentType/u/c 字段组成 pt/t/u/c（用户发的命令）
	 */
	private static Map<String, Object> cmdParams(JSONObject o) {
		Map<String, Object> params = new HashMap<String, Object>();
		String text = o.getString("textContent");
		if (!TextUtils.isEmpty(text) && text.trim().startsWith("{")) {
			JSONObject json = JSON.parseObject(text);
			if (json.get("content") instanceof Map) {
				params.putAll(json);
			} else {
				params.put("content", json);
			}
		} else {
			Map<String, String> content = new HashMap<String, String>();
			String[][] keys = { { "pt", "ptype" }, { "t", "contentType" }, { "u", "u" }, { "c", "c" } };
			for (String[] key : keys) {
				if (o.getString(key[1]) != null) {
					content.put(key[0], o.getString(key[1]));
				}
			}
			params.put("content", content);
		}
		return params;
	}
}
