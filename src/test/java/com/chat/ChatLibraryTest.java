package com.chat;

import static org.junit.Assert.*;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.File;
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

import server.BackendServer;

/** The chat library's jobs that no app test reaches (logout, connection state, a command message, a failed send, history, receipts) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatLibraryTest {
	final NEUChatManager cm = NEUChatManager.getInstance();
	/**
	 * This list is thread-safe because callbacks and listeners add to it from whatever thread the
	 * library calls them on, while result() reads it on the test thread.
	 */
	final List<Object> done = new CopyOnWriteArrayList<>();

	@After
	public void stopPolling() {
		cm.logout();
	}

	/** The app logs phone's user in, and with it into chat; returns once the library receives for uid. */
	void chatAs(String phone, String uid) {
		// The logout comes first so the wait below cannot pass on the previous user's connection.
		cm.logout();
		Backend.login(phone, "abc123");
		// The wait needs both a live session and the expected uid, because the connection alone
		// could still belong to the user before.
		Backend.await(() -> NEUSessionManager.getInstance().isConnected() && uid.equals(cm.getCurrentUser()));
	}

	/** A callback that records its outcome in done: "ok", a value, or the error code. */
	<T> NEUValueCallBack<T> cb() {
		return new NEUValueCallBack<T>() {
			// A null success is stored as "ok", so void and value callbacks both compare with
			// assertEquals.
			public void onSuccess(T v) { done.add(v == null ? "ok" : v); }
			// An error is stored as its Integer code, never as the message.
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
		// Entries are taken oldest first, so results come back in the order the callbacks fired.
		return done.remove(0);
	}

	static NEUMessage send(NEUMessage.Type type, MessageBody body) {
		NEUMessage m = NEUMessage.createSendMessage(type);
		// Every message goes to "1003", the uid that chatAs gives the user 13800000003.
		m.setTo("1003");
		m.addBody(body);
		// No callback is passed, so callers read the outcome from m.status.
		NEUChatManager.getInstance().sendMessage(m, null);
		return m;
	}

	/** Logging out of chat disconnects (the app's chat login is Backend.login's; no app test sees the chat logout). */
	@Test
	public void aLogoutDisconnects() {
		Backend.reset();
		chatAs("13800000001", "1001");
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

	/** A command message, which no screen of the app sends (the app's commands come as service pushes). */
	@Test
	public void aCommandMessageGoesFromAToB() {
		Backend.reset();
		chatAs("13800000001", "1001");
		List<NEUMessage> in = new CopyOnWriteArrayList<>(); // what B's cmd broadcasts name
		BroadcastReceiver r = new BroadcastReceiver() {
			public void onReceive(Context c, Intent i) {
				in.add(i.getParcelableExtra("message"));
			}
		};
		IntentFilter f = new IntentFilter(cm.getCmdMessageBroadcastAction());
		f.setPriority(100);
		RuntimeEnvironment.getApplication().registerReceiver(r, f, Context.RECEIVER_NOT_EXPORTED);
		// Map.of gives immutable maps, so the content and params are passed as HashMap copies.
		Map<String, Object> content = new HashMap<>(Map.of("pt", "7", "t", "7", "c", "hi car"));
		NEUMessage m = send(NEUMessage.Type.CMD, new CmdMessageBody("7", new HashMap<>(Map.of("content", content))));
		// A's send must succeed before chatAs logs A out and B in.
		Backend.await(() -> m.status == NEUMessage.Status.SUCCESS);

		// B connects only after the send, so the command has to reach B on B's login.
		chatAs("13800000003", "1003");
		Backend.await(() -> !in.isEmpty());
		assertEquals("hi car", ((Map<?, ?>) ((CmdMessageBody) in.get(0).getBody()).getParams().get("content")).get("c"));
	}

	@Test
	public void aMissingAttachmentFailsTheSend() {
		Backend.reset();
		chatAs("13800000001", "1001");
		// The attachment file does not exist, so the send must end in FAIL, not SUCCESS.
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
			// Each send waits for SUCCESS before the next one, which keeps "二" as the last
			// message.
			Backend.await(() -> m.status == NEUMessage.Status.SUCCESS);
		}
		// This counts all new-message broadcasts so far, so only the two that B's login causes are
		// measured against it.
		long sent = newMessageBroadcasts();
		chatAs("13800000003", "1003");
		Backend.await(() -> newMessageBroadcasts() == sent + 2); // both saved and announced
		Backend.await(() -> cm.getUnreadMsgsCount() == 2);
		cm.logout();
		// This logs in to chat directly, without the app's login screen, so the conversation has
		// to come from what the library stored.
		cm.login("1003", "x", back());
		assertEquals("ok", result());
		Backend.await(() -> cm.getAllConversations().containsKey("1001"));
		NEUConversation c = cm.getConversation("1001");
		assertEquals(2, c.getUnreadMsgCount());
		assertEquals("二", ((TextMessageBody) c.getLastMessage().getBody()).getMessage());
		assertEquals(ids.get(1), c.getLastMessage().getMsgId()); // A's own id
		// On B's side the first stored message is a received one.
		assertEquals(NEUMessage.Direct.RECEIVE, c.getMessage(0).direct);
		cm.logout();
		cm.login("1001", "x", back());
		assertEquals("ok", result());
		Backend.await(() -> cm.getAllConversations().containsKey("1003"));
		// On A's side both sent messages are kept, with the last one marked SUCCESS.
		assertEquals(2, cm.getConversation("1003").getMsgCount());
		assertEquals(NEUMessage.Status.SUCCESS, cm.getConversation("1003").getLastMessage().status);
		chatAs("13800000001", "1001"); // B's delivery receipts reach A: broadcast, marked and kept
		Backend.await(() -> new java.util.ArrayList<>(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()).stream().anyMatch(i ->
				cm.getDeliveryAckMessageBroadcastAction().equals(i.getAction()) && ids.get(1).equals(i.getStringExtra("msgid")) && "1003".equals(i.getStringExtra("from"))));
		assertTrue(cm.getConversation("1003").getLastMessage().isDelivered);
		assertTrue(SqliteDB.getInstance().loadMoreMsgFromDB("1003", null, "9").stream().allMatch(m -> m.isDelivered));
	}

	/**
	 * This counts every new-message broadcast sent since the app started, not only those of the
	 * current user.
	 */
	long newMessageBroadcasts() {
		return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> cm.getNewMessageBroadcastAction().equals(i.getAction())).count();
	}
}
