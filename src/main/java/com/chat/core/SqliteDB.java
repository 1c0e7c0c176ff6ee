package com.chat.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Parcel;
import android.text.TextUtils;

import com.chat.NEUChat;
import com.chat.NEUContact;
import com.chat.NEUGroup;
import com.chat.NEUMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 每个用户一个数据库：消息、联系人、黑名单、群组、未读数。
 * 消息整体以 Parcel 字节存入 msgbody，status / listened 另有列，可单独更新。
 */
public class SqliteDB extends SQLiteOpenHelper {
	private static SqliteDB instance;

	private SqliteDB(Context context, String user) {
		super(context, "chat_" + user + ".db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE message (id INTEGER PRIMARY KEY AUTOINCREMENT, msgid TEXT UNIQUE, peer TEXT,"
				+ " isgroup INTEGER, msgtime INTEGER, status INTEGER, listened INTEGER, msgbody BLOB)");
		db.execSQL("CREATE TABLE contact (username TEXT PRIMARY KEY, nick TEXT, flag TEXT, avatar TEXT)");
		db.execSQL("CREATE TABLE blacklist (username TEXT PRIMARY KEY)");
		db.execSQL("CREATE TABLE chatgroup (groupid TEXT PRIMARY KEY, groupname TEXT, description TEXT,"
				+ " owner TEXT, members TEXT, affcount INTEGER)");
		db.execSQL("CREATE TABLE unread (peer TEXT PRIMARY KEY, count INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public static SqliteDB getInstance() {
		return instance;
	}

	/** 打开 user 的数据库，关闭之前用户的 */
	public static synchronized void init(String user) {
		if (instance != null) {
			instance.close();
		}
		instance = new SqliteDB(NEUChat.getInstance().getAppContext(), user);
	}

	public void closeDB() {
		close();
	}

	/* ---------------- 消息 ---------------- */

	private static String peerOf(NEUMessage msg) {
		if (msg.getChatType() == NEUMessage.ChatType.GroupChat || msg.direct == NEUMessage.Direct.SEND) {
			return msg.getTo();
		}
		return msg.getFrom();
	}

	private static ContentValues messageValues(NEUMessage msg) {
		Parcel parcel = Parcel.obtain();
		msg.writeToParcel(parcel, 0);
		ContentValues values = new ContentValues();
		values.put("msgbody", parcel.marshall());
		parcel.recycle();
		values.put("status", msg.status.ordinal());
		values.put("listened", msg.isListened() ? 1 : 0);
		return values;
	}

	/** 保存消息，已有同 id 的则更新 */
	public boolean save(NEUMessage msg) {
		ContentValues values = messageValues(msg);
		if (updateBody(msg.getMsgId(), values)) {
			return true;
		}
		values.put("msgid", msg.getMsgId());
		values.put("peer", peerOf(msg));
		values.put("isgroup", msg.getChatType() == NEUMessage.ChatType.GroupChat ? 1 : 0);
		values.put("msgtime", msg.getMsgTime());
		return getWritableDatabase().insert("message", null, values) != -1;
	}

	public boolean updateBody(NEUMessage msg) {
		return updateBody(msg.getMsgId(), messageValues(msg));
	}

	public boolean updateBody(String msgId, ContentValues values) {
		return getWritableDatabase().update("message", values, "msgid=?", new String[] { msgId }) > 0;
	}

	public void updateListened(String msgId, boolean listened) {
		ContentValues values = new ContentValues();
		values.put("listened", listened ? 1 : 0);
		updateBody(msgId, values);
	}

	public List<NEUMessage> loadMoreMsgFromDB(String peer, String msgId, String limit) {
		return loadMessages(peer, "0", msgId, limit);
	}

	public List<NEUMessage> loadMoreGroupMsgFromDB(String groupId, String msgId, int limit) {
		return loadMessages(groupId, "1", msgId, String.valueOf(limit));
	}

	/** 会话 peer 中 msgId 之前（msgId 为 null 时从最新起）的 limit 条消息，由旧到新 */
	private List<NEUMessage> loadMessages(String peer, String isGroup, String msgId, String limit) {
		SQLiteDatabase db = getReadableDatabase();
		String where = "peer=? AND isgroup=?";
		List<String> args = new ArrayList<String>(Arrays.asList(peer, isGroup));
		if (msgId != null) {
			Cursor anchor = db.query("message", new String[] { "msgtime", "id" }, "msgid=?", new String[] { msgId }, null, null, null);
			if (anchor.moveToFirst()) {
				where += " AND (msgtime<? OR (msgtime=? AND id<?))";
				args.addAll(Arrays.asList(anchor.getString(0), anchor.getString(0), anchor.getString(1)));
			}
			anchor.close();
		}
		Cursor c = db.query("message", new String[] { "msgbody", "status", "listened" }, where,
				args.toArray(new String[args.size()]), null, null, "msgtime DESC, id DESC", limit);
		List<NEUMessage> list = new ArrayList<NEUMessage>();
		while (c.moveToNext()) {
			byte[] data = c.getBlob(0);
			Parcel parcel = Parcel.obtain();
			parcel.unmarshall(data, 0, data.length);
			parcel.setDataPosition(0);
			NEUMessage msg = NEUMessage.CREATOR.createFromParcel(parcel);
			parcel.recycle();
			msg.status = NEUMessage.Status.values()[c.getInt(1)];
			msg.setListened(c.getInt(2) != 0);
			list.add(0, msg);
		}
		c.close();
		return list;
	}

	public List<String> findAllNotGroupList() {
		return findPeers("0");
	}

	public List<String> findAllGroupList() {
		return findPeers("1");
	}

	private List<String> findPeers(String isGroup) {
		Cursor c = getReadableDatabase().query(true, "message", new String[] { "peer" }, "isgroup=?",
				new String[] { isGroup }, null, null, null, null);
		List<String> peers = new ArrayList<String>();
		while (c.moveToNext()) {
			peers.add(c.getString(0));
		}
		c.close();
		return peers;
	}

	public void deleteChatByUserName(String username) {
		deleteChat(username, "0");
	}

	public void deleteChatByGroup(String groupId) {
		deleteChat(groupId, "1");
	}

	private void deleteChat(String peer, String isGroup) {
		getWritableDatabase().delete("message", "peer=? AND isgroup=?", new String[] { peer, isGroup });
		getWritableDatabase().delete("unread", "peer=?", new String[] { peer });
	}

	public int getUnreadCount(String peer) {
		Cursor c = getReadableDatabase().query("unread", new String[] { "count" }, "peer=?", new String[] { peer }, null, null, null);
		int count = c.moveToFirst() ? c.getInt(0) : 0;
		c.close();
		return count;
	}

	public void saveUnreadCount(String peer, int count) {
		ContentValues values = new ContentValues();
		values.put("peer", peer);
		values.put("count", count);
		getWritableDatabase().replace("unread", null, values);
	}

	/* ---------------- 联系人 ---------------- */

	/** 没有保存过时返回 null */
	public NEUContact getEMContact(String username) {
		Cursor c = getReadableDatabase().query("contact", new String[] { "nick", "avatar" }, "username=?",
				new String[] { username }, null, null, null);
		NEUContact contact = null;
		if (c.moveToFirst()) {
			contact = new NEUContact(username);
			contact.nick = c.getString(0);
			contact.avatar = c.getString(1);
		}
		c.close();
		return contact;
	}

	public void saveContactByUsername(String username, String nick, String flag, String avatar) {
		ContentValues values = new ContentValues();
		values.put("username", username);
		values.put("nick", nick);
		values.put("flag", flag);
		values.put("avatar", avatar);
		getWritableDatabase().replace("contact", null, values);
	}

	public void updContactByUsername(String username, String nick, String avatar) {
		ContentValues values = new ContentValues();
		values.put("nick", nick);
		values.put("avatar", avatar);
		getWritableDatabase().update("contact", values, "username=?", new String[] { username });
	}

	public void removeContactByUsername(String username) {
		getWritableDatabase().delete("contact", "username=?", new String[] { username });
	}

	/* ---------------- 黑名单 ---------------- */

	public boolean addUserToBlackList(String username) {
		ContentValues values = new ContentValues();
		values.put("username", username);
		return getWritableDatabase().replace("blacklist", null, values) != -1;
	}

	public void deleteUserFromBlackList(String username) {
		getWritableDatabase().delete("blacklist", "username=?", new String[] { username });
	}

	public List<String> getBlackListUsernames() {
		Cursor c = getReadableDatabase().query("blacklist", new String[] { "username" }, null, null, null, null, null);
		List<String> names = new ArrayList<String>();
		while (c.moveToNext()) {
			names.add(c.getString(0));
		}
		c.close();
		return names;
	}

	/** 用 usernames 替换整个黑名单 */
	public void saveBlackList(List<String> usernames) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			db.delete("blacklist", null, null);
			for (String name : usernames) {
				addUserToBlackList(name);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/* ---------------- 群组 ---------------- */

	public Map<String, NEUGroup> loadGroups() {
		Map<String, NEUGroup> groups = new Hashtable<String, NEUGroup>();
		Cursor c = getReadableDatabase().query("chatgroup", null, null, null, null, null, null);
		while (c.moveToNext()) {
			NEUGroup group = readGroup(c);
			groups.put(group.getGroupId(), group);
		}
		c.close();
		return groups;
	}

	/** 没有时返回 null */
	public NEUGroup getLocalGroup(String groupId) {
		Cursor c = getReadableDatabase().query("chatgroup", null, "groupid=?", new String[] { groupId }, null, null, null);
		NEUGroup group = c.moveToFirst() ? readGroup(c) : null;
		c.close();
		return group;
	}

	private static NEUGroup readGroup(Cursor c) {
		NEUGroup group = new NEUGroup(c.getString(c.getColumnIndex("groupid")));
		group.setGroupName(c.getString(c.getColumnIndex("groupname")));
		group.setDescription(c.getString(c.getColumnIndex("description")));
		group.setOwner(c.getString(c.getColumnIndex("owner")));
		String members = c.getString(c.getColumnIndex("members"));
		if (!TextUtils.isEmpty(members)) {
			group.setMembers(new ArrayList<String>(Arrays.asList(members.split(","))));
		}
		group.setAffiliationsCount(c.getInt(c.getColumnIndex("affcount")));
		return group;
	}

	public void saveLocalGroup(NEUGroup group) {
		ContentValues values = new ContentValues();
		values.put("groupid", group.getGroupId());
		values.put("groupname", group.getGroupName());
		values.put("description", group.getDescription());
		values.put("owner", group.getOwner());
		values.put("members", TextUtils.join(",", group.getMembers()));
		values.put("affcount", group.getAffiliationsCount());
		getWritableDatabase().replace("chatgroup", null, values);
	}

	public void updateLocalGroup(NEUGroup group) {
		saveLocalGroup(group);
	}

	public void deleteGroup(String groupId) {
		getWritableDatabase().delete("chatgroup", "groupid=?", new String[] { groupId });
	}
}
