package com.chat;

import static org.junit.Assert.*;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.chat.core.SqliteDB;
import com.neusoft.brillianceauto.renault.Backend;
import com.neusoft.brillianceauto.renault.CustomApplication;

import server.BackendServer;

/** The chat library's jobs (register, log in, send, receive, history, groups, blacklist) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatLibraryTest {
	final NEUChatManager cm = NEUChatManager.getInstance();
	final List<Object> done = new CopyOnWriteArrayList<>();

	@After
	public void stopPolling() {
		cm.logout();
	}

	/** The app logs phone's user in, and with it into chat; returns once the library receives for uid. */
	void chatAs(String phone, String uid) {
		cm.logout();
		Backend.login(phone, "abc123");
		Backend.await(() -> NEUSessionManager.getInstance().isConnected() && uid.equals(cm.getCurrentUser()));
	}

	/** A callback that records its outcome in done: "ok", a value, or the error code. */
	<T> NEUValueCallBack<T> cb() {
		return new NEUValueCallBack<T>() {
			public void onSuccess(T v) { done.add(v == null ? "ok" : v); }
			public void onError(int code, String e) { done.add(code); }
		};
	}

	NEUCallBack back() {
		NEUValueCallBack<Object> v = cb();
		return new NEUCallBack() {
			public void onSuccess() { v.onSuccess(null); }
			public void onError(int code, String e) { v.onError(code, e); }
			public void onProgress(int p, String s) { }
		};
	}

	Object result() {
		Backend.await(() -> !done.isEmpty());
		return done.remove(0);
	}

	static NEUMessage send(NEUMessage.Type type, MessageBody body) {
		NEUMessage m = NEUMessage.createSendMessage(type);
		m.setTo("1003");
		m.addBody(body);
		if (type == NEUMessage.Type.RTLOCATION) {
			NEUChatManager.getInstance().sendStartRTMessage(m, null);
		} else {
			NEUChatManager.getInstance().sendMessage(m, null);
		}
		return m;
	}

	@Test
	public void aUserRegistersAndLogsIn() {
		BackendServer server = Backend.reset();
		chatAs("13800000001", "1001");
		cm.logout();
		cm.createAccountOnServer("1001", "dev-2", CustomApplication.getUserToken(), back());
		assertEquals("ok", result());
		assertTrue(server.log().contains("POST /api/message/register/1001/dev-2/0 -> 200"));
		cm.login("1001", "dev-2", back());
		assertEquals("ok", result());
		Backend.await(() -> NEUSessionManager.getInstance().isConnected());
		cm.logout();
		assertFalse(NEUSessionManager.getInstance().isConnected());
	}

	@Test
	public void theConnectionStateReachesAListener() {
		BackendServer server = Backend.reset();
		chatAs("13800000001", "1001");
		cm.addConnectionListener(new NEUConnectionListener() {
			public void onConnected() { done.add("on"); }
			public void onDisconnected(int code) { done.add(code); }
		});
		assertEquals("on", result());
		server.reset(); // the token is gone: logged in elsewhere
		Backend.await(() -> done.contains(-1023));
	}

	@Test
	public void everyKindOfMessageGoesFromAToB() throws Exception {
		Backend.reset();
		chatAs("13800000001", "1001");
		Map<Object, NEUMessage> in = new HashMap<>(); // what B's broadcasts name, by type
		BroadcastReceiver r = new BroadcastReceiver() {
			public void onReceive(Context c, Intent i) {
				NEUMessage m = i.getParcelableExtra("message");
				in.put(m != null ? m.getType() : i.getSerializableExtra("type"), m != null ? m : cm.getMessage(i.getStringExtra("msgid")));
			}
		};
		IntentFilter f = new IntentFilter(cm.getCmdMessageBroadcastAction());
		f.addAction(cm.getRtMessageBroadcastAction());
		f.addAction(cm.getNewMessageBroadcastAction());
		f.setPriority(100);
		Context app = RuntimeEnvironment.getApplication();
		app.registerReceiver(r, f, Context.RECEIVER_NOT_EXPORTED);
		File img = new File(app.getCacheDir(), "a.png"), voice = new File(app.getCacheDir(), "a.amr");
		Files.write(img.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
		Files.write(voice.toPath(), "#!AMR voice".getBytes());
		Map<String, Object> content = new HashMap<>(Map.of("pt", "7", "t", "7", "c", "hi car"));
		List<NEUMessage> sent = List.of(send(NEUMessage.Type.TXT, new TextMessageBody("你好")),
				send(NEUMessage.Type.IMAGE, new ImageMessageBody(img)), send(NEUMessage.Type.VOICE, new VoiceMessageBody(voice, 3)),
				send(NEUMessage.Type.LOCATION, new LocationMessageBody("沈阳", 41.8, 123.4)),
				send(NEUMessage.Type.RTLOCATION, new RtLocationMessageBody("", "", 41.81, 123.41)),
				send(NEUMessage.Type.CMD, new CmdMessageBody("7", new HashMap<>(Map.of("content", content)))));
		Backend.await(() -> sent.stream().allMatch(m -> m.status == NEUMessage.Status.SUCCESS));

		chatAs("13800000003", "1003");
		Backend.await(() -> in.size() == 6);
		assertEquals(4, cm.getConversation("1001").getMsgCount());
		assertEquals(4, cm.getUnreadMsgsCount());
		assertEquals(4, SqliteDB.getInstance().loadMoreMsgFromDB("1001", null, "9").size());
		assertEquals("你好", ((TextMessageBody) in.get(NEUMessage.Type.TXT).getBody()).getMessage());
		assertEquals(123.4, ((LocationMessageBody) in.get(NEUMessage.Type.LOCATION).getBody()).getLongitude(), 1e-9);
		assertEquals(3, ((VoiceMessageBody) in.get(NEUMessage.Type.VOICE).getBody()).getLength());
		RtLocationMessageBody rt = (RtLocationMessageBody) in.get(NEUMessage.Type.RTLOCATION).getBody();
		assertEquals("44 41.81", rt.getType() + " " + rt.getLatitude());
		assertEquals("hi car", ((Map<?, ?>) ((CmdMessageBody) in.get(NEUMessage.Type.CMD).getBody()).getParams().get("content")).get("c"));
		for (int k = 1; k <= 2; k++) { // the image and the voice clip: the sender's remote URL, downloaded
			NEUMessage m = in.get(sent.get(k).getType());
			FileMessageBody b = (FileMessageBody) m.getBody();
			assertEquals(((FileMessageBody) sent.get(k).getBody()).getRemoteUrl(), b.getRemoteUrl());
			cm.asyncFetchMessage(m);
			File at = k == 2 ? new File(b.localUrl) : new File(PathUtil.getInstance().getImagePath(), "th" + b.fileName);
			assertArrayEquals(Files.readAllBytes((k == 2 ? voice : img).toPath()), Files.readAllBytes(at.toPath()));
		}
	}

	@Test
	public void aMissingAttachmentFailsTheSend() {
		Backend.reset();
		chatAs("13800000001", "1001");
		NEUMessage m = send(NEUMessage.Type.IMAGE, new ImageMessageBody(new File("/nonexistent.png")));
		Backend.await(() -> m.status == NEUMessage.Status.FAIL);
	}

	@Test
	public void historyAndUnreadCountSurviveAReload() {
		Backend.reset();
		chatAs("13800000001", "1001");
		List<String> ids = new CopyOnWriteArrayList<>();
		for (String t : new String[] {"一", "二"}) {
			NEUMessage m = send(NEUMessage.Type.TXT, new TextMessageBody(t));
			ids.add(m.getMsgId());
			Backend.await(() -> m.status == NEUMessage.Status.SUCCESS);
		}
		long sent = newMessageBroadcasts();
		chatAs("13800000003", "1003");
		Backend.await(() -> newMessageBroadcasts() == sent + 2); // both saved and announced
		Backend.await(() -> cm.getUnreadMsgsCount() == 2);
		cm.logout();
		cm.login("1003", "x", back());
		assertEquals("ok", result());
		Backend.await(() -> cm.getAllConversations().containsKey("1001"));
		NEUConversation c = cm.getConversation("1001");
		assertEquals(2, c.getUnreadMsgCount());
		assertEquals("二", ((TextMessageBody) c.getLastMessage().getBody()).getMessage());
		assertEquals(ids.get(1), c.getLastMessage().getMsgId()); // A's own id
		assertEquals(NEUMessage.Direct.RECEIVE, c.getMessage(0).direct);
		cm.logout();
		cm.login("1001", "x", back());
		assertEquals("ok", result());
		Backend.await(() -> cm.getAllConversations().containsKey("1003"));
		assertEquals(2, cm.getConversation("1003").getMsgCount());
		assertEquals(NEUMessage.Status.SUCCESS, cm.getConversation("1003").getLastMessage().status);
		chatAs("13800000001", "1001"); // B's delivery receipts reach A: broadcast, marked and kept
		Backend.await(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i ->
				cm.getDeliveryAckMessageBroadcastAction().equals(i.getAction()) && ids.get(1).equals(i.getStringExtra("msgid")) && "1003".equals(i.getStringExtra("from"))));
		assertTrue(cm.getConversation("1003").getLastMessage().isDelivered);
		assertTrue(SqliteDB.getInstance().loadMoreMsgFromDB("1003", null, "9").stream().allMatch(m -> m.isDelivered));
	}

	long newMessageBroadcasts() {
		return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> cm.getNewMessageBroadcastAction().equals(i.getAction())).count();
	}

	@Test
	public void aGroupIsCreatedJoinedFetchedAndLeft() {
		Backend.reset();
		chatAs("13800000001", "1001");
		NEUGroupManager gm = NEUGroupManager.getInstance();
		gm.createPrivateGroup("{\"groupname\":\"自驾游\"}", "", new String[] {"1003"}, true, cb());
		NEUGroup g = (NEUGroup) result();
		String id = g.getGroupId();
		gm.inviteUser(id, new String[] {"1004"}, back());
		assertEquals("ok", result());
		gm.getGroupFromServer(id, cb());
		NEUGroup fetched = (NEUGroup) result();
		assertEquals(List.of("1001", "1003", "1004"), fetched.getMembers());
		assertEquals("1001", fetched.getOwner());
		assertTrue(fetched.getGroupName().contains("自驾游"));
		gm.exitFromGroup(id, back());
		assertEquals("ok", result());
		assertNull(gm.getGroup(id));
		gm.getGroupFromServer(id, cb());
		assertEquals(List.of("1003", "1004"), ((NEUGroup) result()).getMembers());
	}

	@Test
	public void aBlockedUserIsOnTheBlacklist() {
		BackendServer server = Backend.reset();
		chatAs("13800000001", "1001");
		NEUContactManager contacts = NEUContactManager.getInstance();
		Backend.await(() -> contacts.getBlackListUsernames().contains("1006")); // fetched at login
		contacts.addUserToBlackList("1002", true, cb());
		result();
		assertTrue(contacts.getBlackListUsernames().contains("1002"));
		contacts.getBlackListUsernamesFromServer(cb());
		assertEquals(List.of("1006", "1002"), result());
		assertEquals(List.of(1006, 1002), server.user("13800000001").get("blocks"));
	}
}
