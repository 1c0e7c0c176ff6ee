/*
 * Drives the address-book features end to end against the shared Backend test server: the friends
 * list, a friend's detail screen with message, remark, delete and blacklist, joining area groups,
 * searching by phone number, and matching phone contacts. Each test begins in friendsTab, either
 * directly or through groups, which resets the server, logs in the seeded user and stores the main
 * activity and the address fragment in fields that detail, groups and later assertions read.
 * Actions go through real clicks, and confirmations go through ok on the latest dialog. Results
 * are checked on screen and in the server's stored user and group records.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import static com.neusoft.brillianceauto.renault.Backend.shown;
import static com.neusoft.brillianceauto.renault.Backend.text;
import static org.junit.Assert.*;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.chat.NEUChatManager;
import com.chat.TextMessageBody;
import com.neusoft.brillianceauto.renault.Backend;
import com.neusoft.brillianceauto.renault.MainActivity;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.addresslist.group.FriendSearchActivity;
import com.neusoft.brillianceauto.renault.addresslist.group.GroupAddressListActivity;
import com.neusoft.brillianceauto.renault.addresslist.phone.PhoneAddressListActivity;
import com.neusoft.brillianceauto.renault.carfriend.ChatActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.main.fragment.FriendsFragment;

@RunWith(RobolectricTestRunner.class)
public class AddressBookJobsTest {
	/**
	 * Set by friendsTab; detail and groups pass it to Backend.next as the activity that started
	 * the next screen.
	 */
	MainActivity main;
	/**
	 * Set by friendsTab, so tests that start through groups can still check the friends list after
	 * adding someone.
	 */
	AddressFragment book;

	/** Logs in, opens the car-friends tab and its friends side: the address book. */
	AddressFragment friendsTab() {
		// The reset must come first: the counts and ids asserted below (two friends, ids 1002 and
		// 1004, group 502) come from the server's seed.
		Backend.reset();
		main = Backend.login("13800000001", "abc123");
		main.findViewById(R.id.friends_tab).performClick();
		main.findViewById(R.id.friendsBtn).performClick();
		// The condition already holds, so this returns at Backend.await's first check before the
		// fragments are searched.
		Backend.await(() -> true);
		// Returns the first AddressFragment that the fragment manager holds and keeps it in book;
		// the AssertionError fails the test when the tabs did not bring one up.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof AddressFragment) {
				return book = (AddressFragment) f;
			}
		}
		throw new AssertionError("no address book");
	}

	/**
	 * Builds a new row view from the adapter with no recycled view, so each call reflects the
	 * adapter's current data.
	 */
	static View row(AddressFragment f, int i) {
		return f.adapter.getView(i, null, f.listView);
	}

	static void ok() {
		// Expects the dialog shown last to have a positiveButton; any other dialog makes this
		// throw.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
	}

	@SuppressWarnings("unchecked")
	static List<Object> of(String user, String key) {
		// Unchecked cast of a list kept in the server's user record, such as "friends" or
		// "blocks", whose entries are user ids like 1002.
		return (List<Object>) Backend.server().user(user).get(key);
	}

	/** The detail screen of the first friend (李车主, 1002), opened from its row. */
	AddressDetailActivity detail(AddressFragment f) {
		// Row 0 is the first friend in sorted order; clicking its item layout starts the detail
		// screen from main.
		row(f, 0).findViewById(R.id.groupItemLayout).performClick();
		return Backend.next(main);
	}

	/** The list, a friend's detail, a message to him, his remark name. */
	@Test
	public void friendListDetailMessageRemark() {
		AddressFragment f = friendsTab();
		assertTrue(f.isVisible());
		// The seeded user has exactly two friends, and row 0 also carries the catalog letter of
		// its section.
		assertEquals(2, f.adapter.getCount());
		assertEquals("李车主", text(row(f, 0), R.id.friendName));
		assertEquals("L", text(row(f, 0), R.id.catalog));
		assertEquals("张车主", text(row(f, 1), R.id.friendName));
		AddressDetailActivity d = detail(f);
		assertEquals("李车主", text(d.getWindow().getDecorView(), R.id.headName));
		d.findViewById(R.id.setMsgBtn).performClick();
		ChatActivity chat = Backend.next(d);
		// The chat is addressed by the friend's id, 1002, in the "name" extra, not by the display
		// name.
		assertEquals("1002", chat.getIntent().getStringExtra("name"));
		d.findViewById(R.id.setRemarkBtn).performClick();
		AddressDetailUpdateActivity u = Backend.next(d);
		// The first tap switches to editing (label btn_complete, remark field focusable); the
		// second tap switches back.
		u.headView.getRightTxt().performClick();
		assertEquals(u.getString(R.string.btn_complete), u.headView.getRightTxt().getText().toString());
		assertTrue(u.remarkEdit.isFocusable());
		u.headView.getRightTxt().performClick();
		assertFalse(u.remarkEdit.isFocusable());
	}

	@Test
	public void deleteFriend() {
		AddressFragment f = friendsTab();
		AddressDetailActivity d = detail(f);
		((CustomHeadView) d.findViewById(R.id.headView)).getHeadRightBtn().performClick();
		ok();
		Backend.await(d::isFinishing);
		// Both the server's friend list and the already built fragment list lose the friend
		// without reopening the tab.
		assertFalse(of("13800000001", "friends").contains(1002));
		assertEquals(1, f.adapter.getCount());
	}

	@Test
	public void blacklistFriend() {
		AddressFragment f = friendsTab();
		AddressDetailActivity d = detail(f);
		d.findViewById(R.id.setBlackListBtn).performClick();
		ok();
		Backend.await(d::isFinishing);
		assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast());
		// Blacklisting moves the id: it appears in "blocks" and is gone from "friends".
		assertTrue(of("13800000001", "blocks").contains(1002));
		assertFalse(of("13800000001", "friends").contains(1002));
		assertEquals(1, f.adapter.getCount());
	}

	/** The phone's contacts, as the contacts provider answers the app's query (projection: name, number). */
	public static class Contacts extends ContentProvider {
		/**
		 * Ignores the uri, selection, arguments and order, and answers with columns named by the
		 * app's own projection; a projection of any length other than two makes addRow throw
		 * IllegalArgumentException. The numbers are written in differing forms: with spaces, with
		 * a country prefix and dashes, and as a landline.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(p);
			c.addRow(new Object[] {"赵四", "138 0000 0004"});
			c.addRow(new Object[] {"李车主", "+86 138-0000-0002"});
			c.addRow(new Object[] {"Pizza", "010-12345678"});
			return c;
		}

		/**
		 * Returning true marks the provider as loaded; the write methods do nothing because the
		 * tests only query.
		 */
		public boolean onCreate() { return true; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	static PopupWindow popup() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static ListAdapter list(View v, int id) {
		// Throws ClassCastException when the id names a view that is not a ListView.
		return ((ListView) v.findViewById(id)).getAdapter();
	}

	/** Row i of the list with this id on screen a. */
	static View row(android.app.Activity a, int id, int i) {
		// Uses the ListView itself as the parent, so the row is inflated with that list's layout
		// parameters.
		return list(a.getWindow().getDecorView(), id).getView(i, null, (ListView) a.findViewById(id));
	}

	/** The friends tab's "+" menu: add friends, the groups of an area. */
	GroupAddressListActivity groups() {
		// Also sets main and book as a side effect.
		friendsTab();
		((CustomHeadView) FriendsFragment.getInstance().getView().findViewById(R.id.headView)).getHeadRightBtn().performClick();
		popup().getContentView().findViewById(R.id.addfriend_btn).performClick();
		GroupAddressListActivity g = Backend.next(main);
		// Waits until the default area's groups have loaded, so callers can read row 0 right away.
		Backend.await(() -> list(g.getWindow().getDecorView(), R.id.groupListView).getCount() > 0);
		return g;
	}

	/** The groups of a city picked by province and city; join one, its chat opens. */
	@Test
	public void groupsByAreaJoinAndChat() {
		GroupAddressListActivity g = groups();
		assertEquals("北京 北京市", text(g.getWindow().getDecorView(), R.id.provinceCity));
		assertEquals("北京车友会", text(row(g, R.id.groupListView, 0), R.id.groupName));
		g.findViewById(R.id.provinceCity).performClick();
		// The area popup holds two lists; position 2 in the province list, then position 0 in the
		// city list, picks the third province and its first city.
		View area = popup().getContentView();
		((ListView) area.findViewById(R.id.provinceListView)).performItemClick(null, 2, 2);
		((ListView) area.findViewById(R.id.cityListView)).performItemClick(null, 0, 0);
		// The groups reload asynchronously after the city is chosen, so the test waits for the new
		// first row.
		Backend.await(() -> "沈阳车友会".equals(text(row(g, R.id.groupListView, 0), R.id.groupName)));
		assertEquals("辽宁 沈阳市", text(g.getWindow().getDecorView(), R.id.provinceCity));
		row(g, R.id.groupListView, 0).findViewById(R.id.addGroupBtn).performClick();
		ok();
		// Joining finishes on the server before the chat is started, so the test waits for the
		// start to be recorded.
		Backend.await(() -> Shadows.shadowOf(g).peekNextStartedActivity() != null);
		ChatActivity chat = Backend.next(g);
		assertEquals("502", chat.getIntent().getStringExtra("groupId"));
		// The logged-in user, id 1001, is now a member of group 502 on the server, and the joined
		// group has left the list.
		assertTrue(((List<?>) Backend.server().org("502").get("members")).contains(1001));
		assertEquals(0, list(g.getWindow().getDecorView(), R.id.groupListView).getCount());
		// the notice "joined" stands in the group's conversation on this phone
		assertEquals("已加入 沈阳车友会", ((TextMessageBody) NEUChatManager.getInstance().getConversation("502").getLastMessage().getBody()).getMessage());
	}

	@Test
	public void findByPhoneAndAdd() {
		GroupAddressListActivity g = groups();
		g.findViewById(R.id.btnQuery).performClick();
		FriendSearchActivity s = Backend.next(g);
		((EditText) s.findViewById(R.id.friend_remark)).setText("13800000004");
		s.findViewById(R.id.searchButtonView).performClick();
		Backend.await(() -> list(s.getWindow().getDecorView(), R.id.mainListView).getCount() == 1);
		View r = row(s, R.id.mainListView, 0);
		assertEquals("13800000004", text(r, R.id.friendNick));
		r.findViewById(R.id.addGroupBtn).performClick();
		ok();
		Backend.await(() -> of("13800000001", "friends").contains(1004));
		// After the add, the result row shows its displayType marker and hides the add button.
		Backend.await(() -> row(s, R.id.mainListView, 0).findViewById(R.id.displayType).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, row(s, R.id.mainListView, 0).findViewById(R.id.addGroupBtn).getVisibility());
		// The address fragment from friendsTab has grown from two to three friends.
		assertEquals(3, book.adapter.getCount());
	}

	/** Upload, the contacts that use the app (added / add / neither), add one; the friends tab refetches. */
	@Test
	public void phoneContactsUploadAndAdd() {
		// Registered before any screen is built, so the app's contacts query reaches this
		// provider.
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
		GroupAddressListActivity g = groups();
		g.findViewById(R.id.btnUploadPhone).performClick();
		ok();
		Backend.await(() -> Shadows.shadowOf(g).peekNextStartedActivity() != null);
		PhoneAddressListActivity p = Backend.next(g);
		// Three contacts are listed, in an order different from the cursor's: row 0 is the
		// existing friend and row 2 is the first contact in the cursor.
		Backend.await(() -> list(p.getWindow().getDecorView(), R.id.phoneListView).getCount() == 3);
		assertEquals("李车主", text(row(p, R.id.phoneListView, 0), R.id.groupName));
		assertTrue(row(p, R.id.phoneListView, 0).findViewById(R.id.displayType).getVisibility() == View.VISIBLE);
		// Row 1 is offered no add button.
		assertEquals(View.GONE, row(p, R.id.phoneListView, 1).findViewById(R.id.addGroupBtn).getVisibility());
		View zhao = row(p, R.id.phoneListView, 2);
		assertEquals("赵四", text(zhao, R.id.groupName));
		zhao.findViewById(R.id.addGroupBtn).performClick();
		ok();
		// Adding row 2 makes user 1004 a friend, so that contact's number matched the seeded user
		// 13800000004.
		Backend.await(() -> of("13800000001", "friends").contains(1004));
		Backend.await(() -> row(p, R.id.phoneListView, 2).findViewById(R.id.displayType).getVisibility() == View.VISIBLE);
		Backend.await(() -> book.adapter.getCount() == 3); // the friends tab fetched its list again
	}
}
