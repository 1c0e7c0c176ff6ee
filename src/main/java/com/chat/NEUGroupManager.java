/*
 * Manages chat groups through three layers: an in-memory map keyed by group ID, a local SQLite
 * store reached through SqliteDB, and an HTTP organization API reached through HttpClientManager.
 * Local loading fills the map from the database once, until clear resets it. Creating a group
 * posts the organization, invites the members to the ID the server returns, and only then saves
 * the group locally under that ID. Owner-only actions compare the current user with the cached
 * owner before touching local or remote state. Work runs on a cached thread pool or inside HTTP
 * callbacks, so most results arrive through callbacks rather than return values.
 */
package com.chat;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chat.analytics.NEUTimeTag;
import com.chat.cloud.HttpClientManager;
import com.chat.core.SqliteDB;
import com.chat.exceptions.EaseMobException;
import com.chat.exceptions.NEUPermissionException;
import com.chat.util.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 群组管理类
 *
 */
public class NEUGroupManager {
	private static String TAG = "group";
	public static final String MUC_NS_USER = "http://jabber.org/protocol/muc#user";
	/**
	 * Messages handed to checkGroupOwner, which puts them into the NEUPermissionException it
	 * throws.
	 */
	private static final String PERMISSION_ERROR = "only group owner has this permission";
	private static final String PERMISSION_ERROR_ADD = "only group owner can add member";
	private static final String PERMISSION_ERROR_REMOVE = "only group owner can remove member";
	private static final String PERMISSION_ERROR_DELETE = "only group owner can delete group";
	/**
	 * Member cap used by the createPrivateGroup overloads that take no maxUsers argument.
	 */
	private static final int DEFAULT_MAX_USERS = 200;
	/**
	 * Eager singleton, built when the class loads, so getInstance never returns null.
	 */
	private static NEUGroupManager instance = new NEUGroupManager();

	/**
	 * Group cache keyed by group ID; loadGroups replaces this whole map with the one from
	 * SqliteDB, so a reference taken from getAllGroup before loading keeps pointing at the old
	 * map.
	 */
	Map<String, NEUGroup> allGroups = new Hashtable<String, NEUGroup>();
	private boolean autoAcceptInvitation = true;
	/**
	 * Set by loadGroups and reset by clear; syncLoadGroups checks it so the database is read once
	 * per clear.
	 */
	private boolean allGroupLoaded = false;
	/**
	 * Runs the blocking work of addUsersToGroup, exitFromGroup and removeUserFromMUC off the
	 * caller's thread, creating threads as needed.
	 */
	private ExecutorService threadPool = Executors.newCachedThreadPool();
	
	private Context appContext;
	private Object mutex = new Object();
	private boolean receivedQuery = false;

	final void addUserToMUC(String groupId,String userName,boolean reqTask){
	}
	
	/**
	 * 检查当前用户是否为群主
	 * @throws NEUPermissionException
	 */
	final void checkGroupOwner(NEUGroup group,String msg) throws NEUPermissionException{
		String owner = group.getOwner();
		NEUChatManager manager = NEUChatManager.getInstance();
		String currentUser = manager.getCurrentUser();
		// A group with no recorded owner fails the check for every user; currentUser must not be
		// null, or equals throws a NullPointerException instead.
		if (owner == null || !currentUser.equals(owner)){
			throw new NEUPermissionException(64516,msg);
		}
	}
	
	private void deleteMUC(String groupId){
	}
	
	/**
	 * 从成员数组中去掉群主
	 * @throws EaseMobException 
	 */
	private String[] filterOwnerFromMembers(String owner,String[] users) throws EaseMobException{
		int index = 0;
		// A null or empty array skips every check and is returned as it is.
		if(users != null && users.length >= 1 ){
			int num = 0;
			for(int i=0;i<users.length;i++){
				// The first pass rejects the whole call on any null or empty entry before anything
				// is filtered.
				if(users[i] == null || users[i].equals("")){
					throw new EaseMobException("Your added a null number, Please add valid members!");
				}
				// Counts every copy of the owner, so duplicates are all removed: owner "a" with
				// {"a","b","a"} gives num 2.
				if(users[i].equals(owner)){
					num += 1;
				}
			}

			if(num != 0){
				int size = users.length - num;
				// If every entry is the owner, nothing is left to add: {"a"} gives size 0 and
				// throws.
				if(size == 0)
					throw new EaseMobException("Please add members who should not be the owner!");
				// Copies the non-owner entries in order, so {"a","b","a"} becomes {"b"}.
				String newUsers[] = new String[size];
				for(int i=0;i<users.length;i++){
					if(!users[i].equals(owner)){
						newUsers[index] = users[i];
						index++;
					}
				}
				return newUsers;
			}
			else{
				return users;
			}
		}
		return users;
	}
	
	/**
	 * 自动生成一个groupId
	 * @return
	 */
	private String generateGroupId() {
		Random random = new Random();
		// nextInt(100000) already yields 0 to 99999, so abs changes nothing; the ID lasts only
		// until createPrivateGroup sets the ID the server returns.
		String groupid = Math.abs(random.nextInt(100000)) + "";
		return groupid;
  	}

	/**
	 * 获取GroupManager单例
	 * 
	 * @return
	 */
	public static NEUGroupManager getInstance() {
		return instance;
	}
	/**
	 * 邀请一个或者多个用户加入群组
	 * @param users  	用户id集合
	 * @param orgUid
	 * @param callBack
	 */
	final void inviteUserMUC(List<String> users,String orgUid,final NEUCallBack callBack){
		
		// Each user becomes a one-entry map {"id": user}, and the list of them is posted as the
		// JSON body.
		List<Map<String,String>> listUric = new ArrayList<Map<String,String>>();
		if(users != null){
			for(String user : users){
				Map<String,String> map = new HashMap<String, String>();
				map.put("id", user);
				listUric.add(map);
			}
		}else{
			// A null list returns without calling the callback, so the caller gets neither
			// onSuccess nor onError.
			return;
		}
		String url = Constant.URL_ORG+"/"+orgUid+"/user"+"/more";
		HttpClientManager.sendHttpRequestForJson(url, listUric, HttpClientManager.Method_POST,new NEUValueCallBack<Map<String,Object>>() {

						@Override
						public void onError(int error, String errorMsg) {
							callBack.onError(error, errorMsg);
						}

						@Override
						public void onSuccess(Map<String, Object> obj) {
							// The reply body is not inspected; any reply that reaches onSuccess
							// counts as success.
							callBack.onSuccess();
						}
			});

	}
	
	/**
	 * @param orgUid
	 * @param memberId
	 * @throws EaseMobException 
	 */
	final void leaveRemoveMember(String orgUid,String memberId) throws EaseMobException{
		
		String url = Constant.URL_ORG+"/"+orgUid+"/user/" + memberId;
		// This overload returns the body synchronously and blocks, which is why removeUserFromMUC
		// and exitFromGroup call it from threadPool.
		String json = HttpClientManager.sendHttpRequestForJson( url, null, HttpClientManager.Method_DELETE);
		Map<String,Object> map = JSON.parseObject(json,new TypeReference<Map<String,Object>>(){});
		//说明出现异常
		if(map == null || !(map.containsKey("status")) 
				|| !((""+map.get("status"))).equals("success")){
			// Any reply whose status is not the string "success", including one that parses to
			// null, raises this exception.
			throw new EaseMobException("delete group failed:");
		}
	}

	/**
	 * 加载groups到内存，要保证getAllGroup()缓存里面有数据，否则会抛空指针导致程序崩溃
	 */
	private void loadGroups() {
		NEUTimeTag timeTag = new NEUTimeTag();
		timeTag.start();
		// Replaces the map rather than filling it, so entries put into the cache before loading
		// are dropped.
		allGroups = SqliteDB.getInstance().loadGroups();
		allGroupLoaded = true;
	}

	/**
	 * 同步加载所有群组
	 */
	final synchronized void syncLoadGroups(NEUCallBack callBack) {
		// The method is synchronized, so concurrent loadAllGroups threads read the database once;
		// the callback fires in both branches on the calling thread.
		if (allGroupLoaded) {
			if (callBack != null) {
				callBack.onSuccess();
			}
		} else {
			loadGroups();
			if (callBack != null) {
				callBack.onSuccess();
			}
		}
	}

	private void removeUserFromMUC(final String groupId,final String eid){
		// 在后台线程上从服务器的群里删除该成员
		threadPool.submit(new Runnable(){
			@Override
			public void run() {
				try {
					// The eid is turned back into a user name for the URL; failures are only
					// printed, so the caller of removeUserFromGroup is never told.
					leaveRemoveMember(groupId, NEUContactManager.getUserNameFromEid(eid));
				} catch (EaseMobException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 批量添加群成员
	 * @param groupId
	 * @param userNames     群成员数组
	 * @param callBack	回调函数
	 */
	public void addUsersToGroup(final String groupId,final String[] userNames,final NEUCallBack callBack){
		threadPool.submit(new Runnable(){

			@Override
			public void run() {
				// Reads only the cache, so the group must have been loaded or created locally
				// first; callBack runs on the pool thread.
				NEUGroup group = getAllGroup().get(groupId);
				if(group == null){
					callBack.onError(64520,"group doesn't exist in local:" + groupId);
				}else{
					try {
						checkGroupOwner(group,PERMISSION_ERROR_ADD);
					} catch (NEUPermissionException e) {
						callBack.onError(e.getErrorCode(),e.getMessage());
						return;
					}
					
					try{
						String groupOrgUid = groupId;
						for(String userName : userNames){
							addUserToMUC(groupOrgUid, userName, true);
						}
						for(String userName : userNames){
							// Skips names already present, so duplicates in userNames or existing
							// members are not added twice.
							if(!group.getMembers().contains(userName)){
								group.addMember(userName);	
							}
						}
					
						// Recomputes the count from the member list instead of adding
						// userNames.length, keeping it right when duplicates were skipped.
						group.setAffiliationsCount(group.getMembers().size());
						SqliteDB.getInstance().updateLocalGroup(group);
					}catch(Exception e){
						// Failures while saving are reported with code 500 and end the task before
						// onSuccess.
						callBack.onError(500,e.getMessage());
						return;
					}
					callBack.onSuccess();
				}
			}
		});

	}
	
	/**
	 * 修改群名称
	 * @param groupId
	 * @param groupName
	 * @throws EaseMobException 
	 */
	public void changeGroupName(String groupId,String groupName) throws EaseMobException{
		// Runs synchronously on the caller's thread and only changes the local copy and database.
		NEUGroup group = allGroups.get(groupId);
		if(group == null){
			throw new EaseMobException(64520,"group doesn't exist in local:" + groupId);
		}else{
			checkGroupOwner(group,PERMISSION_ERROR);
			// The cached name is set before the save, so it stays changed even when the save
			// throws.
			group.setGroupName(groupName);
			try {
		    	SqliteDB.getInstance().updateLocalGroup(group);
			} catch (Exception e) {
				throw new EaseMobException(e.getMessage());
			}
		}
	}
	
	/**
	 * 清空群数据
	 */
	synchronized void clear() {
		// Resetting the flag makes the next syncLoadGroups read the database again.
		allGroupLoaded = false;
		if (allGroups != null)
			allGroups.clear();
	}
	/**
	 * 创建群组到服务器，群名称为包含groupname字段的json字符串
	 * @param group
	 * @param callBack
	 */
	public void createGroupToServer(final NEUGroup group,final NEUValueCallBack<String> callBack){
		
		// Request body with default values; orgName keeps its default unless the group name
		// carries a "groupname" field.
		final Map<String,String> mapFirst = new HashMap<String,String>();
		mapFirst.put("typeKey", "3");
		mapFirst.put("descript", "车友群");
		mapFirst.put("orgName", "未命名");
		String groupName = group.getGroupName();
		Map<String, Object> mapSelf = JSON.parseObject(groupName,new TypeReference<Map<String,Object>>(){});
		// The group name may be a JSON object; for example {"groupname":"Trip"} makes orgName
		// "Trip", the same field getMUC writes.
		if(mapSelf != null && mapSelf.containsKey("groupname")){
			mapFirst.put("orgName", ""+mapSelf.get("groupname"));
		}
		String url = Constant.URL_ORG;
		HttpClientManager.sendHttpRequestForJson(url, mapFirst, HttpClientManager.Method_POST,new NEUValueCallBack<Map<String,Object>>() {

						@Override
						public void onError(int error, String errorMsg) {
							callBack.onError(error, errorMsg);
						}

						@Override
						public void onSuccess(Map<String, Object> obj) {
							// Success needs status "success"; the new organization's id then
							// becomes the group ID the members are invited to.
							if(obj != null && obj.containsKey("status") && (""+obj.get("status")).equals("success") ){
								Map<String, Object> maptemp = (Map<String, Object>) obj.get("organization");
								final String id = String.valueOf(maptemp.get("id"));
								// The caller gets the ID only after the invite succeeds; an invite
								// error is reported as an error even though the organization
								// already exists on the server.
								inviteUserMUC(group.getMembers(), id, new NEUCallBack() {

									@Override
									public void onSuccess() {
										callBack.onSuccess(id);
									}

									@Override
									public void onError(int error, String errorMsg) {
										callBack.onError(error, errorMsg);
									}

									@Override
									public void onProgress(int progress, String status) {
										
									}
								});
							}else{
								// The server's "message" text, when present, becomes the error
								// message with code 500.
								String errorMsg = "";
								if(obj.containsKey("message")){
									errorMsg = (String)obj.get("message");
								}
								callBack.onError(500,errorMsg);
							}
						}
			});
		
	}
	/**
	 * 创建或更新本地group
	 *
	 */
	public NEUGroup createOrUpdateLocalGroup(NEUGroup group){
		// Insert versus update is chosen by looking the ID up in the database, not in the cache.
		if(SqliteDB.getInstance().getLocalGroup(group.getGroupId()) == null){
			SqliteDB.getInstance().saveLocalGroup(group);
		}else{
			SqliteDB.getInstance().updateLocalGroup(group);
		}
		// An existing cached object is updated in place with copyGroup, so references held
		// elsewhere see the new data; the returned object is always the cached one.
		NEUGroup exsitedGroup = getAllGroup().get(group.getGroupId());
		if(exsitedGroup != null){
			exsitedGroup.copyGroup(group);
		}else{
			getAllGroup().put(group.getGroupId(), group);
			exsitedGroup = group;
		}
		return exsitedGroup;
	}
	
	/**
	 * 创建私有群
	 * @param groupName
	 * @param desc
	 * @param users     群成员数组
	 * @param callBack
	 */
	public void createPrivateGroup(String groupName,String desc,String[] users,final NEUValueCallBack<NEUGroup> callBack){
		// Defaults approval to false and, through the next overload, the member cap to
		// DEFAULT_MAX_USERS.
		this.createPrivateGroup(groupName, desc, users, false,callBack);
	}
	
	/**
	 * 创建指定最大成员数的私有群
	 * @param groupName
	 * @param desc
	 * @param users
	 * @param approval
	 * @param maxUsers
	 * @param callBack
	 */
	public void createPrivateGroup(String groupName,String desc,String[] users,
			boolean approval,int maxUsers,final NEUValueCallBack<NEUGroup> callBack){
		
		final String groupId = generateGroupId();

		String[] users1 = null;
		String currentUser = NEUChatManager.getInstance().getCurrentUser();
		try {
			users1 = filterOwnerFromMembers(currentUser,users);
		} catch (EaseMobException e2) {
			e2.printStackTrace();
			callBack.onError(500, e2.getMessage());
			return;
		}
		
		// Rejected only when no member list was given and maxUsers is below 1.
		if(users1 == null && maxUsers < 1){
			callBack.onError(64518, "the max group members are reached!");
		}
		else{
			final NEUGroup group = new NEUGroup(groupId);
			group.setGroupName(groupName);
			group.setDescription(desc);
			group.setMaxUsers(maxUsers);
			group.setOwner(NEUChatManager.getInstance().getCurrentUser());
			List<String> tempUsers = new ArrayList<String>();
			tempUsers.add(group.getOwner());
			if(users1 != null){
				for(String user : users1){
					tempUsers.add(user);
				}
			}
			
			group.setMembers(tempUsers);
			// The count includes the owner: users {"b","c"} give members [owner,"b","c"] and a
			// count of 3.
			group.setAffiliationsCount(tempUsers.size());
			createGroupToServer(group,new NEUValueCallBack<String>() {

				@Override
				public void onError(int error, String errorMsg) {
					callBack.onError(error, errorMsg);
				}

				@Override
				public void onSuccess(String realId) {
					// The server ID replaces the generated one before saving, so the database row
					// and cache key both use the server ID; callBack runs inside the HTTP
					// callback.
					if(realId != null && !TextUtils.isEmpty(realId)){
						group.setGroupId(realId);
						SqliteDB.getInstance().saveLocalGroup(group);
						getAllGroup().put(group.getGroupId(), group);
						callBack.onSuccess(group);
					}else{
						callBack.onError(500,"create failed");
					}
				}
			});
		}
	}
	
	/**
	 * 创建默认最大成员数的私有群
	 * @param groupName
	 * @param desc
	 * @param users
	 * @param approval
	 * @param callBack
	 */
	public void createPrivateGroup(String groupName,String desc,String[] users,
			boolean approval,final NEUValueCallBack<NEUGroup> callBack){
		
		createPrivateGroup(groupName, desc, users,approval,DEFAULT_MAX_USERS,callBack);
	}	
	/**
	 * 删除本地群及其会话
	 * @param groupId
	 */
	public void deleteLocalGroup(String groupId){
		
		// Removes the database row, the cache entry and the group's conversation, in that order.
		SqliteDB.getInstance().deleteGroup(groupId);
		getAllGroup().remove(groupId);
		NEUChatManager.getInstance().deleteConversation(groupId, true);
	}
	
	/**
	 * 群主解散群并删除本地群
	 * @param groupId
	 */
	public void exitAndDeleteGroup(String groupId) throws EaseMobException {
		NEUGroup group = getAllGroup().get(groupId);
		if(group == null){
			throw new EaseMobException(64520,"group doesn't exist in local:" + groupId);
		}else{
			// Throws before any deletion when the current user is not the owner.
			checkGroupOwner(group,PERMISSION_ERROR_DELETE);
		}
		try {
			deleteMUC(groupId);
		    // Local deletion runs only while the group is still cached.
		    if(getAllGroup().get(groupId) != null){
		    	deleteLocalGroup(groupId);
		    }
		} catch (Exception e) {
		    e.printStackTrace();	
			// Any failure during deletion is rethrown as an EaseMobException carrying the original
			// exception's text.
			throw new EaseMobException(e.toString());
		} 
		
	}
	/**
	 * 退出群组
	 * @param groupId
	 * @param callBack
	 */
	public void exitFromGroup(final String groupId,final NEUCallBack callBack){
		threadPool.submit(new Runnable(){

			@Override
			public void run() {
				try {
					NEUGroup group = getAllGroup().get(groupId);
					String currentUser = NEUChatManager.getInstance().getCurrentUser();
					if(group.isPublic()){
						// Removes the current user on the server first; if that throws,
						// deleteLocalGroup is skipped and the local group is kept.
						leaveRemoveMember(groupId, currentUser);
					}else{
						leaveRemoveMember(groupId, currentUser);
					}
					deleteLocalGroup(groupId);
				} catch (EaseMobException e) {
					callBack.onError(e.getErrorCode(), e.getMessage());
					return;
				}catch(Exception e){
					callBack.onError(500, e.getMessage());
					return;
				}
				callBack.onSuccess();
			}
		});
	}
	
	/**
	 * Returns the live map, not a copy; callers such as createOrUpdateLocalGroup write into it
	 * directly.
	 */
	Map<String, NEUGroup> getAllGroup() {
		return allGroups;
	}
	public List<NEUGroup> getAllGroups(){
		// Copies the values so the returned list does not change when the cache later changes.
		List<NEUGroup> groups = new ArrayList<NEUGroup>(allGroups.values());
		return Collections.unmodifiableList(groups);
	}
	public NEUGroup getGroup(String groupId){
		return allGroups.get(groupId);
	}
	
	/**
	 * 从服务器获取群组信息
	 * @param groupId
	 * @param callBack
	 */
	public void getGroupFromServer(final String groupId, final NEUValueCallBack<NEUGroup> callBack) {

		try {
			String currentUser = NEUChatManager.getInstance().getCurrentUser();
			getMUC(groupId,currentUser,true,false,new NEUValueCallBack<NEUGroup>() {

				@Override
				public void onError(int error, String errorMsg) {
					callBack.onError(error, errorMsg);
				}

				@Override
				public void onSuccess(NEUGroup grouponserver) {
					
					// The server reply names no owner, so the owner known locally is kept. The
					// server group is then put into the cache, so createOrUpdateLocalGroup finds
					// that same object and copies it onto itself rather than keeping an older
					// instance.
					keepLocalOwner(grouponserver);
					getAllGroup().put(grouponserver.getGroupId(), grouponserver);
					createOrUpdateLocalGroup(grouponserver);
					// The object handed back is the one now held in the cache.
					callBack.onSuccess(grouponserver);
					
				}
			});
		} catch (Exception e) {
			// Catches only exceptions thrown while issuing the request; errors inside the
			// callbacks do not reach this block.
			callBack.onError(500, e.getMessage());
		}
	}
	/**
	 * 获取群组信息和成员
	 */
	void getMUC(final String orgUri,String currentUser,boolean reqMembers,boolean reqTask,final NEUValueCallBack<NEUGroup> callBack){
		
		// The first request fetches the organization; its reply's "message" object supplies the
		// group's ID and name.
		HttpClientManager.sendHttpRequestForJson(Constant.URL_ORG+"/"+orgUri, (Map<String,String>)null,
				HttpClientManager.Method_GET, new NEUValueCallBack<Map<String,Object>>() {

					@Override
					public void onError(int error, String errorMsg) {
						callBack.onError(error, errorMsg);
					}

					@Override
					public void onSuccess(Map<String, Object> obj) {
						String currentUser = NEUChatManager.getInstance().getCurrentUser();
						final NEUGroup group = new NEUGroup(currentUser);
						final JSONArray jsonArray = new JSONArray();
						String orgId = String.valueOf(((Map<String, Object>)obj.get("message")).get("id"));
						final String orgName = (String)((Map<String, Object>)obj.get("message")).get("orgName");
						group.setGroupId(orgId);
						
						// The second request, nested so it runs after the first succeeds, lists
						// the organization's members by oid.
						HttpClientManager.sendHttpRequestForJson(Constant.URL_USER+"?"+"oid="+orgId,(Map<String,String>)null,
								HttpClientManager.Method_GET, new NEUValueCallBack<Map<String,Object>>() {

									@Override
									public void onError(int error, String errorMsg) {
										callBack.onError(error, errorMsg);
									}

									@Override
									public void onSuccess(Map<String, Object> obj) {
										List<Map<String,Object>> maps = (List<Map<String,Object>>)obj.get("message");
										if(maps != null && maps.size() > 0){
											for(Map<String,Object> mapinner : maps){
												// Every member id is added to the group, and a
												// record with id, nick and avatar is built, where
												// avatar comes from the server's "icon" field.
												group.addMember(String.valueOf(mapinner.get("id")));
												JSONObject itemObj = new JSONObject();
												itemObj.put("id", mapinner.get("id"));
												if(!mapinner.containsKey("nick")){
													// Missing nick or icon fields become empty strings,
													// so every record has all three keys.
													itemObj.put("nick", "");
												}else{
													itemObj.put("nick", mapinner.get("nick"));
												}
												if(!mapinner.containsKey("icon")){
													itemObj.put("avatar", "");
												}else{
													itemObj.put("avatar", mapinner.get("icon"));
												}
												jsonArray.add(itemObj);
											}
											// The count is set only when members came back; an
											// empty list leaves the group's default count.
											group.setAffiliationsCount(maps.size());
										}
										JSONObject object = new JSONObject();
										object.put("jsonArray", jsonArray);
										object.put("groupname", orgName);
										String jsonString = object.toJSONString();
										// The group name holds JSON such as
										// {"jsonArray":[{"id":..,"nick":..,"avatar":..}],"groupname":"Trip"},
										// the shape createGroupToServer reads "groupname" from.
										group.setGroupName(jsonString);
										callBack.onSuccess(group);
									}
						});

					}
		});

	}
	/**
	 * 服务器返回的群没有群主，沿用本地缓存中的群主
	 */
	private void keepLocalOwner(NEUGroup group) {
		// Must run before the server group is put into the cache, or the lookup would return the
		// same object and copy its own owner.
		NEUGroup local = getAllGroup().get(group.getGroupId());
		if (local != null) {
			// Copies the cached owner even when it is null.
			group.setOwner(local.getOwner());
		}
	}
	/**
	 * 直接获取群成员列表，不用在内存里面有群数据
	 * @param orgId
	 * @return
	 * @throws EaseMobException
	 */
	List<Map<String,String>> getMembers(String orgId) throws EaseMobException{


		String url = Constant.URL_USER+"?"+"oid="+orgId;
		// Blocking request; call it off the main thread.
		String json = HttpClientManager.sendHttpRequestForJson( url, null, HttpClientManager.Method_GET);
		Map<String,Object> map = JSON.parseObject(json,new TypeReference<Map<String,Object>>(){});
		if(map != null && map.containsKey("status") 
				&& ((""+map.get("status"))).equals("success")){
			return (List<Map<String, String>>) map.get("message");
		}else{
			// Returns null for every reply without status "success", including one that parses to
			// null.
			return null;
		}
	}
	/**
	 * 邀请多个或一个用户加入群
	 * @param groupId
	 * @param userNames
	 * @param callBack
	 */
	public void inviteUser(final String groupId,final String[] userNames,final NEUCallBack callBack){

		String userName = NEUChatManager.getInstance().getCurrentUser();
		// Fetches the group's current server membership first, so the invited users are merged
		// into fresh data.
		getMUC(groupId,userName,false,true,new NEUValueCallBack<NEUGroup>() {

			@Override
			public void onError(int error, String errorMsg) {
				callBack.onError(error, errorMsg);
			}

			@Override
			public void onSuccess(final NEUGroup group) {
				List<String> userList = new ArrayList<String>();
				for(String userNameTemp : userNames){
					userList.add(userNameTemp);
				}
					
				// Invites into groupId as passed in, not the ID read back from the server.
				inviteUserMUC(userList,groupId, new NEUCallBack() {

					@Override
					public void onSuccess() {
						for (String user : userList) {
							if (!group.getMembers().contains(user)) {
								group.addMember(user);
							}
						}
						// The group is not cached yet, so this finds the older cached object and
						// keeps its owner; createOrUpdateLocalGroup then copies the result onto
						// that object.
						keepLocalOwner(group);
						group.setAffiliationsCount(group.getMembers().size());
						createOrUpdateLocalGroup(group);
						callBack.onSuccess();
					}

					@Override
					public void onError(int error, String errorMsg) {
						callBack.onError(error, errorMsg);					
					}

					@Override
					public void onProgress(int progress, String status) {
						
					}
				});
			}
		});
		
	}

	/**
	 * 从本地加载所有群列表和群成员
	 */
	public void loadAllGroups() {
		// Loads on the caller's thread and blocks until the database read finishes.
		syncLoadGroups(null);

	}
	
	public void loadAllGroups(final NEUCallBack cb){
		
		// Starts a new thread per call; syncLoadGroups is synchronized, so these threads load one
		// at a time and the later ones only run the callback.
		new Thread(){
			@Override
			public void run() {
				syncLoadGroups(cb);
			}
		}.start();
	}
	
	/**
	 * 删除群成员
	 * @param groupId
	 * @param userName
	 * @throws EaseMobException 
	 */
	public void removeUserFromGroup(String groupId,String userName) throws EaseMobException{
		
		NEUGroup group = getAllGroup().get(groupId);
		if(group == null){
			throw new EaseMobException(64520,"group doesn't exist in local:" + groupId);
		}else{
			checkGroupOwner(group,PERMISSION_ERROR_REMOVE);
		}
		
		// The user name is mapped to an eid here and mapped back inside removeUserFromMUC.
		String eid = NEUContactManager.getEidFromUserName(userName);
		
		try {
			// The server removal is only queued, so the local member list changes without waiting
			// for it or knowing whether it succeeded.
			removeUserFromMUC(groupId, eid);
			group.removeMember(userName);
			group.setAffiliationsCount(group.getMembers().size());
			SqliteDB.getInstance().updateLocalGroup(group);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	
	}

}
