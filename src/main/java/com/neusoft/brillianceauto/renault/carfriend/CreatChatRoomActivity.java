/*
 * Lets the user pick friends either to start a new group or to invite them into an existing one.
 * onCreate chooses the mode from the intent extras, fills a sorted friend list and prepares the
 * strip of chosen avatars. addSelectedMember and removeSelectedMember keep selectedIds,
 * selectedCount, the strip and the confirm label in step. save, the confirm action, checks the
 * selection and then hands selectedIds to createOrInviteGroup, whose group-manager callbacks
 * continue the work. In existing-group mode memberIds holds the current members so they cannot be
 * picked again.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chat.NEUGroup;
import com.chat.NEUGroupManager;
import com.chat.exceptions.EaseMobException;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.applib.utils.AvatarUtils;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.TextTruncateUtils;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.sidebar.SideBar;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * @Description: 选择好友建群与邀请好友建群的共用
 */
@SuppressLint({ "InflateParams", "SdCardPath" })
public class CreatChatRoomActivity extends BaseActivity {

	private String userIcon;

	private String userNick;
	private SideBar sideBar;
	private TextView sortText ;
	/**
	 * 标识是否为新建群组
	 */
	protected boolean isCreatingGroup;

	// Members already in the group; addSelectedMember refuses these when groupId is set. onCreate
	// seeds it with the current user (selectType 1) or the starting friend, or replaces it with
	// the loaded group's member list.
	List<String> memberIds = new ArrayList<String>();
	private LinearLayout selectedMembersLayout;
	FriendSelectAdapter adapter;
	ListView listView;
	boolean selectionFlag;
	// Count shown in the confirm label as OK(n). It starts at 1 when onCreate preselects someone,
	// and the label goes back to plain OK once the count drops to zero or below.
	int selectedCount = 0;
	private String userId = null;
	private String groupId = null;
	private String groupName;
	private EditText groupNameEdit;
	private CustomHeadView headView;
	private TextView rightText;
	private NEUGroup group;
	//记录正在选择的用户id
	List<String> selectedIds = new ArrayList<String>();
	private String defaultId = "0";
	private ImageView searchImage;
	//区别添加群与建群
	int selectType;

	// Logged-in user's id as a string; it is compared with the group owner to choose the invite
	// callback, and it is put first in a new group's member JSON.
	private String currentUserId;

	/**
	 * 把新成员并入群成员JSON后关闭页面
	 * @param memberIds
	 * void
	 */
	void returnMembersResult(List<String> memberIds) {
		// groupName here is the group's stored name, which must be JSON with a "jsonArray" of
		// member objects and a "groupname" string, the same shape createOrInviteGroup writes when
		// it creates a group.
		JSONObject groupIdJson = JSONObject.parseObject(groupName);
		JSONArray jsonArray = groupIdJson.getJSONArray("jsonArray");
		String group = groupIdJson.getString("groupname");
		// Each id is parsed as an int to look up the friends map; ids with no friend entry are
		// skipped.
		for (int i = 0; i < memberIds.size(); i++) {
			UserInfoModule friendItem = null;
			if(memberIds.get(i) !=null){
				friendItem= CustomApplication.getUserInfo().getFriendsMap().get(Integer.parseInt(memberIds.get(i)));
			}
			if (friendItem != null) {
				JSONObject member = new JSONObject();
				member.put("id", friendItem.getId()+"");
				member.put("nick", friendItem.getNick());
				member.put("avatar", friendItem.getIconurl());
				jsonArray.add(member);
			}

		}
		JSONObject obj = new JSONObject();
		obj.put("jsonArray", jsonArray);
		obj.put("groupname", group);
		obj.toJSONString();
		finish();
		hideProgressDialog();
	}

	/**
     * 创建或更新群组
	 * @param memberIds
	 * @param name
	 */
	private void createOrInviteGroup(final List<String> memberIds,final String name) {
		final String myNick=CustomApplication.getUserInfo().getNick();
		final String  myIcon=CustomApplication.getUserInfo().getIconurl();
		if (!isCreatingGroup) {
			// Existing group: the same invite call is made in both cases and only the callback
			// differs, AddMembersCallback when the current user owns the group and
			// GroupSyncCallback otherwise. group must have been loaded in onCreate.
			if(currentUserId.equals(group.getOwner())){
				NEUGroupManager.getInstance().inviteUser(groupId, memberIds.toArray(new String[]{}), new AddMembersCallback(CreatChatRoomActivity.this,memberIds));
			}else{
				NEUGroupManager.getInstance().inviteUser(groupId, memberIds.toArray(new String[]{}), new GroupSyncCallback(CreatChatRoomActivity.this,memberIds));
			}
		} else {
			// New group: the member list stored in the group name starts with the current user,
			// followed by each selected id that resolves to a friend.
			JSONObject owner=new JSONObject();
			owner.put("id", currentUserId);
			owner.put("nick", myNick);
			owner.put("avatar", myIcon);
			JSONArray array=new JSONArray();
			array.add(owner);
			String myGroup="";
			for(int i=0;i<memberIds.size();i++){
				UserInfoModule friendItem = null;
				if(memberIds.get(i) !=null){
					friendItem= CustomApplication.getUserInfo().getFriendsMap().get(Integer.parseInt(memberIds.get(i)));
				}
				if(friendItem!=null){
					JSONObject member=new JSONObject();
					member.put("id", friendItem.getId()+"");
					member.put("nick", friendItem.getNick());
					member.put("avatar", friendItem.getIcon());
					array.add(member);
					// Builds a short label from friend nicks by list index: indexes 0 to 3 add
					// "、nick", index 4 adds "...", and later ones add nothing. For example, six
					// friends A to F give "、A、B、C、D...".
					if(i<4){
						myGroup+="、"+friendItem.getNick();
					}else if(i==4){
						myGroup+="...";
					}
				}
			}
			JSONObject obj=new JSONObject();
			obj.put("jsonArray", array);
			obj.put("groupname", name);
			// The serialized JSON becomes the group name passed to createPrivateGroup, with the
			// nick label as the second argument.
			final String groupName=obj.toJSONString();
			LogUtils.e("groupName----->>>>>"+myGroup);
			try {
				final String myGroupName=myGroup;
				NEUGroupManager.getInstance().createPrivateGroup(groupName, myGroup, memberIds.toArray(new String[]{}), true,
						new CreateGroupCallback(this,name,myGroupName,myNick,myIcon));
			} catch (EaseMobException e) {
				// A failed create call still hides the progress dialog that save opened.
				e.printStackTrace();
				hideProgressDialog();
			}
		}
	}

	// Joins the strings with commas and no trailing separator, so ["3","7","9"] gives "3,7,9";
	// null or empty input gives an empty string.
	final String joinWithComma(List<String> members) {
		String memberNames = "";
		if (members != null && members.size() > 0) {
			StringBuilder sb = new StringBuilder();
			int size = members.size();
			for (int i=0;i<size;i++){
				if ( i == size - 1){
					sb.append(members.get(i));
					continue;
				}
				sb.append(members.get(i) + ",");
			}
			return sb.toString();
		}
		return memberNames;
	}

	void removeSelectedMember(UserInfoModule friendItem) {
		// Finds the avatar chip by the UserInfoModule tag that addSelectedMember set, so the same
		// object must be passed to both methods.
		View selectedMemberLayout = selectedMembersLayout.findViewWithTag(friendItem);
		selectedMembersLayout.removeView(selectedMemberLayout);
		selectedCount--;
		if (selectedCount <= 0) {
			rightText.setText(getString(R.string.ok));
		} else {
			rightText.setText(getString(R.string.ok) + "(" + selectedCount + ")");
		}
		// Ids are kept as strings, so the int id is converted the same way as when it was added.
		selectedIds.remove(friendItem.getId()+"");
	}

	/**
	 * 加入已选择成员头像
	 * @param photo
	 * @param friendItem
	 * void
	 */
	void addSelectedMember(String photo,UserInfoModule friendItem) {
		// Skips friends already in the existing group (checked only when groupId is set) and
		// friends already selected, so neither the count nor the strip gets a duplicate.
		if((memberIds.contains(friendItem.getId()+"")&&groupId!=null)||selectedIds.contains(friendItem.getId()+""))
		{
			return;
		}
		selectedCount++;
		View memberItem = LayoutInflater.from(this).inflate(R.layout.item_chatroom_header_item, null);
		ImageView imageView = (ImageView) memberItem.findViewById(R.id.iv_avatar);
		// The tag lets removeSelectedMember find this chip later.
		memberItem.setTag(friendItem);
		if (photo == null) {
			imageView.setImageResource(R.drawable.default_useravatar);
		} else {
			AvatarUtils.showUserAvatar(imageView, photo);
		}
		selectedMembersLayout.addView(memberItem);
		rightText.setText(getString(R.string.ok) + "(" + selectedCount + ")");

		selectedIds.add(friendItem.getId()+"");
	}

	/**
	 * 返回
	 * @param view
	 * void
	 */
	public void back(View view) {
		finish();
	}

	private void initHeadView() {
		headView = (CustomHeadView) findViewById(R.id.headView);
		headView.setHeadTitle(getString(R.string.roominfo));
		//设置左按钮可见
		headView.setLeftBtnVisibility(View.VISIBLE);
		//设置右文字按钮可见
		headView.setRightTxtVisibility(View.VISIBLE);
		//设置右图片按钮消失
		headView.setRightBtnVisibility(View.GONE);
		// rightText is kept so the selection methods can rewrite its count label.
		rightText = headView.getRightTxt();
		headView.setRightTxtText(getString(R.string.btn_ok));
		headView.setRightTxtClickListener(new ConfirmClickListener(this));
		headView.setLeftClickListener(new BackClickListener(this));
	}
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_chatroom);
		//设置titlebar
		initHeadView();

		// The current user's id, nick (truncated to 28 by subStringCN) and icon are read once from
		// the app's user info.
		currentUserId = CustomApplication.getUserInfo().getId() + "";
		userNick=StringUtils.stripToEmpty(CustomApplication.getUserInfo().getNick());
		// 截取昵称
	    userNick= TextTruncateUtils.subStringCN(userNick,28);
	    sortText = (TextView) findViewById(R.id.sortText);
	    sideBar = (SideBar) findViewById(R.id.sideBar);
	    sideBar.setTextView(sortText);
		userIcon=StringUtils.stripToEmpty(CustomApplication.getUserInfo().getIcon());
		//区分建群与添加人
		selectType=getIntent().getIntExtra("selectType", 2);
		groupNameEdit = ((EditText) findViewById(R.id.et_groupname));
		if(selectType==1){
			memberIds.add(currentUserId);
			selectedCount = 1;
			headView.getHeadTitle().setVisibility(View.GONE);
		}else{
			groupId = getIntent().getStringExtra("groupId");
			userId = getIntent().getStringExtra("userId");
			// groupId takes precedence over userId. Invite mode loads the group to get its members
			// and stored JSON name; if the group is not found, memberIds stays empty and groupName
			// stays null.
			if (groupId != null) {
				//添加人
				isCreatingGroup = false;
				group = NEUGroupManager.getInstance().getGroup(groupId);
				if (group != null) {
					memberIds = group.getMembers();
					groupName = group.getGroupName();
				}
			} else if (userId != null) {
				//首次建群
				isCreatingGroup = true;
				// Starting from a single friend: that friend is preselected, counted and also
				// placed in memberIds.
				memberIds.add(userId);
				selectedCount = 1;
				selectedIds.add(userId);
			}else{
				//新建群
				isCreatingGroup = true;
				// Only a group built from scratch shows the group-name field, which save checks
				// once two or more friends are picked.
				groupNameEdit.setVisibility(View.VISIBLE);
			}
		}

		List<UserInfoModule> memberList = new ArrayList<UserInfoModule>();
		// Every friend is listed; nicks are truncated to 28 except for the entries named
		// item_new_friends and item_groups.
		for (UserInfoModule item : CustomApplication.getUserInfo().getFriendsMap().values()) {
			if(item.getName()!=null){
				if(!(item.getName().equals("item_new_friends")|item.getName().equals("item_groups"))){
					//若friend name 超过一定长度截取长度
					item.setNick(TextTruncateUtils.subStringCN(item.getNick(),28));
				}
			}
			memberList.add(item);
		}
		//正在排序联系人列表
		Collections.sort(memberList, new RoomLetterComparator(this,this));
		listView = (ListView) findViewById(R.id.list);

		View headerView = LayoutInflater.from(this)
				.inflate(R.layout.item_chatroom_header, null);
		TextView uNick=(TextView)headerView.findViewById(R.id.tv_name);
		uNick.setText(userNick);
		ImageView userImageView=(ImageView)headerView.findViewById(R.id.iv_avatar);
		AvatarUtils.showUserAvatar(userImageView, userIcon);
		selectedMembersLayout = (LinearLayout) findViewById(R.id.linearLayoutMenu);
		adapter = new FriendSelectAdapter(this, this, R.layout.item_contactlist_listview_checkbox, memberList);
		listView.setAdapter(adapter);
		sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(CreatChatRoomActivity.this));
		searchImage = (ImageView) findViewById(R.id.iv_search);
	}
	/**
	 * 确认按钮的操作
	 * void
	 */
	public void save() {
		//建群时名称
		String groupname = groupNameEdit.getText().toString();
		// New group: picking none shows a toast. Exactly one pick whose friend entry exists opens
		// a one-to-one chat instead of a group and closes this screen. Two or more picks require a
		// non-blank group name.
		if (isCreatingGroup) {
			if(selectedIds.size()==0){
				Toast.makeText(this, getString(R.string.selectfriends), Toast.LENGTH_LONG).show();
				return;
			}else if(selectedIds.size()==1){
				String name=selectedIds.get(0);
				UserInfoModule friendItem=null;
				if(name !=null){
					friendItem= CustomApplication.getUserInfo().getFriendsMap().get(Integer.parseInt(name));
				}
				// If the single id has no friend entry, the chain falls through to group creation
				// without the name check.
				if(friendItem!=null){
					String nick=friendItem.getNick();
					String headImg=friendItem.getIconurl();
					startActivity(new Intent(getApplicationContext(), ChatActivity.class).putExtra("name",name).putExtra("nick", nick).putExtra("headImg", headImg));
					finish();
					return;
				}
			}
			else if(groupname==null||TextUtils.isEmpty(groupname.trim())){
				Toast.makeText(this, getString(R.string.fillgroupname), Toast.LENGTH_LONG).show();
		        return;
			}
			showProgressDialog(R.string.creategruop);
			createOrInviteGroup(selectedIds,groupname);
		} else {
			// Invite mode runs no checks; groupname is passed, but the invite path does not read
			// it.
			showProgressDialog(R.string.joinmembers);
			createOrInviteGroup(selectedIds,groupname);
		}

	}
}
