/*
 * Keeps the current user's block list as an in-memory list mirrored in the local SQLite store
 * through SqliteDB, and converts between plain user names and ids prefixed with the configured
 * APPKEY. With toServer set, adding to the block list first sends a PUT request through
 * HttpClientManager and writes locally only after that request succeeds. Reading the list fills
 * the memory copy from the database when it is empty. The server's list is fetched separately and
 * handed back to the caller, who may store it with saveBlackList. reset clears memory state and
 * flags without touching the database.
 */
package com.chat;

import android.content.Context;

import com.chat.cloud.HttpClientManager;
import com.chat.core.SqliteDB;
import com.chat.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NEUContactManager {

	private static final String TAG = "contact";

	private static NEUContactManager instance = null;

	private Context context;
	Map<String, NEUContact> contactTable = new Hashtable<String, NEUContact>(100);
	boolean enableRosterVersion = false;
	Set<String> deleteContactsSet = null;
	public List<String> blackList = new ArrayList<String>();
	
	private static final String BROADCAST_CONTACT_CHANGED_ACTION = "com.easemob.contact.changed";
	private ExecutorService threadPool = Executors.newCachedThreadPool();
	private static final String black_list_name = "special";
	private boolean hasGetBlacklist=false;
	
	
	private boolean isIntied = false;

	/**
	 * Builds the bare id as APPKEY, an underscore, then the name; with APPKEY "k", the name "ann"
	 * gives "k_ann".
	 */
	static String getBareEidFromUserName(String userName){
		return NEUChatConfig.getInstance().APPKEY + "_"+userName;
	}
	/**
	 * Names that already contain "@" pass through unchanged, and "bot" maps to a fixed address.
	 * Any other name becomes APPKEY_name@DOMAIN, so "ann" gives "k_ann@" followed by DOMAIN.
	 */
	static String getEidFromUserName(String userName){
		if(!userName.contains("@"))
			if(userName.equals("bot")){
				userName = "bot@echo.easemob.com";
			}else{
				userName = NEUChatConfig.getInstance().APPKEY + "_"+userName + "@" + Constant.DOMAIN;
			}
		return userName;
	}
	/**
	 * Cuts everything from the first "@", then drops the APPKEY-plus-underscore prefix, so
	 * "k_ann@d" gives "ann". An id that starts with "@" leaves an empty part, so the whole eid is
	 * kept instead.
	 */
	public static String getUserNameFromEid(String eid){
		String userName = eid.contains("@")?eid.substring(0,eid.indexOf("@")):eid;
		if(userName==null||"".equals(userName)){
			userName = eid;
		}
		if(userName.startsWith(NEUChatConfig.getInstance().APPKEY)){
			return userName.substring((NEUChatConfig.getInstance().APPKEY+"_").length());
		}
		return userName;
	}
	
	
	
	/**
	 * Uses the same derivation as getUserNameFromEid, applied to group ids.
	 */
	static String getGroupIdFromEid(String eid){
		String groupId = eid.contains("@")?eid.substring(0,eid.indexOf("@")):eid;
		if(groupId==null||"".equals(groupId)){
			groupId = eid;
		}
		if(groupId.startsWith(NEUChatConfig.getInstance().APPKEY)){
			return groupId.substring((NEUChatConfig.getInstance().APPKEY+"_").length());
		}
		return groupId;
	}
	
	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static NEUContactManager getInstance() {
		if (instance == null) {
			instance = new NEUContactManager();
		}
		return instance;
	}

	/**
	 * 把用户加入到黑名单（本地跟服务器都会添加）
	 */
	public void addUserToBlackList(final String userName, boolean toServer,final NEUValueCallBack<Map<String,Object>> callBack) {
		// With toServer false, only the local list is updated.
		if (toServer) {
			// The local insert runs only inside the server's success callback, so a failed request
			// leaves the database and the list unchanged.
			addUserToBlackListForServer(userName, new NEUValueCallBack<Map<String, Object>>() {

				@Override
				public void onError(int error, String errorMsg) {
					// Server errors are collapsed to code 500 with an empty message, so the
					// original code is not passed on.
					callBack.onError(500, "");
				}

				@Override
				public void onSuccess(Map<String, Object> value) {
					boolean isSuccessInsert = SqliteDB.getInstance().addUserToBlackList(userName);
					if(isSuccessInsert){
						// This guard keeps the memory list free of duplicates even when the
						// database insert succeeds for a name that is already listed.
						if(!blackList.contains(userName))
							blackList.add(userName);
						callBack.onSuccess(value);
					}else{
						callBack.onError(500, "");
					}
				}
			});
		} else if (SqliteDB.getInstance().addUserToBlackList(userName)) {
			if(!blackList.contains(userName))
				blackList.add(userName);
			// The local-only path has no server response, so onSuccess receives null.
			callBack.onSuccess(null);
		} else {
			callBack.onError(500, "");
		}
	}
	/**
	 * 把用户加入到黑名单(只添加到服务器，本地数据库未添加)
	 */
	public void addUserToBlackListForServer(String userName,final NEUValueCallBack<Map<String,Object>> callBack){
		// The URL is URL_ROSTER, then the current user, then "block/add"; the blocked name goes in
		// the "id" parameter of a PUT request.
		String saveName = NEUChatManager.getInstance().getCurrentUser();
    	String url = Constant.URL_ROSTER+"/"+saveName+"/block/add";
    	Map<String,String> params = new HashMap<String, String>();
    	params.put("id", userName);
    	HttpClientManager.sendHttpRequestForJson(url, params, HttpClientManager.Method_PUT, new NEUValueCallBack<Map<String,Object>>() {

			@Override
			public void onError(int error, String errorMsg) {
				callBack.onError(500, "");
			}

			@Override
			public void onSuccess(Map<String, Object> value) {
				callBack.onSuccess(value);
			}
		});
	}
	public boolean deleteEMContact(String eid){
		return NEUChatManager.getInstance().deleteConversation(eid, true);
	}
	/**
	 * 从黑名单中移除
	 */
	public void deleteUserFromBlackList(String userName) {
		// The database row is removed first, and the memory list is then updated only if it holds
		// the name.
		SqliteDB.getInstance().deleteUserFromBlackList(userName);
		if(blackList.contains(userName))
			blackList.remove(userName);		
	}
	/**
	 * 获取黑名单list
	 */
	public List<String> getBlackListUsernames() {
		// An empty memory list triggers a database read, so an empty block list rereads the
		// database on every call. The caller gets the field itself, so changes to the returned
		// list change the manager's state.
		if(blackList.size()==0){
			List<String> temp = SqliteDB.getInstance().getBlackListUsernames();
			if(temp.size()!=0)
				blackList.addAll(temp);
		}
		return 	blackList;
	}
	
	
	
	public void getBlackListUsernamesFromServer(final NEUValueCallBack<List<String>> callBack) {
		String saveName = NEUChatManager.getInstance().getCurrentUser();
    	String url = Constant.URL_ROSTER+"/"+saveName+"/block";
    	Map<String,String> params = new HashMap<String, String>();
    	HttpClientManager.sendHttpRequestForJson(url, params, HttpClientManager.Method_GET, new NEUValueCallBack<Map<String,Object>>() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Map<String, Object> value) {
				// The list is delivered only when "status" reads "success". Any other status or any
				// request error is reported through onError.
				if(value!=null&&value.containsKey("status")&&(""+value.get("status")).equals("success")){
					// "message" is read as a list of maps that each carry an "id"; String.valueOf
					// turns a missing id into the text "null".
					List<Map<String,String>> blockLst = (List<Map<String, String>>) value.get("message");
					List<String> usernames = new ArrayList<String>();
					for(Map<String,String> blockItem :blockLst){
						usernames.add(String.valueOf(blockItem.get("id")));
					}
					callBack.onSuccess(usernames);
				}else{
					callBack.onError(500, "");
				}
			}
			
			@Override
			public void onError(int error, String errorMsg) {
				// The request's own error code and message are passed through unchanged here.
				callBack.onError(error, errorMsg);
			}
		});
	}
	
	
	
	
	
	/**
	 * An unknown name gets a new NEUContact that is not stored in contactTable.
	 */
	NEUContact getContactByUserName(String username) {
		NEUContact contact = contactTable.get(username);
		if (contact == null)
			contact = new NEUContact(username);

		return contact;
	}
	public NEUContact getEMContact(String eid){
		return SqliteDB.getInstance().getEMContact(eid);
	}
	
	void removeContactByUsername(String username) {
		// The database removal uses the cached contact's eid, so a name that is not in the table
		// leaves the database untouched.
		NEUContact contact = contactTable.remove(username);
		if (contact != null) {
			SqliteDB.getInstance().removeContactByUsername(
					contact.eid);
		}
	}
	/**
	 * Only memory state and flags are cleared, so the next getBlackListUsernames call reloads the
	 * list from the database.
	 */
	public void reset(){
		contactTable.clear();
		blackList.clear();
		hasGetBlacklist = false;
		isIntied = false;
	}
	
	/**
	 * 保存全部黑名单
	 */
	public void saveBlackList(List<String> usernames) {
		// A null argument is ignored. Otherwise the memory list is replaced wholesale and the same
		// names are passed to SqliteDB.saveBlackList.
		if (usernames != null) {
			blackList.clear();
			blackList.addAll(usernames);
			SqliteDB.getInstance().saveBlackList(usernames);
		}
	}
	
}
