/*
 * Drives the chat screens end to end under Robolectric. Every test first calls Backend.reset(),
 * which puts the backend server back to its seed, and most tests then log seeded users in through
 * the real login screen. Other users are played by static helpers that log in over plain HTTP and
 * post message forms. What the app sends is checked through the server's per-user queue (queued),
 * and group membership through org(...). The tests then pump the main looper with Backend.await
 * until the app's asynchronous callbacks have changed adapters, views or the chat library's state.
 * Helpers such as menu and pick replay the for-result round trip between activities, building the
 * started activity and handing its result back.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import static com.neusoft.brillianceauto.renault.Backend.shown;
import static com.neusoft.brillianceauto.renault.Backend.text;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import com.chat.NEUChatManager;
import com.chat.NEUGroupManager;
import com.chat.NEUMessage;
import com.chat.VoiceMessageBody;
import com.chat.core.SqliteDB;
import com.chat.util.Constant;
import com.neusoft.brillianceauto.renault.Backend;
import com.neusoft.brillianceauto.renault.MainActivity;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.applib.utils.ChatAlertDialog;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
	/**
	 * Set by the tests that need the main screen; conversations() and the unread-badge check read
	 * it.
	 */
	MainActivity main;

	/** User `phone` pushes chat messages (form fields) to the stand-in, as his own app does. */
	static void peer(String phone, String... forms) throws Exception {
		// Logs in with a JSON body and keeps only the name=value part of the Set-Cookie header,
		// everything before the first semicolon, so later posts act as this user.
		String cookie = post("login", null, "{\"name\":\"" + phone + "\",\"pwd\":\"e99a18c428cb38d5f260853678922e03\"}")
				.getHeaderField("Set-Cookie").split(";")[0];
		// Each form is its own filePush request, posted in the order given, so the messages reach
		// the server in that order.
		for (String form : forms) {
			post("message/filePush", cookie, "funType=1&" + form);
		}
	}

	static HttpURLConnection post(String path, String cookie, String body) throws Exception {
		// setDoOutput turns the request into a POST to the API base plus path.
		HttpURLConnection c = (HttpURLConnection) new URL(ServerConfig.apiBase + path).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Cookie", cookie);
		c.getOutputStream().write(body.getBytes("UTF-8"));
		// getResponseCode sends the request and waits for the answer, so the push has been handled
		// before the caller goes on; any status but 200 fails the test here.
		assertEquals(200, c.getResponseCode());
		return c;
	}

	/** User `phone` says the texts to a user or (group) a group chat. */
	static void say(String phone, String to, boolean group, String... texts) throws Exception {
		String[] forms = new String[texts.length];
		for (int i = 0; i < texts.length; i++) {
			// targetType 2 marks a group and 1 a single user; each text is URL-encoded so that
			// Chinese and characters like & or = survive the form body. For example, "a b" said to
			// 1001 gives contentType=1&targetType=1&targetId=1001&textContent=a+b.
			forms[i] = "contentType=1&targetType=" + (group ? 2 : 1) + "&targetId=" + to + "&textContent=" + URLEncoder.encode(texts[i], "UTF-8");
		}
		peer(phone, forms);
	}

	/** The chat with a friend, opened as his detail screen opens it. */
	static ChatActivity chat(String id, String nick) {
		// The friend's id goes in the name extra and the shown nickname in nick; setup() runs
		// create, start and resume, so the message list is filled when this returns.
		return Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("name", id).putExtra("nick", nick)).setup().get();
	}

	static View row(ChatActivity c, int i) {
		// Builds a fresh view for message i from the adapter, so the row exists whether or not the
		// ListView has laid it out; a null convertView keeps another row's view from being reused.
		return c.messageAdapter.getView(i, null, c.listView);
	}

	static void send(ChatActivity c, String text) {
		// append keeps text typed earlier, so textChat can type and add a smiley first.
		c.messageEditText.append(text);
		c.findViewById(R.id.btn_send).performClick();
	}

	/** Long-presses v and picks an item of the message menu; its result goes back to the chat. */
	static void menu(ChatActivity c, View v, Consumer<ChatContextMenu> item) {
		// The long press must be consumed for the menu activity to start. Its intent is then built
		// into a real ChatContextMenu, the chosen action runs on it, and its result code and
		// intent go back to the chat as Android would deliver them.
		assertTrue(v.performLongClick());
		ShadowActivity.IntentForResult r = Shadows.shadowOf(c).getNextStartedActivityForResult();
		ChatContextMenu m = Robolectric.buildActivity(ChatContextMenu.class, r.intent).setup().get();
		item.accept(m);
		Shadows.shadowOf(c).receiveResult(r.intent, Shadows.shadowOf(m).getResultCode(), Shadows.shadowOf(m).getResultIntent());
	}

	static void touch(View v, int action) {
		// Down time and event time are both now, at point (1,1) of the view, with no meta state.
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
	}

	/** Ticks the friends with these nicks in the friend picker and confirms. */
	static void pick(CreatChatRoomActivity p, String... nicks) {
		// Rows are built from the adapter one by one, so friends outside the visible part of the
		// list are ticked too; a row is ticked when its name is one of nicks.
		for (int i = 0; i < p.adapter.getCount(); i++) {
			View row = p.adapter.getView(i, null, p.listView);
			if (Arrays.asList(nicks).contains(text(row, R.id.tv_name))) {
				row.findViewById(R.id.checkbox).performClick();
			}
		}
		((CustomHeadView) p.findViewById(R.id.headView)).getRightTxt().performClick();
	}

	@SuppressWarnings("unchecked")
	static List<Object> members(String org) {
		// The members list is read after each change; aMemberCannotRenameButLeaves adds to it
		// directly and relies on getting the server's own list.
		return (List<Object>) Backend.server().org(org).get("members");
	}

	/** The conversation side of the car-friends tab. */
	ConversationFragment conversations() {
		main.findViewById(R.id.friends_tab).performClick();
		// A condition that is already true makes await run the main looper once for 50 ms, giving
		// the tab switch time to attach its fragments.
		Backend.await(() -> true);
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof ConversationFragment) {
				return (ConversationFragment) f;
			}
		}
		// Reached when no attached fragment is a ConversationFragment after the tab click.
		throw new AssertionError("no conversation list");
	}

	/** Conversations newest first with name, last message, unread count; tap opens, long-press deletes. */
	@Test
	public void conversationList() throws Exception {
		Backend.reset();
		main = Backend.login("13800000001", "abc123");
		say("13800000003", "1001", false, "你好", "在吗");
		// Keeps the group message's time after the single chat's, so the newest-first order puts
		// the group at row 0.
		Thread.sleep(5);
		say("13800000002", "501", true, "群里好");
		// Three unread messages in all: two from 1003 and one in group 501.
		Backend.await(() -> NEUChatManager.getInstance().getUnreadMsgsCount() == 3);
		ConversationFragment f = conversations();
		ListView list = f.getView().findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		// Row 0 is the group, as the newest, and row 1 the chat with 1003, whose two messages give
		// the unread count "2".
		View group = list.getAdapter().getView(0, null, list), single = list.getAdapter().getView(1, null, list);
		// The group's name may fill in after its row is built, so it is polled until it is not
		// empty.
		Backend.await(() -> !text(group, R.id.tv_name).isEmpty());
		assertEquals("北京车友会", text(group, R.id.tv_name));
		assertEquals("群里好", text(group, R.id.tv_content));
		assertNotNull(group.findViewById(R.id.iv_avatar2)); // the two members' avatars
		assertFalse(text(group, R.id.tv_time).isEmpty());
		assertEquals("张车主", text(single, R.id.tv_name));
		assertEquals("在吗", text(single, R.id.tv_content));
		assertEquals("2", text(single, R.id.tv_unread));
		single.findViewById(R.id.re_parent).performClick();
		// Tapping the row starts the chat with 1003 from the main activity.
		assertEquals("1003", Backend.<ChatActivity>next(main).getToChatUsername());
		group.findViewById(R.id.re_parent).performLongClick();
		// The positive button of the dialog the long press opened confirms the deletion.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		// Deleting starts no activity; only the dialog appeared.
		assertNull(Shadows.shadowOf(main).getNextStartedActivity());
		assertEquals(1, list.getAdapter().getCount());
		assertNull(NEUChatManager.getInstance().getAllConversations().get("501"));
		// A new message from 1002 brings back a second conversation, the newest, so it is row 0.
		say("13800000002", "1001", false, "你好");
		Backend.await(() -> list.getAdapter().getCount() == 2);
		assertEquals("李车主", text(list.getAdapter().getView(0, null, list), R.id.tv_name));
		// the chat server out of reach and back
		String url = Constant.URL_MESSAGE_RECEIVE;
		// With the receive URL pointed at a local port the chat poll fails and the error bar
		// shows; the finally puts the URL back so the later await and other tests poll the server
		// again.
		Constant.URL_MESSAGE_RECEIVE = "http://127.0.0.1:9/x";
		try {
			Backend.await(() -> f.errorItemLayout.getVisibility() == View.VISIBLE);
			assertEquals(main.getString(R.string.Less_than_chat_server_connection), f.errorMsgView.getText().toString());
		} finally {
			Constant.URL_MESSAGE_RECEIVE = url;
		}
		// The next poll that succeeds hides the bar again.
		Backend.await(() -> f.errorItemLayout.getVisibility() == View.GONE);
	}

	/** A text with a smiley to 1002 and his reply; copy, forward and delete a message; others' messages. */
	@Test
	public void textChat() throws Exception {
		BackendServer s = Backend.reset();
		main = Backend.login("13800000001", "abc123");
		ChatActivity c = chat("1002", "李车主");
		c.messageEditText.setText("你好");
		c.findViewById(R.id.iv_emoticons_normal).performClick();
		ViewPager pager = c.findViewById(R.id.vPager);
		// The first page of the smiley pager is instantiated directly, and clicking its first cell
		// adds that smiley's code to the typed text, giving the text checked below.
		GridView smileys = (GridView) pager.getAdapter().instantiateItem(pager, 0);
		smileys.performItemClick(null, 0, 0);
		c.findViewById(R.id.btn_send).performClick();
		// queued(1002) is what the server holds for user 1002.
		Backend.await(() -> !s.queued(1002).isEmpty());
		assertEquals("你好[):]", s.queued(1002).get(0).getString("textContent"));
		say("13800000002", "1001", false, "收到");
		// Row 0 is the sent text, row 1 the reply.
		Backend.await(() -> c.messageAdapter.getCount() == 2);
		assertEquals("收到", text(row(c, 1), R.id.tv_chatcontent));

		menu(c, row(c, 1).findViewById(R.id.tv_chatcontent), m -> m.copy(null));
		assertEquals("收到", ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
		// Forward opens the friend picker for a result; once 1003 is ticked and confirmed, the
		// picker's result goes back to the chat, which sends the text on to 1003.
		menu(c, row(c, 1).findViewById(R.id.tv_chatcontent), m -> m.forward(null));
		ShadowActivity.IntentForResult r = Shadows.shadowOf(c).getNextStartedActivityForResult();
		CreatChatRoomActivity p = Robolectric.buildActivity(CreatChatRoomActivity.class, r.intent).setup().get();
		pick(p, "张车主");
		Shadows.shadowOf(c).receiveResult(r.intent, Shadows.shadowOf(p).getResultCode(), Shadows.shadowOf(p).getResultIntent());
		Backend.await(() -> !s.queued(1003).isEmpty());
		assertEquals("收到", s.queued(1003).get(0).getString("textContent"));
		// Deleting row 0 takes the sent text out of the adapter and the local database, so only
		// the reply remains among the latest 20 loaded for 1002.
		menu(c, row(c, 0).findViewById(R.id.tv_chatcontent), m -> m.delete(null));
		assertEquals(1, c.messageAdapter.getCount());
		assertEquals(1, SqliteDB.getInstance().loadMoreMsgFromDB("1002", null, "20").size());
		// another friend's message goes to the main screen's unread count
		say("13800000003", "1001", false, "晚上好");
		// A message from another friend stays out of this open chat with 1002 and raises the main
		// screen's unread badge instead.
		Backend.await(() -> "1".equals(text(main.getWindow().getDecorView(), R.id.unread_msg_number)));
		assertEquals(1, c.messageAdapter.getCount());
	}

	/** A group chat made of two friends: talk in it, rename it, remove and invite a member, leave. */
	@Test
	public void groupChat() throws Exception {
		BackendServer s = Backend.reset();
		main = Backend.login("13800000001", "abc123");
		// The picker opens without extras, as for a new group; the name typed here becomes the
		// group's name.
		CreatChatRoomActivity p = Robolectric.buildActivity(CreatChatRoomActivity.class, new Intent(main, CreatChatRoomActivity.class)).setup().get();
		((EditText) p.findViewById(R.id.et_groupname)).setText("周末自驾");
		assertTrue(p.listView.getHeight() > 0); // the friends to tick show under the header
		pick(p, "李车主", "张车主");
		// The group is made on the server first; the chat starts only when the answer arrives.
		Backend.await(() -> Shadows.shadowOf(p).peekNextStartedActivity() != null);
		ChatActivity c = Backend.next(p);
		String id = c.groupId;
		// The creator 1001 and both picked friends.
		assertEquals(Arrays.asList(1001, 1002, 1003), members(id));
		send(c, "大家好");
		// The message goes to each member's queue; 1003's is awaited, then 1002's is checked.
		Backend.await(() -> !s.queued(1003).isEmpty());
		assertEquals("大家好", s.queued(1002).get(0).getString("textContent"));
		say("13800000003", id, true, "好的");
		// Three rows, the reply from 1003 last.
		Backend.await(() -> c.messageAdapter.getCount() == 3);
		assertEquals("好的", text(row(c, 2), R.id.tv_chatcontent));

		// Counts this group's GETs in the server log before the settings screen opens, so the wait
		// below can tell when both of its fetches have come.
		long fetched = s.log().stream().filter(l -> l.startsWith("GET /api/org/" + id + " ")).count();
		((CustomHeadView) c.findViewById(R.id.headView)).getHeadRightBtn().performClick();
		ChatRoomSettingActivity set = Backend.next(c);
		// the screen's two fetches (create, resume) answered and done, so neither lands on a later change
		Backend.await(() -> s.log().stream().filter(l -> l.startsWith("GET /api/org/" + id + " ")).count() == fetched + 2
				&& !Backend.running("com.chat.cloud.HttpClientManager$"));
		// Four cells: the three members and the "+" button after them.
		Backend.await(() -> set.memberAdapter != null && set.memberAdapter.getCount() == 4);
		set.findViewById(R.id.re_change_groupname).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.ed_name)).setText("周日自驾");
		d.findViewById(R.id.btn_ok).performClick();
		assertEquals("周日自驾", set.groupNameView.getText().toString());
		// Renaming changes the screen and the chat library's group at once.
		assertTrue(NEUGroupManager.getInstance().getGroup(id).getGroupName().contains("周日自驾"));

		GridView grid = set.findViewById(R.id.gridview);
		// The long press puts the grid in edit mode; the click after it on cell 2, member 1003,
		// removes that member.
		assertTrue(set.memberAdapter.getView(2, null, grid).findViewById(R.id.iv_avatar).performLongClick());
		set.memberAdapter.getView(2, null, grid).findViewById(R.id.iv_avatar).performClick();
		Backend.await(() -> members(id).size() == 2);
		assertFalse(members(id).contains(1003));
		// Two members and the "+" cell, now at index 2.
		assertEquals(3, set.memberAdapter.getCount());
		View hiddenAdd = set.memberAdapter.getView(2, null, grid); // edit mode hides "+"
		// Passing the hidden "+" cell as convertView checks that the adapter makes a reused cell
		// visible again for a member.
		assertEquals(View.VISIBLE, set.memberAdapter.getView(1, hiddenAdd, grid).getVisibility()); // its cell reused for a member
		// A touch on the grid ends edit mode, so the click below on cell 2 hits "+".
		touch(grid, MotionEvent.ACTION_DOWN); // out of edit mode
		assertFalse(set.memberAdapter.isEditMode);
		set.memberAdapter.getView(2, null, grid).findViewById(R.id.iv_avatar).performClick(); // "+": invite
		CreatChatRoomActivity invite = Backend.next(set);
		pick(invite, "张车主");
		// The picker finishes once the invite is done, and 1003 is back on the server.
		Backend.await(invite::isFinishing);
		assertEquals(Arrays.asList(1001, 1002, 1003), members(id));

		set.findViewById(R.id.btn_exit_grp).performClick();
		Backend.await(set::isFinishing);
		assertTrue(c.isFinishing());
		// Leaving removes 1001 on the server, finishes the settings screen and the group's chat,
		// and drops the group from the local cache.
		assertEquals(Arrays.asList(1002, 1003), members(id));
		assertNull(NEUGroupManager.getInstance().getGroup(id));
	}

	/** For a member, not the owner, of 张车主's group: renaming is refused, leaving works. */
	@Test
	public void aMemberCannotRenameButLeaves() throws Exception {
		Backend.reset();
		Backend.login("13800000001", "abc123");
		// Adds 1001 straight to the server's member list of group 502, owned by another user, so
		// the screen treats 1001 as a plain member.
		members("502").add(1001); // joined earlier
		ChatRoomSettingActivity set = Robolectric.buildActivity(ChatRoomSettingActivity.class, new Intent().putExtra("groupId", "502")).setup().get();
		// The adapter is made only once the group has been fetched.
		Backend.await(() -> set.memberAdapter != null);
		set.findViewById(R.id.re_change_groupname).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.ed_name)).setText("改名");
		d.findViewById(R.id.btn_ok).performClick();
		// The server refuses the rename, so a failure toast shows and the old name stays.
		assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
		assertEquals("沈阳车友会", set.groupNameView.getText().toString());
		set.findViewById(R.id.btn_exit_grp).performClick();
		Backend.await(set::isFinishing);
		assertEquals(Arrays.asList(1003), members("502"));
	}

	/** 1001 records a voice message and sends a picture; 1003 gets both, plays the voice, views the picture. */
	@Test
	public void voiceAndPicture() throws Exception {
		BackendServer s = Backend.reset();
		Backend.login("13800000001", "abc123");
		ChatActivity c = chat("1003", "张车主");
		c.findViewById(R.id.btn_set_mode_voice).performClick();
		View talk = c.findViewById(R.id.btn_press_to_speak);
		// Reports external storage as mounted before the press, as the recorder's file is written
		// there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		touch(talk, MotionEvent.ACTION_DOWN);
		Files.write(new File(c.voiceRecorder.getVoiceFilePath()).toPath(), new byte[300]); // what the microphone records
		// Held about 1.1 s, so the voice message is sent with playTime 1, as checked below.
		Thread.sleep(1100);
		touch(talk, MotionEvent.ACTION_UP);
		c.findViewById(R.id.btn_picture).performClick();
		ShadowActivity.IntentForResult r = Shadows.shadowOf(c).getNextStartedActivityForResult();
		Uri png = Uri.fromFile(new File("src/main/res/drawable-nodpi/default_image.png").getAbsoluteFile());
		// Hands back the app's own default image as the picked photo, as a gallery would with
		// RESULT_OK and its URI as data.
		Shadows.shadowOf(c).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(png));
		// Two messages queued for 1003: the voice (contentType 2) and the picture (contentType 3,
		// with the uploaded file's URL).
		Backend.await(() -> s.queued(1003).size() == 2);
		assertTrue(s.queued(1003).stream().anyMatch(m -> "2".equals(m.getString("contentType")) && "1".equals(m.getString("playTime"))));
		assertTrue(s.queued(1003).stream().anyMatch(m -> "3".equals(m.getString("contentType")) && !m.getString("fileUrl").isEmpty()));

		// Logging in as 1003 in the same app fetches the messages 1001 sent.
		Backend.login("13800000003", "abc123");
		ChatActivity c2 = chat("1001", "王车主");
		Backend.await(() -> c2.messageAdapter.getCount() == 2);
		// The two messages can come in either order, so v is the voice's row and the picture is
		// row 1 - v; a voice first gives v = 0 and the picture at row 1.
		int v = c2.messageAdapter.getItem(0).getType() == NEUMessage.Type.VOICE ? 0 : 1;
		NEUMessage voice = c2.messageAdapter.getItem(v);
		String path = ((VoiceMessageBody) voice.getBody()).getLocalUrl();
		// The downloaded voice file has the 300 bytes written as the recording.
		assertEquals(300, new File(path).length());
		// Robolectric's MediaPlayer plays a source only when media info is registered for it: here
		// 1000 ms long with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
		row(c2, v).findViewById(R.id.iv_voice).performClick();
		assertEquals(voice.getMsgId(), c2.playMsgId);
		assertTrue(voice.isListened());

		View picture = row(c2, 1 - v).findViewById(R.id.iv_sendPicture);
		// The picture row gets its click listener only after the image has loaded.
		Backend.await(picture::hasOnClickListeners);
		picture.performClick();
		ShowBigImage big = Backend.next(c2);
		ViewPager pager = big.findViewById(R.id.view_pager);
		Backend.await(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
	}

	/**
	 * Older messages load on a pull; a message sent while the server is out of reach fails and is
	 * sent again from its failed icon; a location's menu.
	 */
	@Test
	public void olderAndFailedMessages() throws Exception {
		BackendServer s = Backend.reset();
		Backend.login("13800000001", "abc123");
		String[] texts = new String[25];
		for (int i = 0; i < texts.length; i++) {
			// Gives m1 to m25, sent in that order.
			texts[i] = "m" + (i + 1);
		}
		say("13800000003", "1001", false, texts);
		Backend.await(() -> NEUChatManager.getInstance().getUnreadMsgsCount() == 25);
		Backend.login("13800000003", "abc123"); // the phone used by another account and back: 1001's chats reload
		Backend.login("13800000001", "abc123");
		ChatActivity c = chat("1003", "张车主");
		// The chat opens with the newest 20 of the 25.
		assertEquals(20, c.messageAdapter.getCount());
		c.listView.setSelection(0); // scrolled to the top, where the list is pulled down
		Backend.await(() -> c.listView.getFirstVisiblePosition() == 0);
		// The pull-down listener is called directly; it loads the 5 older messages, so m1 becomes
		// row 0.
		new ChatRefreshListener(c).onRefresh();
		Backend.await(() -> c.messageAdapter.getCount() == 25);
		assertEquals("m1", text(row(c, 0), R.id.tv_chatcontent));

		String push = Constant.URL_MESSAGE_FILEPUSH;
		// The push URL is pointed at a local port so the send fails; the finally puts it back so
		// the resend below reaches the server.
		Constant.URL_MESSAGE_FILEPUSH = "http://127.0.0.1:9/x";
		try {
			send(c, "在吗");
			Backend.await(() -> c.conversation.getLastMessage().status == NEUMessage.Status.FAIL);
		} finally {
			Constant.URL_MESSAGE_FILEPUSH = push;
		}
		// 25 messages loaded before it, so the failed text is row 25.
		View failed = row(c, 25).findViewById(R.id.msg_status);
		assertEquals(View.VISIBLE, failed.getVisibility());
		failed.performClick();
		ShadowActivity.IntentForResult r = Shadows.shadowOf(c).getNextStartedActivityForResult();
		// The failed icon starts a confirming activity; its positive button and the result handed
		// back make the chat resend the text.
		ChatAlertDialog ask = Robolectric.buildActivity(ChatAlertDialog.class, r.intent).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		Shadows.shadowOf(c).receiveResult(r.intent, Shadows.shadowOf(ask).getResultCode(), Shadows.shadowOf(ask).getResultIntent());
		Backend.await(() -> s.queued(1003).stream().anyMatch(m -> "在吗".equals(m.getString("textContent"))));

		// contentType 41 carries "latitude,longitude" in textContent and the place's name in
		// locationName.
		peer("13800000003", "contentType=41&targetType=1&targetId=1001&textContent=41.8,123.4&locationName=" + URLEncoder.encode("沈阳北站", "UTF-8"));
		// 27 rows: the 25 old ones, the resent text and the location.
		Backend.await(() -> c.messageAdapter.getCount() == 27);
		menu(c, row(c, 26).findViewById(R.id.rl_location), m -> m.delete(null));
		assertEquals(26, c.messageAdapter.getCount());
	}
}
