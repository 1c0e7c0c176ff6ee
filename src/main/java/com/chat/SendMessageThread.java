/*
 * Sends one NEUMessage as a Runnable, picking a sender by message type. Each sender builds a
 * header map for an HTTP push to Constant.URL_MESSAGE_FILEPUSH. Text, command, location and
 * live-location messages send headers only and read the returned string. Image and voice messages
 * upload the file, then copy the returned uuid-based URL and secret into the body. Every path sets
 * the message status, writes it to SqliteDB through updateMsgState and reports to the callback.
 * Static state is shared by all instances: a pending queue drained into a three-thread pool, and
 * two lock tables whose waiters are woken by message id or all at once.
 */
package com.chat;

import android.content.ContentValues;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.chat.analytics.NEUMessageCollector;
import com.chat.analytics.NEUTimeTag;
import com.chat.cloud.CloudOperationCallback;
import com.chat.cloud.HttpFileManager;
import com.chat.core.SqliteDB;
import com.chat.util.Constant;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * 发送相关操作 
 */
class SendMessageThread implements Runnable {

	/**
	 * Message sent by run; its status moves from INPROGRESS to SUCCESS or FAIL.
	 */
	private NEUMessage msg;
		private FileMessageBody msgbody;
/*** 发送前是否已连接 */
	private boolean connectedBeforeSend = true;
	/**
	 * run passes this same object as the back argument, so callback and back refer to one listener
	 * when a send starts from run.
	 */
	NEUCallBack callback;

/*** 重试次数 */
	private int numberOfRetried = 3;

	private String token = null;
		private String groupId;
	private Object mutex = new Object();
	private Object sendMutex = new Object();
	private static long lastForceReconnectTime = 0;
	private static final String PERF = "perf";
	private static final String TAG = "sender";
	private static final int WAIT_SEND_TIME_OUT = 60;
	private static final int WAIT_TIME_OUT = 40;

	/**
	 * Sends held here stay idle until flushPendingQueue submits them to the pool or onDestroy
	 * marks them FAIL.
	 */
	private static ConcurrentLinkedQueue<SendMessageThread> pendingMsgQueue = new ConcurrentLinkedQueue<SendMessageThread>();
	/**
	 * Fixed three-thread pool; after onDestroy calls shutdownNow it rejects new tasks, so onInit
	 * must replace it before anything is submitted again.
	 */
	private static ExecutorService sendThreadPool = Executors
			.newFixedThreadPool(3);
	/**
	 * Message id to lock object; each entry is one-shot because notifySendLock removes it as it
	 * wakes the waiter.
	 */
	static Hashtable<String, Object> sendLocks;
	/**
	 * Locks that notifySendMsgLocks wakes together and then clears.
	 */
	static Hashtable<String, Object> sendMsgLocks;
			public SendMessageThread(NEUMessage aMsg, NEUCallBack callback) {
		msg = aMsg;
		this.callback = callback;

	}
			/**
			 * Also stores the given id as groupId; otherwise the same as the two-argument
			 * constructor.
			 */
			SendMessageThread(String aCmdId, NEUMessage aMsg, NEUCallBack callback) {
		groupId = aCmdId;
		msg = aMsg;
		this.callback = callback;
	}

	/**
	 * Synchronized on the class, like the other static lock methods, so the lazy creation of the
	 * table runs once. A second lock under the same uuid replaces the first, and notifySendLock
	 * then wakes only the newer one.
	 */
	static synchronized void addSendLock(String uuid, Object lock) {
		if (sendLocks == null)
			sendLocks = new Hashtable<String, Object>();
		sendLocks.put(uuid, lock);
	}

	/***
	 * 缓存中的操作继续执行
	 */
	static synchronized void flushPendingQueue() {
		Log.d(TAG, "start flush Pending Queue");
		// Polls until the queue is empty, so entries added while the drain runs are submitted as
		// well.
		SendMessageThread t = pendingMsgQueue.poll();
		while (t != null) {
			sendThreadPool.submit(t);
			t = pendingMsgQueue.poll();
		}
	}

	/***
	 * 缩略图路径
	 * 
	 * @param path
	 * @return
	 */
	private String getThumbnailImagePath(String path) {
		// Inserts "th" before the file name, e.g. "/sdcard/pic/a.jpg" gives "/sdcard/pic/tha.jpg";
		// with no "/", lastIndexOf is -1 and "a.jpg" gives "tha.jpg".
		String thumbnailPath = path.substring(0, path.lastIndexOf("/") + 1);
		thumbnailPath += "th"
				+ path.substring(path.lastIndexOf("/") + 1, path.length());
		return thumbnailPath;
	}

	/***
	 * wakes the thread waiting on the lock registered for the given id
	 * 
	 * @param messageId
	 */
	static synchronized void notifySendLock(String messageId) {
		if (sendLocks != null) {
			// Removing before notifying means a lock is woken at most once; an unknown id does
			// nothing.
			Object lock = sendLocks.remove(messageId);
			if (lock != null) {
				// notify must be called while holding the lock's own monitor, or it throws
				// IllegalMonitorStateException; it wakes a single waiter.
				synchronized (lock) {
					lock.notify();
				}
			}
		}
	}

	static synchronized void notifySendMsgLocks() {
		if (sendMsgLocks == null || sendMsgLocks.size() == 0)
			return;
		// Wakes one waiter per registered lock, then empties the table so the same locks are not
		// notified again.
		for (Object lock : sendMsgLocks.values()) {
			synchronized (lock) {
				lock.notify();
			}
		}
		sendMsgLocks.clear();
	}

	static void onDestroy() {
		try {
			// shutdownNow interrupts running sends; only messages still in pendingMsgQueue are
			// marked FAIL below.
			sendThreadPool.shutdownNow();
			SendMessageThread t = pendingMsgQueue.poll();
			while (t != null) {
				if (t.msg != null) {
					t.msg.status = NEUMessage.Status.FAIL;
					// Command messages get the FAIL status in memory but are not written to the
					// database.
					if (t.msg.getType() != NEUMessage.Type.CMD)
						t.updateMsgState(t.msg);
				}
				t = pendingMsgQueue.poll();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void onInit() {
		sendThreadPool = Executors.newFixedThreadPool(3);
	}

	private void sendImgMessage(final NEUMessage message, final NEUCallBack back) {
		ImageMessageBody body = (ImageMessageBody) message.body;
		File file = null;
		String filePath = body.localUrl;
		// If the original file is gone, the send falls back to its thumbnail path; a null localUrl
		// leaves file null and fails below.
		if (filePath != null) {
			file = new File(filePath);
			if (!file.exists()) {
				filePath = getThumbnailImagePath(filePath);
				file = new File(filePath);
			}
		}
		// Missing file reports code -3 through back and stops before any upload.
		if (file == null || !file.exists()) {
			message.status = NEUMessage.Status.FAIL;
			updateMsgState(message);
			if (back != null) {
				back.onError(-3, "file doesn't exist");
			}
			return;
		}

		// Unless the original is requested, the scaled copy is uploaded; if getScaledImage returns
		// the same path, the original file stays in use.
		if (!body.isSendOriginalImage()) {
			String originPath = filePath;
			filePath = ImageUtils.getScaledImage(NEUChat.getInstance()
					.getAppContext(), filePath);
			if (!filePath.equals(originPath)) {
				File f = new File(filePath);
				long sourceSize = new File(originPath).length();
				long targetSize = f.length();
				file = f;
			}
		}
		final long imgsizeKb = file.length() / 1024;
		final long currentTimeMillis = System.currentTimeMillis();

		// Width and height are read from the file actually uploaded, so a scaled image reports its
		// scaled size.
		BitmapFactory.Options opt = ImageUtils.getBitmapOptions(filePath);
		int width = opt.outWidth, height = opt.outHeight;
		body.width = width;
		body.height = height;

		HttpFileManager ofm = new HttpFileManager(NEUChat.getInstance()
				.getAppContext());
		final String url = Constant.URL_MESSAGE_FILEPUSH;
		NEUChatManager.getInstance().getChatOptions();
		HashMap<String, String> headers = new HashMap<String, String>();

		headers.put("restrict-access", "true");
		headers.put("msgId", message.getMsgId());
		headers.put("sourceId", message.getFrom());
		headers.put("targetId", message.getTo());
		// contentType "3" marks an image; voice uses "2", text "1" and location "41".
		headers.put("contentType", "3");
		headers.put("resourceFrom", "1");
		// targetType is "1" for one-to-one Chat and "2" for any other chat type; the other senders
		// follow the same rule except commands, which always send "1".
		if (message.getChatType() == NEUMessage.ChatType.Chat){
			headers.put("targetType", "1");
		}else {
			headers.put("targetType", "2");
		}
		
		headers.put("resourceTo", "1");
		headers.put("funType", "1");
		ofm.uploadFile(filePath, url, headers, new CloudOperationCallback() {
			@Override
			public void onSuccess(String fileUrl) {
				String remoteUrl = "";
				String secret = "";
				String fileName = "";
				String thumbnailUrl = remoteUrl;
				try {
					// Only the first element of "entities" is read; a parse failure marks the
					// message FAIL.
					JSONObject res = new JSONObject(fileUrl);
					JSONArray jsons = res.getJSONArray("entities");
					JSONObject json = jsons.getJSONObject(0);
					fileName = json.getString("uuid");
					// Remote URL is URL_CHATFILES followed by the uuid from the first entity;
					// share-secret is optional and stays "" when absent.
					remoteUrl = Constant.URL_CHATFILES + fileName;
					if (json.has("share-secret")) {
						secret = json.getString("share-secret");
					}

				} catch (Exception e) {
					e.printStackTrace();
					message.status = NEUMessage.Status.FAIL;
					updateMsgState(message);
					if (callback != null)
						callback.onError(-2, e.toString());
					return;
				}

				try {
					NEUChatManager.getInstance().getChatOptions();
					String url1 = remoteUrl;
					String invoke = "";
					if (!TextUtils.isEmpty(invoke)) {
						url1 = "http://" + invoke
								+ remoteUrl.substring(remoteUrl.indexOf("/"));
					}

					String thumbnailUrl1 = thumbnailUrl;
					String remoteUrl1 = url1;
					// Thumbnail URL and thumbnail secret reuse the full image's URL and secret.
					thumbnailUrl1 = url1;
					body.remoteUrl = remoteUrl1;
					body.thumbnailUrl = thumbnailUrl1;
					body.secret = secret;
					body.thumbnailSecret = secret;
					// Reaching this point marks the message SUCCESS.
					message.status = NEUMessage.Status.SUCCESS;
					if (message.getType() != NEUMessage.Type.CMD)
						updateMsgState(message);

					if (callback != null)
						callback.onSuccess();

				} catch (Exception e) {
					e.printStackTrace();
					// For CMD messages the status is left unchanged but is still written to the
					// database.
					if (message.getType() != NEUMessage.Type.CMD)
						message.status = NEUMessage.Status.FAIL;
					updateMsgState(message);
					if (callback != null) {
						callback.onError(-2, e.toString());
					}
				}
			}

			@Override
			public void onProgress(int progress) {
				// Progress is stored on the message as well as passed on, with a null second
				// argument.
				message.progress = progress;
				if (progress == 100) {
					long endTime = System.currentTimeMillis() - currentTimeMillis;
				}
				if (back != null)
					back.onProgress(progress, null);
			}

			@Override
			public void onError(String errorMessage) {
				// Upload failures report code 500, unlike parse failures, which use -2.
				message.status = NEUMessage.Status.FAIL;
				updateMsgState(message);
				if (back != null)
					back.onError(500, errorMessage);
			}
		});
	}

	/**
	 * 发送位置信息
	 * 
	 * @param message
	 * @param back
	 */
	private void sendLocation(NEUMessage message, final NEUCallBack back) {
		try {
			LocationMessageBody msgBody = (LocationMessageBody) message.body;
			Map<String, String> headers = new HashMap<String, String>();
			// Coordinates go as one "latitude,longitude" string, e.g. 39.9 and 116.4 become
			// "39.9,116.4".
			headers.put("textContent", msgBody.getLatitude() + ","
					+ msgBody.getLongitude());
			headers.put("locationName", msgBody.getAddress());
			headers.put("msgId", message.getMsgId());
			headers.put("sourceId", message.getFrom());
			headers.put("targetId", message.getTo());
			headers.put("contentType", "41");
			headers.put("resourceFrom", "1");
			headers.put("resourceTo", "1");
			headers.put("funType", "1");
			if (message.getChatType() == NEUMessage.ChatType.Chat) {
				headers.put("targetType", "1");
			} else {
				headers.put("targetType", "2");
			}
			HttpFileManager hfm = new HttpFileManager(
					NEUChat.getInstance().getAppContext());
			// The return value of uploadFile is the whole outcome: any non-blank string counts as
			// SUCCESS; null, "" or whitespace counts as FAIL.
			String response = hfm.uploadFile(Constant.URL_MESSAGE_FILEPUSH,
					headers);

			if (response != null && !response.trim().equals("")) {
				message.status = NEUMessage.Status.SUCCESS;
			} else {
				message.status = NEUMessage.Status.FAIL;
			}
			if (message.getType() != NEUMessage.Type.CMD)
				updateMsgState(message);
			// Failure reports -2 with a fixed text; an exception below reports -2 with the
			// exception text.
			if (callback != null) {
				if (message.status == NEUMessage.Status.SUCCESS)
					callback.onSuccess();
				else
					callback.onError(-2, "no response from server");
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (message.getType() != NEUMessage.Type.CMD)
				message.status = NEUMessage.Status.FAIL;
			updateMsgState(message);
			if (callback != null)
				callback.onError(-2, e.toString());
		}
	}

	/**
	 * 文本通过此操作发送
	 * 
	 * @param message
	 * @param back
	 */
	private void sendMessageMqtt(NEUMessage message,
			final NEUCallBack back) {
		try {
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("sourceId", message.getFrom());
			headers.put("msgId", message.getMsgId());
			headers.put("resourceFrom", "1");
			headers.put("targetId", message.getTo());
			headers.put("resourceTo", "1");
			// Non-command bodies are cast to TextMessageBody; a wrong body type throws
			// ClassCastException, which the catch turns into FAIL and -2.
			if (message.getType() != NEUMessage.Type.CMD) {
				TextMessageBody msgBody = (TextMessageBody) message.body;
				headers.put("textContent", msgBody.getMessage());
				headers.put("contentType", "1");
				if (message.getChatType() == NEUMessage.ChatType.Chat) {
					headers.put("targetType", "1");
				} else {
					headers.put("targetType", "2");
				}
				headers.put("funType", "1");
			} else {
				CmdMessageBody body = (CmdMessageBody) message.body;
				Map<String, Object> params = body.getParams();
				if (params != null) {
					// Command parameters come from the "content" map: keys pt, t, u and c become
					// the headers ptype, contentType, u and c. A missing key simply omits its
					// header.
					if (params.containsKey("content")) {
						// Unchecked cast; a value that is not a Map, or a non-String entry read by
						// put, throws ClassCastException at use and lands in the catch.
						Map<String, String> map = (Map<String, String>) (params
								.get("content"));
						if (map.containsKey("pt"))
							headers.put("ptype", "" + map.get("pt"));
						if (map.containsKey("t"))
							headers.put("contentType", map.get("t"));
						if (map.containsKey("u"))
							headers.put("u", map.get("u"));
						if (map.containsKey("c"))
							headers.put("c", map.get("c"));
					}
				}
				// Commands go with funType "2" and an empty textContent; all other messages use
				// funType "1".
				headers.put("funType", "2");
				headers.put("targetType", "1");
				headers.put("textContent", "" );
			}
			HttpFileManager hfm = new HttpFileManager(
					NEUChat.getInstance().getAppContext());
			String response = hfm.uploadFile(Constant.URL_MESSAGE_FILEPUSH,
					headers);

			if (response != null && !response.trim().equals("")) {
				message.status = NEUMessage.Status.SUCCESS;

			} else {
				message.status = NEUMessage.Status.FAIL;
			}
			if (message.getType() != NEUMessage.Type.CMD)
				updateMsgState(message);
			if (callback != null) {
				if (message.status == NEUMessage.Status.SUCCESS)
					callback.onSuccess();
				else
					callback.onError(-2, "no response from server");
			}

		} catch (Exception e) {
			e.printStackTrace();
			// For CMD the status keeps its earlier value, INPROGRESS when reached from run, and
			// that value is still written.
			if (message.getType() != NEUMessage.Type.CMD)
				message.status = NEUMessage.Status.FAIL;
			updateMsgState(message);
			if (callback != null)
				callback.onError(-2, e.toString());
		}
	}

	/**
	 * 实时位置
	 * @param message
	 * @param back
	 */
	private void sendRtLocation(NEUMessage message,
			final NEUCallBack back) {
		try {
			RtLocationMessageBody msgBody = (RtLocationMessageBody) message.body;
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("textContent", msgBody.getLatitude() + ","
					+ msgBody.getLongitude());
			if (message.getChatType() == NEUMessage.ChatType.Chat)
				headers.put("targetType", "1");
			else
				headers.put("targetType", "2");

			headers.put("sourceId", message.getFrom());
			headers.put("msgId", message.getMsgId());
			headers.put("targetId", message.getTo());
			// contentType comes from the body's own type instead of a fixed code, so a
			// live-location update can carry several kinds.
			headers.put("contentType", msgBody.getType());
			headers.put("resourceFrom", "1");
			headers.put("resourceTo", "1");
			headers.put("funType", "1");
			HttpFileManager hfm = new HttpFileManager(
					NEUChat.getInstance().getAppContext());
			String response = hfm.uploadFile(Constant.URL_MESSAGE_FILEPUSH,
					headers);

			if (response != null && !response.trim().equals("")) {
				message.status = NEUMessage.Status.SUCCESS;
			} else {
				message.status = NEUMessage.Status.FAIL;
			}
			if (message.getType() != NEUMessage.Type.CMD)
				updateMsgState(message);
			if (callback != null) {
				if (message.status == NEUMessage.Status.SUCCESS)
					callback.onSuccess();
				else
					callback.onError(-2, "no response from server");
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (message.getType() != NEUMessage.Type.CMD)
				message.status = NEUMessage.Status.FAIL;
			updateMsgState(message);
			if (callback != null)
				callback.onError(-2, e.toString());
		}
	}

	/**
	 * 发送语音
	 * 
	 * @param message
	 * @param back
	 */
	private void sendVoiceMessage(final NEUMessage message,
			final NEUCallBack back) {
		VoiceMessageBody body = (VoiceMessageBody) message.body;
		File file = null;
		String filePath = body.localUrl;
		if (filePath != null)
			file = new File(filePath);

		// Unlike images, voice has no thumbnail fallback; a null or missing path fails with -3 at
		// once.
		if (file == null || !file.exists()) {
			message.status = NEUMessage.Status.FAIL;
			updateMsgState(message);
			if (back != null) {
				back.onError(-3, "file doesn't exist");
			}
		} else {
			NEUChatManager.getInstance().getChatOptions();
			long fileSize = file.length() / 1024;
			final long currentTimeMillis = System.currentTimeMillis();

			HttpFileManager ofm = new HttpFileManager(NEUChat.getInstance()
					.getAppContext());
			String url = Constant.URL_MESSAGE_FILEPUSH;
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("sourceId", message.getFrom());
			map.put("msgId", message.getMsgId());
			map.put("targetId", message.getTo());
			map.put("contentType", "2");

			map.put("resourceFrom", "1");
			// playTime carries the clip length from the body as a decimal string.
			map.put("playTime", "" + body.getLength());
			if (message.getChatType() == NEUMessage.ChatType.Chat)
				map.put("targetType", "1");
			else
				map.put("targetType", "2");
			map.put("resourceTo", "1");
			map.put("funType", "1");
			ofm.uploadFile(filePath, url, map,
					new CloudOperationCallback() {

						@Override
						public void onSuccess(String result) {
							String url = "";
							String stoken = "";
							String filepath = "";
							try {
								JSONObject res = new JSONObject(result);

								JSONArray jsons = res.getJSONArray("entities");
								JSONObject json = jsons.getJSONObject(0);
								filepath = json.getString("uuid");
								url = Constant.URL_CHATFILES + filepath;
								// Absent share-secret leaves an empty secret on the body.
								if (json.has("share-secret")) {
									stoken = json.getString("share-secret");
								} else {
									stoken = "";
								}
							} catch (Exception e) {
								e.printStackTrace();
								message.status = NEUMessage.Status.FAIL;
								updateMsgState(message);
								if (callback != null)
									callback.onError(-2, e.toString());
								return;
							}

							try {
								String remoteUrl = url;
								String secret = stoken;
								body.remoteUrl = remoteUrl;
								body.secret = secret;
								message.status = NEUMessage.Status.SUCCESS;
								if (message.getType() != NEUMessage.Type.CMD)
									updateMsgState(message);
								if (callback != null)
									callback.onSuccess();
							} catch (Exception e) {
								e.printStackTrace();
								if (message.getType() != NEUMessage.Type.CMD)
									message.status = NEUMessage.Status.FAIL;
								updateMsgState(message);
								if (callback != null) {
									callback.onError(-2, e.toString());
								}
							}
						}

						@Override
						public void onProgress(int progress) {
							message.progress = progress;
							if (progress == 100) {
								long endTime = System.currentTimeMillis()
										- currentTimeMillis;
							}
							if (back != null)
								back.onProgress(progress, null);
						}

						@Override
						public void onError(final String error) {
							// Only a non-command message gets FAIL here, but the status is written
							// either way and the error goes out as code 500.
							if (message.getType() != NEUMessage.Type.CMD)
								message.status = NEUMessage.Status.FAIL;
							updateMsgState(message);
							if (back != null)
								back.onError(500, error);
						}

					});

		}
	}

	final void updateMsgState(NEUMessage message) {
		ContentValues values = new ContentValues();
		// Stores the enum ordinal, so reordering NEUMessage.Status constants changes the meaning
		// of rows already saved.
		values.put("status",
				message.status.ordinal());
		SqliteDB.getInstance().updateBody(message.msgId, values);
	}

	/**
	 * A second lock under the same uuid replaces the earlier one in the shared table.
	 */
	synchronized void addSendMsgLock(String uuid, Object lock) {
		if (sendMsgLocks == null)
			sendMsgLocks = new Hashtable<String, Object>();
		sendMsgLocks.put(uuid, lock);
	}

	@Override
	public void run() {
		// INPROGRESS is set before dispatch, so any path that does not set a result leaves the
		// message in that state.
		msg.status = NEUMessage.Status.INPROGRESS;
		NEUTimeTag sendMsgTt = new NEUTimeTag();
		sendMsgTt.start();
		// A type not listed here sends nothing, but its time is still measured and collected.
		switch (msg.type) {
		case CMD:
		case TXT:
			sendMessageMqtt(msg, callback);
			break;
		case IMAGE:
			sendImgMessage(msg, callback);
			break;
		case LOCATION:
			sendLocation(msg, callback);
			break;
		case VOICE:
			sendVoiceMessage(msg, callback);
			break;
		case RTLOCATION:
			sendRtLocation(msg, callback);
			break;
		}
		// For image and voice this measures the call to uploadFile, while the outcome is reported
		// later through the callback.
		long sendMsgTime = sendMsgTt.stop();
		NEUMessageCollector.collectSendMsgTime(sendMsgTime, msg);
	}
}
