package com.chat;

import com.chat.core.SqliteDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 与一个用户或一个群的会话：内存中的消息（按时间先后）与未读数（存入数据库）
 */
public class NEUConversation {
	private String username;
	private boolean isGroup;
	private int unreadMsgCount;
	public List<NEUMessage> messages = Collections.synchronizedList(new ArrayList<NEUMessage>());

	public NEUConversation(String username) {
		this(username, false);
	}

	public NEUConversation(String username, boolean isGroup) {
		this.username = username;
		this.isGroup = isGroup;
	}

	/** 从数据库加载的会话，messages 由旧到新 */
	public NEUConversation(String username, List<NEUMessage> messages, boolean isGroup) {
		this(username, isGroup);
		this.messages.addAll(messages);
		unreadMsgCount = SqliteDB.getInstance().getUnreadCount(username);
	}

	public void addMessage(NEUMessage msg) {
		addMessage(msg, true);
	}

	/** countUnread 为 true 时收到的消息计入未读数 */
	public void addMessage(NEUMessage msg, boolean countUnread) {
		if (getMessage(msg.getMsgId()) != null) {
			return;
		}
		messages.add(msg);
		if (countUnread && msg.direct == NEUMessage.Direct.RECEIVE) {
			unreadMsgCount++;
			SqliteDB.getInstance().saveUnreadCount(username, unreadMsgCount);
		}
	}

	public void clear() {
		messages.clear();
		unreadMsgCount = 0;
	}

	public List<NEUMessage> getAllMessages() {
		return messages;
	}

	public boolean getIsGroup() {
		return isGroup;
	}

	public boolean isGroup() {
		return isGroup;
	}

	public NEUMessage getLastMessage() {
		synchronized (messages) {
			return messages.isEmpty() ? null : messages.get(messages.size() - 1);
		}
	}

	public NEUMessage getMessage(String msgId) {
		synchronized (messages) {
			for (NEUMessage msg : messages) {
				if (msg.getMsgId() != null && msg.getMsgId().equals(msgId)) {
					return msg;
				}
			}
		}
		return null;
	}

	public NEUMessage getMessage(int position) {
		return messages.get(position);
	}

	public int getMsgCount() {
		return messages.size();
	}

	public int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public void resetUnreadMsgCount() {
		unreadMsgCount = 0;
		SqliteDB.getInstance().saveUnreadCount(username, 0);
	}

	public String getUserName() {
		return username;
	}

	/** 加载 msgId 之前的 pageSize 条单聊消息，放到列表前面 */
	public List<NEUMessage> loadMoreMsgFromDB(String msgId, int pageSize) {
		List<NEUMessage> older = SqliteDB.getInstance().loadMoreMsgFromDB(username, msgId, pageSize + "");
		messages.addAll(0, older);
		return older;
	}

	/** 加载 msgId 之前的 pageSize 条群消息，放到列表前面 */
	public List<NEUMessage> loadMoreGroupMsgFromDB(String msgId, int pageSize) {
		List<NEUMessage> older = SqliteDB.getInstance().loadMoreGroupMsgFromDB(username, msgId, pageSize);
		messages.addAll(0, older);
		return older;
	}
}
