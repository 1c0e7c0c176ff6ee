/*
 * Acts as the app-wide entry point for chat: it holds shared options, listener lists and
 * executors, and hands each operation to the session, conversation, group, contact and
 * message-handler singletons. Login registers two ordered-broadcast receivers that forward connect
 * and disconnect events to the registered NEUConnectionListener objects. Broadcast action names
 * are built from the configured app key plus the package name, so senders and receivers must build
 * them only after the context is known. onInit must run before any notifier-based method, and
 * conversations must be loaded before getConversation or getAllConversations return anything
 * useful.
 */
package com.chat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.chat.core.SqliteDB;
import com.chat.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * API类<br>
 * 主要负责app全局的管理，包括：获取对话、获取对话列表、删除对话、发送消息等管理。<br>
 * 
 * 举例： 1、{@link #login(String, String)} 登录到服务器 <br>
 * 2、{@link #getConversation(String)} //获取本地的某个会话 <br>
 * 
 * 注意：请调用{@link #loadAllConversations} 才能获取本地的会话，然后再调用 {@link #getConversation(String)}
 * 获取会话<br>
 */
public class NEUChatManager {
    private static final String TAG = "chat";
    /**
     * Created eagerly when the class loads, so the private constructor runs exactly once; the
     * context and notifier are filled in later by getInstance and onInit.
     */
    private static NEUChatManager instance = new NEUChatManager();

    /**
     * Assigned only in onInit; notifyMessage, resetNotificationCount, sendCmdMsgBroadcast and
     * sendRtMsgBroadcast dereference it, so they throw NullPointerException if onInit has not run.
     */
    private NEUNotifier notifier;

    /**
     * Stays null until getInstance or onInit copies it from NEUChat; while null,
     * getBroadcastSuffix leaves out the package name and every action name differs.
     */
    Context applicationContext;

    /**
     * Cached pool, so each submitted task gets a free or new thread; used to hand a newly added
     * NEUConnectionListener its first state off the caller's thread.
     */
    private ExecutorService threadPool = null;

    // local connection events
    final List<ConnectionListener> connectionListeners = Collections
            .synchronizedList(new ArrayList<ConnectionListener>());
    /**
     * Synchronized list of the newer listener type; filled by
     * addConnectionListener(NEUConnectionListener) and read by both broadcast receivers.
     */
    List<NEUConnectionListener> newConnectionListeners = Collections
            .synchronizedList(new ArrayList<NEUConnectionListener>());

    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class,
     * because the instance is built during static initialization; if that thread has no Looper,
     * construction throws.
     */
    private Handler handler = new Handler();
    /**
     * Single-thread executor, so any tasks given to it run one at a time in the order submitted.
     */
    ExecutorService msgCountThreadPool;

    /**
     * Holds the per-conversation message count read by both loadAllConversations overloads;
     * setChatOptions can replace it.
     */
    private NEUChatOptions chatOptions;

    private NEUChatManager() {
        threadPool = Executors.newCachedThreadPool();
        msgCountThreadPool = Executors.newSingleThreadExecutor();
        chatOptions = new NEUChatOptions();
        new ChatServiceConnection();
    }

    /**
     * 获取SDK后台服务广播名称后缀
     */
    private String getBroadcastSuffix() {
        // Replaces every '#' and '-' in the app key with '.', then appends the package name with
        // no separator. Example: key "org#app-1" and package "com.demo" give "org.app.1com.demo";
        // before the context is set the result is only "org.app.1".
        if (this.applicationContext != null)
            return NEUChatConfig.getInstance().APPKEY.replaceAll("#", ".")
                    .replaceAll("-", ".") + this.applicationContext.getPackageName();
        else
            return NEUChatConfig.getInstance().APPKEY.replaceAll("#", ".")
                    .replaceAll("-", ".");
    }

    /**
     * 注册仅接收本应用广播的receiver
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 a receiver for non-system broadcasts must declare whether it is exported;
        // NOT_EXPORTED keeps other apps from delivering these actions to it. Below 33 the
        // manifest's signature permission does the same: only this app's senders hold it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            applicationContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            applicationContext.registerReceiver(receiver, filter,
                    applicationContext.getPackageName() + ".permission.CHAT_BROADCAST", null);
        }
    }

    /**
     * 获取SDK提供的后台服务的连接（回调为空实现）。
     */
    class ChatServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
    
    /**
     * Registered on successful login with priority 5; it notifies only the newConnectionListeners
     * list, not the older connectionListeners.
     */
    BroadcastReceiver lostConnReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ordered broadcast: aborting stops lower-priority receivers of the same action from
            // also seeing this loss-of-connection event. The service puts the reason in "code".
            abortBroadcast();
            if( newConnectionListeners != null){
                for (NEUConnectionListener listener : newConnectionListeners) {
                    if (listener != null) {
                        // 11136 is passed only when the intent carries no "code" extra.
                        listener.onDisconnected(intent.getIntExtra("code", 11136));
                    }
                }
            }
        }
    };
    
    /**
     * Handles the connection-created broadcast: it saves the "name" and "pwd" extras as the last
     * login and then tells each new-style listener it is connected.
     */
    BroadcastReceiver createConnReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Same ordered-broadcast abort as the lost-connection receiver, so lower-priority
            // receivers of this action do not see it.
            abortBroadcast();
            String username = intent.getStringExtra("name");
            String password = intent.getStringExtra("pwd");
            // Credentials are saved before listeners run, so a listener that reads the last login
            // user already sees the new values; absent extras are stored as null.
            NEUSessionManager.getInstance().setLastLoginUser(username);
            NEUSessionManager.getInstance().setLastLoginPwd(password);
            if( newConnectionListeners != null){
                for (NEUConnectionListener listener : newConnectionListeners) {
                    if (listener != null) {
                        listener.onConnected();
                    }
                }
            }
        }
    };

    /**
     * 获取SDK实例
     * 
     * @return
     */
    public synchronized static NEUChatManager getInstance() {
        // Fills the context lazily; synchronized so concurrent first calls do not race. If NEUChat
        // has no context yet, the field stays null and a later call retries.
        if (instance.applicationContext == null) {
            instance.applicationContext = NEUChat.getInstance().getAppContext();
        }
        return instance;
    }
    
    /**
     * 监听与服务器的连接状态
     * @param listener
     */
    public void addConnectionListener(final ConnectionListener listener) {
        // No duplicate check here, unlike the newer overload; the state is read now, but the
        // callback runs later on the handler's thread.
        if (listener != null) {
            connectionListeners.add(listener);
            if (NEUSessionManager.getInstance().isConnected()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Scans the shared list and calls only entries equal to the new listener,
                        // so the callback reaches it through the list rather than directly.
                        for (ConnectionListener l : connectionListeners) {
                            if (l != null && l.equals(listener)) {
                                l.onConnected();
                            }
                        }
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (ConnectionListener l : connectionListeners) {
                            if (l != null && l.equals(listener)) {
                                l.onDisConnected("connection is disconnected");
                            }
                        }

                    }
                });
            }
        }
    }

    /**
     * 监听与服务器的连接状态，新接口。
     * 
     * @param listener
     */
    public void addConnectionListener(final NEUConnectionListener listener) {
        // contains() uses equals, so registering an equal listener a second time is ignored and
        // produces no second callback.
        if (listener != null && !newConnectionListeners.contains(listener)){
        	newConnectionListeners.add(listener);
        	
            if (NEUSessionManager.getInstance().isConnected()) {
                // The initial onConnected runs on a pool thread, not the UI thread, so a listener
                // that touches views must switch threads itself.
                threadPool.submit(new Runnable() {

                    @Override
                    public void run() {
                        listener.onConnected();
                    }
                });
            } else {
                threadPool.submit(new Runnable() {

                    @Override
                    public void run() {
                        // 64535 is the code this method supplies when the session is not connected
                        // at registration time.
                        listener.onDisconnected(64535);
                    }
                });
            }
        }
    }

    /**
     * 异步获取最新的消息
     * 
     * @param message
     */
    public void asyncFetchMessage(NEUMessage message) {
        // Delegates unchanged to the message handler singleton.
        NEUMessageHandler.getInstance().asyncFetchMessage(message);
    }

    /**
     * 创建新账号
     * 
     * @param username
     * @param password
     * @param back
     */
    public void createAccountOnServer(final String username,
            final String password, final NEUCallBack back)
    {
        // Runs the account request on a new thread so the caller does not block; an
        // EaseMobException is printed here and not passed to back by this method.
        final Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    NEUSessionManager.getInstance().createAccountRest(username,
                            password, back);
                } catch (EaseMobException e) {
                    e.printStackTrace();
                }
            }
        };
        // Priority 9 is one below Thread.MAX_PRIORITY (10) in the 1 to 10 range.
        thread.setPriority(9);
        thread.start();

    }
    /**
     * 创建新账号
     * 
     * @param username
     * @param password
     * @param accessToken
     * @param back
     */
    public void createAccountOnServer(final String username,
            final String password, String accessToken, final NEUCallBack back)
    {
        // The token is set on the caller's thread before the worker starts, so the request made
        // inside the thread already sees it.
        NEUChatConfig.getInstance().setAccessToken(accessToken);
        final Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    NEUSessionManager.getInstance().createAccountRest(username,
                            password, back);
                } catch (EaseMobException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.setPriority(9);
        thread.start();

    }

    /**
     * 删除会话或群组
     * 
     * @param toBeDeleteUser
     *            会话或群组id
     * @return
     */
    public boolean deleteConversation(String toBeDeleteUser) {
        // Returns the conversation manager's result for removing this id.
        return NEUConversationManager.getInstance().deleteConversation(
                toBeDeleteUser);
    }

    /**
     * 删除会话或群组
     * 
     * @param toBeDeleteUser
     *            会话或群组id
     * @param deleteMessages
     *            是否删除与此会话相关的消息
     * @return
     */
    public boolean deleteConversation(String toBeDeleteUser,
            boolean deleteMessages) {
        // deleteMessages decides whether the stored messages of this conversation are removed too.
        return NEUConversationManager.getInstance().deleteConversation(
                toBeDeleteUser, deleteMessages);
    }

    /**
     * 获取消息回执BroadcastReceiver
     * 
     * @return
     */
    public String getAckMessageBroadcastAction() {
        // Uses a prefix ending in a dot before the suffix, while the cmd, create, lost-connection
        // and rt actions have no dot; senders and receivers must use this method rather than
        // rebuilding the string.
        return "neusoft.ackmsg." + getBroadcastSuffix();
    }

    /**
     * 获取所有会话
     * 
     * @return 所有会话的map <用户名/会话对象>
     */
    public Hashtable<String, NEUConversation> getAllConversations() {
        // Returns the conversation manager's table, keyed by user or group id; it holds nothing
        // until one of the loadAllConversations methods has run.
        return NEUConversationManager.getInstance().getAllConversations();
    }
    
    /**
     * 获取聊天选项～
     * @return
     */
    public NEUChatOptions getChatOptions(){
    	return chatOptions;
    }
    
    /**
     * 获取命令消息广播的action
     *
     * @return
     */
	public String getCmdMessageBroadcastAction() {
		// No dot between prefix and suffix; with suffix "org.app.1com.demo" the action ends in
		// "cmdmsgorg.app.1com.demo".
		return "neusoft.cmdmsg" + getBroadcastSuffix();
	}

	/**
     * 根据username 获取相应conversation
     * 
     * @param username
     *            用户id或群聊id
     * @return 获取指定username的会话
     */
    public NEUConversation getConversation(String username) {
        // The group flag is true only when the group manager already knows this id, so groups must
        // be loaded (as loadDB does) or a group id is opened as a one-to-one conversation.
        return NEUConversationManager.getInstance().getConversation(username,
                NEUGroupManager.getInstance().getGroup(username) != null);
    }

    /**
     * 创建连接广播事件的intent-filter
     * 
     * @return
     */
    public String getCreateConnBroadcastAction() {
        // Same action that createConnReceiver is registered for during login.
        return "neusoft.CreateConn" + getBroadcastSuffix();
    }

    /**
     * 获取当前登陆用户名
     * 
     * @return 当前的登陆用户名
     */
    public String getCurrentUser() {
        // Reads the session's currentUser object, so it needs a session whose currentUser has been
        // set.
        return NEUSessionManager.getInstance().currentUser.username;
    }

    /**
     * 获取消息送达回执BroadcastReceiver
     * 
     * @return
     */
    public String getDeliveryAckMessageBroadcastAction() {
        // Dot-separated like the ack and new-message actions.
        return "neusoft.deliverymsg." + getBroadcastSuffix();
    }

    /**
     * 获取当前连接断开的广播的intent-filter
     * 
     * @return
     */
    public String getLostConnBroadcastAction() {
        // Same action that lostConnReceiver is registered for during login.
        return "neusoft.lostconn" + getBroadcastSuffix();
    }

    /**
     * 获取消息对象
     * 
     * @param msgId
     *            消息的ID
     * @return
     */
    public NEUMessage getMessage(String msgId) {
        return NEUConversationManager.getInstance().getMessage(msgId);
    }

    /**
     * 获取有新消息broadcast的action
     * 
     * @return
     */
    public String getNewMessageBroadcastAction() {
        // Also used by the sendMessage overloads that take a sendbroadcast flag.
        return "neusoft.newmsg." + getBroadcastSuffix();
    }
	/**
     * 获取RTMessage
     * 
     * @return
     */
	public String getRtMessageBroadcastAction() {
		// No dot between prefix and suffix, like the cmd action.
		return "neusoft.rtmsg" + getBroadcastSuffix();
	}

	/**
     * 获取所有未读消息数
     * 
     * @return 所有会话里面的未读消息数
     */
    public int getUnreadMsgsCount() {
        // Sum computed by the conversation manager over its loaded conversations.
        return NEUConversationManager.getInstance().getUnreadMsgsCount();
    }

    /**
     * Does nothing when NEUChat has no app context yet, so the database is opened only after the
     * SDK has one.
     */
    public void initDB(String dbName) {
        if (NEUChat.getInstance().getAppContext() != null) {
            NEUChatDB.initDB(dbName);
        }

    }

    /**
     * 初始化所有会话，在获取所有会话之前必须调用此方法
     */
    public void loadAllConversations() {
        // The message count is read from chatOptions at call time, so options must be set before
        // this runs to take effect.
        NEUConversationManager.getInstance().loadAllConversations(
                chatOptions.getNumberOfMessagesLoaded());
    }
    /**
     * 初始化所有会话，在获取所有会话之前必须调用此方法，异步调用，提升UI体验
     */
    public void loadAllConversations(NEUCallBack back) {
        // Same load done asynchronously; completion or failure arrives through back.
        NEUConversationManager.getInstance().asyncloadAllConversations(back, chatOptions.getNumberOfMessagesLoaded());
    }

    /**
     * 加载本地数据库
     */
    void loadDB() {
        // Runs on its own thread: both caches are cleared first so entries from an earlier session
        // do not remain, then groups load before conversations so group lookups already work when
        // conversations are filled.
        final Thread thread = new Thread() {
            @Override
            public void run() {
                NEUGroupManager.getInstance().clear();
                NEUConversationManager.getInstance().clear();
                NEUGroupManager.getInstance().loadAllGroups();
                loadAllConversations();
            }
        };
        thread.setPriority(9);
        thread.start();

    }

    /**
     * 登录到服务器
     * 
     * @param username
     *            用户名
     * @param password
     *            密码
     */
    public void login(String username, String password) {
    	// Without a caller callback, errors and progress are dropped by the empty handlers; the
    	// only effect on success is registering the two receivers.
    	NEUSessionManager.getInstance().login(username, password, true,
                new NEUCallBack() {

                    @Override
                    public void onError(int code, String message) {
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onSuccess() {
                        // 启动广播
                        IntentFilter lostConnFilter = new IntentFilter(NEUChatManager.getInstance()
                                .getLostConnBroadcastAction());
                        // Priority 5 orders this receiver among ordered-broadcast receivers of the
                        // same action; because the receivers abort, those of lower priority miss
                        // the event.
                        lostConnFilter.setPriority(5);
                        // Registered through registerAppReceiver so only this app's broadcasts
                        // reach it on every API level.
                        registerAppReceiver(lostConnReceiver,
                                lostConnFilter);
                        
                        IntentFilter createConnFilter = new IntentFilter(NEUChatManager.getInstance()
                                .getCreateConnBroadcastAction());
                        createConnFilter.setPriority(5);
                        registerAppReceiver(createConnReceiver,
                                createConnFilter);

                    }
                });
    }

    /**
     * 登录到服务器
     * 
     * @param username
     *            用户名
     * @param password
     *            密码
     * @param back
     *            调用结果回调
     * @throws RuntimeException
     *             SDK未初始化时抛出
     */
    public void login(String username, String password,
            final NEUCallBack back) {
        // Fails fast before any network work when the SDK has not been initialized.
        if (!NEUChat.getInstance().isSDKInited()) {
            throw new RuntimeException("SDK is not initialized!");
        }
    	NEUSessionManager.getInstance().login(username, password, true,
                new NEUCallBack() {

                    @Override
                    public void onError(int code, String message) {
                        // Errors reach the caller; progress updates are not forwarded.
                        back.onError(code, message);
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onSuccess() {
                        // 启动广播
                        IntentFilter lostConnFilter = new IntentFilter(NEUChatManager.getInstance()
                                .getLostConnBroadcastAction());
                        lostConnFilter.setPriority(5);
                        registerAppReceiver(lostConnReceiver,
                                lostConnFilter);
                        
                        IntentFilter createConnFilter = new IntentFilter(NEUChatManager.getInstance()
                                .getCreateConnBroadcastAction());
                        createConnFilter.setPriority(5);
                        registerAppReceiver(createConnReceiver,
                                createConnFilter);
                        // Called only after both receivers are registered, so connection
                        // broadcasts sent after success already reach the listeners.
                        back.onSuccess();

                    }
                });
    }

    /**
     * 退出登录
     */
    public void logout() {
    	// Stored credentials are cleared before any other step, so they are gone even if later
    	// steps fail.
    	NEUSessionManager.getInstance().clearLastLoginUser();
    	NEUSessionManager.getInstance().clearLastLoginPwd();
        // These local resets share one try, so an exception in one skips the rest of this group
        // but not the server logout below.
        try {
        	NEUContactManager.getInstance().reset();
            NEUConversationManager.getInstance().clear();
            
            NEUMessageHandler.getInstance().onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
        	// Server logout is tried even when local cleanup failed; its exceptions are printed
        	// and swallowed.
        	NEUSessionManager.getInstance().syncLogout();
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Marks the app as not initialized and stops the service after both try blocks.
        NEUChat.getInstance().appInited = false;
		NEUSessionManager.getInstance().doStopService();
		
    }

    /**
     * 退出登录
     * 
     * @param back
     *            结果回调
     */
    public void logout(final NEUCallBack back) {
        // Runs the blocking logout on a new thread; back gets onProgress(0, null) first and
        // onSuccess after logout() returns, and may be null.
        Thread thread = new Thread() {
            @Override
            public void run() {
                if (back != null) {
                    back.onProgress(0, null);
                }
                logout();
                if (back != null) {
                    back.onSuccess();
                }
            }
        };
        thread.setPriority(9);
        thread.start();
    }

    /**
     * 通知新消息
	 */
	public void notifyMessage(NEUMessage msg) {
		// Needs onInit to have set the notifier.
		notifier.notifyChatMsg(msg);
	}

    /**
     * Package-private init step: fills the context if needed, creates the notifier from it, and
     * returns this for chaining.
     */
    synchronized NEUChatManager onInit() {
        if (this.applicationContext == null) {
            this.applicationContext = NEUChat.getInstance().getAppContext();
        }
        notifier = NEUNotifier.getInstance(this.applicationContext);
        return this;
    }

    /**
     * 重置通知栏
     */
    public void resetNotificationCount() {
        // Needs onInit to have set the notifier.
        notifier.resetNotificationCount();
    }

    /**
     * 发送命令行消息
     * 
     * @param newMessage
     */
    public void sendCmdMsgBroadcast(NEUMessage newMessage) {
        // Hands the message to the notifier, which needs onInit to have run.
        notifier.sendCmdMsgBroadcast(newMessage);
    }

    /**
     * 发送结束位置共享
     * 
     * 
     * @param message
     * @param callback
     *            发送消息的状态回调
     */
    public void sendEndRTMessage(NEUMessage message, NEUCallBack callback) {
		((RtLocationMessageBody) message.getBody()).setType("43");
		// The body's type is set on the line above before sending, so the location body must be an
		// RtLocationMessageBody or the cast throws ClassCastException; sent with sync true and the
		// handler's last flag false.
		NEUMessageHandler.getInstance().sendMessage(message, true, callback, false);

	}

    /**
     * 发送消息
     * 
     * @param message
     */
    public void sendMessage(NEUMessage message) {
        // Equivalent to sync true, no callback and no new-message broadcast.
        sendMessage(message, true, null, false);

    }

    /**
     * 发送消息
     * 
     * 
     * @param message
     * @param callback
     *            发送消息的状态回调
     */
    public void sendMessage(NEUMessage message, NEUCallBack callback) {
        // Calls the handler's three-argument overload, unlike the overloads below, which reach it
        // through other paths.
        NEUMessageHandler.getInstance().sendMessage(message, true, callback);
    }

    /**
     * 发送消息
     * 
     * @param message
     * @param sync
     *            同步发送还是异步
     */
    public void sendMessage(NEUMessage message, boolean sync) {
        // No callback and no new-message broadcast.
        sendMessage(message, sync, null, false);
    }

    /**
     * 发送消息
     * 
     * 
     * @param message
     * @param sync
     *            同步发送还是异步
     * @param callback
     *            发送消息的状态回调
     * @param sendbroadcast
     *            是否发送新消息广播
     */
    public void sendMessage(NEUMessage message, boolean sync,
            NEUCallBack callback, boolean sendbroadcast) {
        // The handler is called first; only after it returns, and only when sendbroadcast is true,
        // is the new-message broadcast sent with msgid, from and type extras.
        NEUMessageHandler.getInstance().sendMessage(message, sync, callback);
        if (sendbroadcast) {
            Intent intent = new Intent(
                    NEUChatManager.getInstance().getNewMessageBroadcastAction());
            intent.putExtra("msgid", message.getMsgId());
            intent.putExtra("from", message.getFrom());
            intent.putExtra("type", message.getType());
            // Ordered broadcast, so receivers run by priority and any of them may abort delivery
            // to the rest.
            applicationContext.sendOrderedBroadcast(intent, null);
        }
    }
    
    /**
     * 发送消息
     * 
     * 
     * @param message
     * @param sync
     *            同步发送还是异步
     * @param callback
     *            发送消息的状态回调
     * @param sendbroadcast
     *            是否发送新消息广播
     */
    public void sendMessage(NEUMessage message, boolean sync,
            NEUCallBack callback, boolean sendbroadcast, boolean showNotification) {
    	// Uses the handler's four-argument overload with false as its last argument, and then
    	// follows the same broadcast steps as the overload above.
    	NEUMessageHandler.getInstance().sendMessage(message, sync, callback, false);
        if (sendbroadcast) {
            Intent intent = new Intent(
                    NEUChatManager.getInstance().getNewMessageBroadcastAction());
            intent.putExtra("msgid", message.getMsgId());
            intent.putExtra("from", message.getFrom());
            intent.putExtra("type", message.getType());
            applicationContext.sendOrderedBroadcast(intent, null);
        }
    }

    /**
     * 发送消息
     * 
     * @param message
     * @param sync
     *            同步发送还是异步
     * @param sendbroadcast
     *            是否发送新消息广播
     */
    public void sendMessage(NEUMessage message, boolean sync,
            boolean sendbroadcast) {
        // Same as the four-argument overload with no callback.
        sendMessage(message, sync, null, sendbroadcast);
    }
    
    public void sendRtMsgBroadcast(NEUMessage newMessage) {
		// Needs onInit to have set the notifier.
		notifier.sendRtMsgBroadcast(newMessage);
	}
    
    /**
     * 发送开始共享位置消息
     * 
     * @param message
     * @param callback
     *            发送消息的状态回调
     */
    public void sendStartRTMessage(NEUMessage message, NEUCallBack callback){
		((RtLocationMessageBody) message.getBody()).setType("44");
		// Mirrors sendEndRTMessage with a different body type set first; the same cast requirement
		// applies.
		NEUMessageHandler.getInstance().sendMessage(message, true, callback, false);
	}
    
    /**
     * 
     * 设置聊天选项
     * 
     * @param cht
     */
    public void setChatOptions(NEUChatOptions cht){
    	// Replaces the options object; a null here makes the next loadAllConversations call throw
    	// NullPointerException.
    	chatOptions = cht;
    }

    /**
     * 设置消息为已听
     * 
     * @param message
     */
    public void setMessageListened(NEUMessage message) {
        // Sets the in-memory flag first, then stores it in the database by message id so it
        // survives a reload.
        message.setListened(true);
        SqliteDB.getInstance().updateListened(message.getMsgId(), true);
    }

    /**
     * 更新本地消息
     * 
     * @param message
     */
    public void updMessage(NEUMessage message) {
        // The conversation manager applies the change to its stored copy of this message.
        NEUConversationManager.getInstance().updMessage(message);
    }
}
