/*
 * Caches conversations keyed by peer or group id, and loaded messages keyed by msgId, in two
 * Hashtables kept in step with SqliteDB and NEUChatDB. A received message goes through
 * saveMessage, which files it with addMessage into a conversation that getConversation finds or
 * creates, then persists it. loadAllConversations fills both tables from the database once, until
 * clear resets the loaded flag; asyncloadAllConversations runs that load on a new thread and then
 * calls the callback. Deleting a conversation drops it from memory and, when asked, removes its
 * stored chats too.
 */
package com.chat;

import com.chat.core.SqliteDB;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

class NEUConversationManager {
	
	
	private static final String TAG = NEUConversationManager.class.getSimpleName();
	private static NEUConversationManager instance = new NEUConversationManager();
	/**
	 * Page size passed to the database loaders when loadAllConversations is called without an
	 * argument.
	 */
	private static final int DEFAULT_LOAD_MESSAGE_COUNT = 20;
	private boolean allConversationsLoaded = false;
	private Hashtable<String, NEUMessage> allMessages = new Hashtable<String, NEUMessage>();
	private Hashtable<String, NEUConversation> conversations = new Hashtable<String, NEUConversation>();
	
	public static  NEUConversationManager getInstance() {
		return instance;
	}
	/**
	 * A repeated msgId returns early, so each message is filed at most once. Group messages are
	 * keyed by getTo(). One-to-one messages are keyed by the other party: the sender's username
	 * for a received message, the recipient's otherwise. A message received from "ann" therefore
	 * lands in conversation "ann".
	 */
	void addMessage(NEUMessage message) {
		String messageId = message.msgId;
		if (allMessages.containsKey(messageId)) {
			return;
		}
		allMessages.put(messageId, message);
		String to = "";
		if(message.getChatType() == NEUMessage.ChatType.GroupChat){
			to = message.getTo();
			NEUConversation conversation = getConversation(to,true);
			conversation.addMessage(message);
		}else{
			if (message.direct == NEUMessage.Direct.RECEIVE) {
				to = message.from.username;
			}else{
				to = message.to.username;
			}
			NEUConversation conversation = getConversation(to,false);
			conversation.addMessage(message);
		}
	}
	
	/**
	 * Uses the same routing as addMessage(message), and also passes the broadcast flag on to the
	 * conversation.
	 */
	void addMessage(NEUMessage message, boolean broadcast) {
		String messageId = message.msgId;
		if (allMessages.containsKey(messageId)) {
			return;
		}
		allMessages.put(messageId, message);
		String to = "";
		if(message.getChatType() == NEUMessage.ChatType.GroupChat){
			to = message.getTo();
			NEUConversation conversation = getConversation(to,true);
			conversation.addMessage(message,broadcast);
		}else{
			if (message.direct == NEUMessage.Direct.RECEIVE) {
				to = message.from.username;
			}else{
				to = message.to.username;
			}
			NEUConversation conversation = getConversation(to,false);
			conversation.addMessage(message, broadcast);
		}
	}
	
	/**
	 * The callback runs on the worker thread, after loading finishes, and only when it is
	 * non-null.
	 */
	public void asyncloadAllConversations(final NEUCallBack cb ,final int pagesize){
		Thread thread = new Thread(){
			@Override
			public void run(){
				loadAllConversations(pagesize);
				if(cb!=null){
					cb.onSuccess();
				}
			}
		};
		thread.start();
	}
	/**
	 * Resetting allConversationsLoaded lets the next loadAllConversations call reread the
	 * database.
	 */
	public synchronized void clear(){
		if(conversations!=null)
			conversations.clear();
		if(allMessages!=null)
			allMessages.clear();
		allConversationsLoaded = false;
	}
	
	/**
	 * 删除聊天对象（连同数据库一同删除）
	 * @param to 聊天对象
	 */
	public boolean deleteConversation(String to){
		// Returns false when no conversation is cached, even if the database holds rows for that
		// id.
		NEUConversation conversation = conversations.get(to);
		if(conversation == null)
			return false;
		conversation.resetUnreadMsgCount();
		// The conversation's group flag decides which stored chat table rows are deleted from.
		if (conversation.isGroup()) {
			SqliteDB.getInstance().deleteChatByGroup(to);
		}
		else {
			SqliteDB.getInstance().deleteChatByUserName(to);
		}
		conversation.clear();
		conversations.remove(to);
		return true;
	} 
	/**
	 * 删除会话
	 * @param to 聊天对象.
	 * @param fromItem true 删除数据库,false 删除本地.	
	 */
	public boolean deleteConversation(String to,boolean fromItem){
		// When fromItem is false, only memory is cleared, and the method returns true even for
		// unknown ids.
		if(fromItem)
			return deleteConversation(to);
		else{
			NEUConversation conversation = conversations.get(to);
			if(conversation != null){
				conversation.resetUnreadMsgCount();
				conversation.clear();
				conversations.remove(to);
			}
		}
		return true;
	} 
	
	/**
	 * The table itself is returned, so callers see and can change the manager's state.
	 */
	public Hashtable<String, NEUConversation> getAllConversations() {
		return conversations;
	}
	
	 /**
	  * Creates and caches a conversation on first lookup, so this method never returns null.
	  */
	 public NEUConversation getConversation(String to){
	     NEUConversation conversation = conversations.get(to);
			if(conversation == null){
				conversation = new NEUConversation(to);
				conversations.put(to, conversation);
			}
			return conversation;
	}
	 /**
	  *获取会话,若会话不存在创建会话.
	  *@param to 聊天对象ID
	  *@param isGroup  是否为群聊
	 */
	 public NEUConversation getConversation(String to,boolean isGroup) {
	     NEUConversation conversation = conversations.get(to);
			if(conversation == null){
				conversation = new NEUConversation(to,isGroup);
				conversations.put(to, conversation);
			}
		return conversation;
	}

	public NEUMessage getMessage(String messageId) {
		return allMessages.get(messageId);
	}
	/**
	 * 未读消息条数
	 */
	public int getUnreadMsgsCount(){
		int unreadMsgCount = 0;
		// Hashtable methods lock on the table itself, so holding that lock blocks puts and
		// removals while the sum is taken.
		synchronized (conversations) {
			Iterator<NEUConversation> it = conversations.values().iterator();
			while (it.hasNext()) {
				NEUConversation conversation = it.next();
				unreadMsgCount += conversation.getUnreadMsgCount();
			}
		}
		return unreadMsgCount;
	}
	/*
	 * 加载本地的会话列表
	 */
	void loadAllConversations(){
		 this.loadAllConversations(DEFAULT_LOAD_MESSAGE_COUNT);
	}
	
	synchronized void loadAllConversations(int pageSize){
		if(!allConversationsLoaded){
			// Existing entries are discarded first, so a conversation created in memory before
			// loading is replaced by the database version.
			conversations.clear();
			List<String> eids =  SqliteDB.getInstance().findAllNotGroupList();
			for (String eid : eids){
				List<NEUMessage> messages = SqliteDB.getInstance().loadMoreMsgFromDB(eid, null, pageSize+"");
				NEUConversation conversation = new NEUConversation(eid, messages, false);
				conversations.put(eid, conversation);
			}
			List<String> groupIds = SqliteDB.getInstance().findAllGroupList();
			for(String groupId:groupIds){
				List<NEUMessage> groupMessages = SqliteDB.getInstance().loadMoreGroupMsgFromDB(groupId, null,pageSize);
				NEUConversation conversation = new NEUConversation(groupId, groupMessages, true);
				conversations.put(groupId, conversation);
			}
			// After both loops, every loaded message is indexed by msgId, so a later addMessage
			// call skips it as a duplicate.
			synchronized (conversations) {
				for(NEUConversation conversation : conversations.values()){
					for(NEUMessage msg : conversation.messages){
						synchronized(allMessages){
							allMessages.put(msg.msgId, msg);
						}
					}
				}
			}
			// The flag is set only after loading completes, and further calls do nothing until
			// clear resets it.
			allConversationsLoaded = true;
		}
	}
	/**
	 * 保存消息到本地DB(接收到的消息调用)
	 */
	public void saveMessage(NEUMessage message){
		//保存到当前session
		try {			//避免多次接收到改MSGID
			// This check stops repeated deliveries from being stored twice. Without it, addMessage
			// would skip memory but the database write would still happen.
			if(!allMessages.containsKey(message.getMsgId())){
				addMessage(message);
				//本地存储
				NEUChatDB.getInstance().saveMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * There is no duplicate check here, so addMessage ignores a repeated msgId but the database
	 * save still runs. Exceptions are printed and swallowed, so the caller gets no failure signal.
	 */
	public void saveMessage(NEUMessage message,boolean isDelivery){
		try {
				//存入内存Map
				addMessage(message,isDelivery);
				//本地存储
				NEUChatDB.getInstance().saveMessage(message,isDelivery);					
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 更新消息状态(发送消息调用)
	 */
	public void updMessage(NEUMessage message){
		try {
			// Only messages already cached are updated, and unknown ids are ignored in memory and
			// in the database alike.
			if(allMessages.containsKey(message.getMsgId())){
				allMessages.put(message.msgId, message);
				NEUChatDB.getInstance().updMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	
}
