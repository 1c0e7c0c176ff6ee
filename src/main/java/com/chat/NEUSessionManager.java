/*
 * Process-wide session singleton that logs a user in by binding the chat service and logs out by
 * disconnecting it. login() picks the user's database, then runs loginSync on a background thread.
 * loginSync sets up directories and data and rebinds the service with the credentials as intent
 * extras. The service reference reaches eMChatService only later, through NEUServiceConnection.
 * The last user and password are cached in fields and persisted in default shared preferences
 * under the "neusoft.chat." keys.
 */
package com.chat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chat.cloud.HttpClientManager;
import com.chat.exceptions.EaseMobException;
import com.chat.util.Constant;

import java.util.Map;

class NEUSessionManager {
	/**
	 * Created eagerly; appContext starts null and is filled in by the getInstance overloads or
	 * onInit.
	 */
	private static NEUSessionManager instance = new NEUSessionManager();
	
	private static final int HEARTBEAT_INTERVAL = 180;
	private static final int WIFI_HEARTBEAT_INTERVAL = 120;
	private static final String TAG = "Session";
	private Context appContext = null;
	
	public NEUContact currentUser = null;
	private String lastLoginUser = null;
	private String lastLoginPwd = null;
	private String name;
	private String pwd;
	
	private static final String PREF_KEY_LOGIN_USER = "easemob.chat.loginuser";
	private static final String PREF_KEY_LOGIN_PWD = "easemob.chat.loginpwd";
	private PendingIntent heartbeatIntent = null;
	private boolean loginOngoing = false;
	private Object loginLock = new Object();
	boolean stopService = false;
	NEUChatService eMChatService;
	private boolean mIsBound = false;
	private NEUSessionManager(){
		
	}
	private ServiceConnection conn = new NEUServiceConnection(this);
	/**
	 * Class-level synchronized; it borrows NEUChat's context only while none is stored, so an
	 * earlier context is kept.
	 */
	public static synchronized NEUSessionManager getInstance() {
		if(instance.appContext == null)
			instance.appContext = NEUChat.getInstance().getAppContext();
		return instance;
	}
	/**
	 * A non-null context replaces the stored one on every call; null leaves it unchanged.
	 */
	public static synchronized NEUSessionManager getInstance(Context context) {
		if(context != null)
			instance.appContext = context;
		return instance;
	}
	
	/**
	 * Synchronized, so overlapping calls from login() threads run one at a time. name and pwd are
	 * kept in fields because doStartService reads them for the intent extras. bindService is
	 * asynchronous, so onSuccess here only means a bind was requested, not that the service is
	 * connected.
	 */
	final synchronized void loginSync(String name, String pwd, boolean isGroup, NEUCallBack callBack) {
			this.name = name;
			this.pwd= pwd;
			String lastUser = getLastLoginUser();
			String lastPwd = getLastLoginPwd();
			// Example: if the stored credentials are "a"/"p" and the service reports connected,
			// logging in again as "a"/"p" skips the rebind and succeeds at once.
			boolean isSameAsLast = (lastUser != null && lastPwd != null && lastUser.equals(name) && lastPwd.equals(pwd));

			if (isConnected() && isSameAsLast) {
				loginOngoing = false;
				if(callBack != null)
					callBack.onSuccess();

			} else {
				
				// This overrides any context set through getInstance(Context) with NEUChat's
				// context before directories are created.
				appContext = NEUChat.getInstance().getAppContext();
				PathUtil.getInstance().initDirs(NEUChatConfig.getInstance().APPKEY, name, appContext);
				currentUser = new NEUContact(name, name);
				loadDB();
				loginOngoing = false;
				//执行登录操作
				doStartService();
				if(callBack != null)
					callBack.onSuccess();

			}
	}
	
	
	
	/**
	 * Stores an empty string instead of removing the key, and getLastLoginPwd treats that as no
	 * password; failures are silently ignored.
	 */
	void clearLastLoginPwd() {
		try{
			lastLoginPwd = "";
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
			editor.putString("neusoft.chat.loginpwd", lastLoginPwd);
			editor.commit();
		}catch(Exception e) {}
	}
	
	/**
	 * Same as clearLastLoginPwd: an empty string is written and errors are ignored.
	 */
	void clearLastLoginUser() {
		try{
			lastLoginUser = "";
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
			editor.putString("neusoft.chat.loginuser", lastLoginUser);
			editor.commit();
		}catch(Exception e) {}
	}
	
	public void createAccountRest(final String username, final String pwd , NEUCallBack callBack) throws EaseMobException {
		if (TextUtils.isEmpty(username))
			throw new EaseMobException("username is empty");
		try {
			// Username and password travel as URI-encoded path segments, so "a b" becomes "a%20b".
			String sb = Constant.URL_MESSAGE_REGISTER
					+ "/" + Uri.encode(username) + "/" + Uri.encode(pwd) + "/0";
			String sResult = HttpClientManager.sendHttpRequest(sb, null,
					HttpClientManager.Method_POST);
			if (sResult != null) {
				Map<String, Object> map = JSON.parseObject(sResult, new TypeReference<Map<String, Object>>(){});
				if (map != null) {
					// Only the exact string "success" counts; a null response, an unparseable map
					// or any other status reports onError(1, "1").
					if ("success".equals(map.get("status"))) {  //注册成功
						callBack.onSuccess();
					} else {       //注册失败
						callBack.onError(1, 1+"");
					}
				} else callBack.onError(1, 1+"");

			} else callBack.onError(1, 1+"");
		}catch(Exception e) {
			if (callBack != null)
				callBack.onError(1, e.getMessage());
		}
	}
	
	public void disconnect() {
		if(eMChatService != null)
			eMChatService.disconnect();
	}
	
	/**
	 * The old connection is torn down first, so each login leaves at most one binding from this
	 * manager.
	 */
	void doStartService() {
		disconnect();
		doStopService();
		Intent intent = new Intent(appContext, NEUChatService.class);
		intent.setAction(".START");
		intent.putExtra("name", name);
		intent.putExtra("pwd", pwd);
		
		// mIsBound records whether the bind was accepted, and doStopService unbinds only when it
		// is true.
		mIsBound = appContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
	}
	
	void doStopService() {
		try {
			// Unbinding a connection that is not bound throws, so the mIsBound guard avoids a
			// second unbind.
			if (appContext!=null && mIsBound && conn != null) {
				appContext.unbindService(conn);
				mIsBound = false;
				stopService = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	String getLastLoginPwd() {
		// Read from preferences once and then cached; setLastLoginPwd updates the cache and the
		// stored value together.
		if(lastLoginPwd == null) {
			String pwd = PreferenceManager.getDefaultSharedPreferences(appContext).getString("neusoft.chat.loginpwd", "");
			if (pwd.equals("")) {
				lastLoginPwd = "";
				return lastLoginPwd;
			} else lastLoginPwd = pwd;
		}

		return lastLoginPwd;
	}
	
	String getLastLoginUser() {
		if(lastLoginUser == null)
			lastLoginUser = PreferenceManager.getDefaultSharedPreferences(appContext).getString("neusoft.chat.loginuser", "");

		return lastLoginUser;
	}
	
	/**
	 * Returns false when no service is attached yet or when the service's check throws.
	 */
	public boolean isConnected() {
		boolean connected = false;
		if(eMChatService != null)
			try {
				connected = eMChatService.isConnected();
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		return connected;
	}
	
	void loadDB() {
		NEUChatManager.getInstance().loadDB();
	}
	
	/**
	 * initDB runs on the caller's thread before the worker starts, so loadDB in loginSync sees
	 * this user's database.
	 */
	void login(final String username, final String pwd, final boolean isGoup, final NEUCallBack callBack) {
		NEUChatManager.getInstance().initDB(username);
		Thread thread = new Thread() {
		        @Override
        		public void run() {
		        	loginSync(username, pwd, isGoup, callBack);
        		}
		};
        // Priority 9 is one below Thread.MAX_PRIORITY.
        thread.setPriority(9);
        thread.start();
	}
	
	/**
	 * Returns at once, and syncLogout runs on its own thread.
	 */
	public void logout() {
		Thread thread = new Thread() {
	        @Override
	        public void run() {
	        	syncLogout();
	        }
		};
        thread.setPriority(9);
        thread.start();
	}
	
	synchronized NEUSessionManager onInit() {
		if(appContext == null)
			appContext = NEUChat.getInstance().getAppContext();
		
		return this;
	}
	
	void scheduleNextHeartBeat() {
		try {
            AlarmManager alarmMgr = (AlarmManager)appContext.getSystemService(
                    Context.ALARM_SERVICE);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A null password is ignored, and the value is committed synchronously under the same key that
	 * getLastLoginPwd reads.
	 */
	void setLastLoginPwd(String pwd) {
		if (pwd != null) {
			lastLoginPwd = pwd;
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit();

			try{
				editor.putString("neusoft.chat.loginpwd", pwd);
				editor.commit();
			}catch(Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	
	void setLastLoginUser(String account) {
		if(account != null){
			lastLoginUser = account;
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(appContext).edit();
			editor.putString("neusoft.chat.loginuser", account);
			editor.commit();
		}
	}
	
	/**
	 * Only the connection is dropped: the service stays bound, and the stored credentials are
	 * kept.
	 */
	public void syncLogout() {
		try{
			disconnect();
		}catch(Exception e) {}
		loginOngoing = false;
	}
}
