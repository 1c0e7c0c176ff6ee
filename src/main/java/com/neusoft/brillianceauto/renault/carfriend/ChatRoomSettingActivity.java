/*
 * Shows a group chat's settings: its name, a grid of members, renaming, and removing a member or
 * leaving. The chat SDK group's name string holds JSON with a "groupname" field and a "jsonArray"
 * of members, each with id, avatar and nick. loadGroup parses this into memberList, and
 * removeMember edits the same members array and writes it back through changeGroupName. fetchGroup
 * first shows the locally stored group and then asks the server through GroupInfoCallback; it runs
 * from onCreate and again on every onResume. Helper listeners and callbacks receive the activity
 * through their constructors.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;
import com.neusoft.brillianceauto.renault.widget.ExpandGridView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({
		"SimpleDateFormat", "SdCardPath", "ClickableViewAccessibility",
		"InflateParams" })
public class ChatRoomSettingActivity extends BaseActivity implements
		View.OnClickListener {

	String groupId;
	// Parsed "jsonArray" of member objects from the group name JSON; removeMember mutates it in
	// place and then writes it back.
	JSONArray members;
	private JSONObject groupInfo;
	String groupName;
	private ExpandGridView gridView;
	TextView groupNameView;
	private Button exitButton;
	private RelativeLayout blockGroupMsgLayout;
	private RelativeLayout clearLayout;
	private RelativeLayout changeNameLayout;
	private RelativeLayout chatToTopLayout;
	private ImageView blockGroupMsgOnIcon;
	private ImageView blockGroupMsgOffIcon;
	private ImageView chatToTopOnIcon;
	private ImageView chatToTopOffIcon;
	private String currentUserId;

	MemberGridAdapter memberAdapter;
	ProgressDialog progressDialog2;
	// Set from members.size() when loading, and from memberList.size() after a member is removed.
	int memberCount = 0;
	// loadGroup only ever sets this to true, when the current user id equals the group owner.
	boolean isOwner = false;
	boolean skipUpdate = false;

	List<UserInfoModule> memberList = new ArrayList<UserInfoModule>();
	String pendingText = null;
	// Static handle to the live activity, set in onCreate and cleared in onDestroy.
	public static ChatRoomSettingActivity instance;
	private CustomHeadView headView;
	private NEUGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.social_groupchatsetting_activity);
		instance = this;
		// Kept as a string so it can be compared with the group owner and with the JSON "id"
		// values, which are read as strings.
		currentUserId = CustomApplication.getUserInfo().getId() + "";
		initHeadView();
		groupId = getIntent().getStringExtra("groupId");
		// initViews must run before fetchGroup, because loadGroup writes into the views it looks
		// up.
		initViews();
		fetchGroup();
	}

	void loadGroup(NEUGroup group) {
		// Clearing first keeps repeated loads (local, then server, then again on each resume) from
		// duplicating members.
		if (memberList != null)memberList.clear();
		// If parsing yields null, nothing is shown and no click listeners are attached, so the
		// settings rows do nothing.
		groupInfo = JSONObject.parseObject(group.getGroupName());
		if (groupInfo != null) {
			groupName = groupInfo.getString("groupname");
			members = groupInfo.getJSONArray("jsonArray");
			groupNameView.setText(groupName);
			memberCount = members.size();

			if (memberCount > 0) {
				for (int i = 0; i < memberCount; i++) {
					JSONObject asdf = (JSONObject) members.getJSONObject(i);
					UserInfoModule module = new UserInfoModule();
					// The JSON id is a string that is parsed to an int; for example
					// {"id":"42","avatar":...,"nick":...} becomes a module with id 42.
					module.setId(Integer.parseInt(asdf.getString("id")));
					module.setIconurl(asdf.getString("avatar"));
					module.setNick(asdf.getString("nick"));
					memberList.add(module);
				}
				showMembers(memberList);
				// Ownership is checked only when the group has at least one member.
				if (currentUserId.equals(group.getOwner())) {
					isOwner = true;
				}
			}
			// Only the rename row and the exit button have cases in onClick; clicks on the other
			// rows fall through to default.
			changeNameLayout.setOnClickListener(this);
			chatToTopLayout.setOnClickListener(this);
			blockGroupMsgLayout.setOnClickListener(this);
			clearLayout.setOnClickListener(this);
			exitButton.setOnClickListener(this);
		}

	}

	/** 群名和成员存在本地群的名称 JSON 中；不是群主时抛出 EaseMobException */
	final void updateGroupInfo(final String groupId, final String updateStr) throws EaseMobException {
		NEUGroupManager.getInstance().changeGroupName(groupId, updateStr);
	}

	@SuppressLint("ClickableViewAccessibility")
	private void showMembers(List<UserInfoModule> memberList) {
		memberAdapter = new MemberGridAdapter(this, this, memberList);
		gridView.setAdapter(memberAdapter);
		// A new adapter and touch listener are built on every load, replacing the previous ones.
		gridView.setOnTouchListener(new EditModeTouchListener(this));
	}

	private void initViews() {
		progressDialog2 = new ProgressDialog(this);
		groupNameView = (TextView) findViewById(R.id.tv_groupname);
		gridView = (ExpandGridView) findViewById(R.id.gridview);
		changeNameLayout = (RelativeLayout) findViewById(R.id.re_change_groupname);
		chatToTopLayout = (RelativeLayout) findViewById(R.id.rl_switch_chattotop);
		blockGroupMsgLayout = (RelativeLayout) findViewById(R.id.rl_switch_block_groupmsg);
		clearLayout = (RelativeLayout) findViewById(R.id.re_clear);

		chatToTopOnIcon = (ImageView) findViewById(R.id.iv_switch_chattotop);
		chatToTopOffIcon = (ImageView) findViewById(R.id.iv_switch_unchattotop);
		blockGroupMsgOnIcon = (ImageView) findViewById(R.id.iv_switch_block_groupmsg);
		blockGroupMsgOffIcon = (ImageView) findViewById(R.id.iv_switch_unblock_groupmsg);
		exitButton = (Button) findViewById(R.id.btn_exit_grp);

	}

	private void initHeadView() {
		headView = (CustomHeadView) this.findViewById(R.id.headView);
		headView.setHeadTitle(getString(R.string.roominfo));
		headView.setLeftBtnVisibility(View.VISIBLE);
		headView.setRightTxtVisibility(View.GONE);
		headView.setRightBtnVisibility(View.GONE);
		headView.setLeftClickListener(new RoomSettingBackClickListener(this));
	}

	private void fetchGroup() {
		// The local copy fills the screen immediately; the server request is made even when no
		// local group exists.
		group = NEUGroupManager.getInstance().getGroup(groupId);
		if (group != null) {
			loadGroup(group);
		}
		NEUGroupManager.getInstance().getGroupFromServer(groupId,new GroupInfoCallback(this));

	}

	public void back(View view) {
		// Both exit paths return RESULT_OK to the caller.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.re_change_groupname:
			showChangeNameDialog();
			break;
		case R.id.btn_exit_grp:
			// Passes the current user's own id, so removeMember takes its leave-group branch.
			removeMember(currentUserId);
			break;
		default:
			break;
		}
	}

	private void showChangeNameDialog() {
		// The dialog is shown first so that its window exists before the custom layout is set.
		// FLAG_ALT_FOCUSABLE_IM is cleared so the EditText can bring up the soft keyboard.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		final Window window = dlg.getWindow();
		window.setContentView(R.layout.social_alertdialog);
		dlg.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		final Button ok = (Button) window.findViewById(R.id.btn_ok);
		final EditText nameField = (EditText) window.findViewById(R.id.ed_name);
		// The rename listener gets the name field and the dialog, so it can read the input and
		// close the dialog; the cancel listener gets only the dialog.
		ok.setOnClickListener(new RenameGroupClickListener(this,nameField,dlg));
		Button cancel = (Button) window.findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new DialogCancelListener(this,dlg));
	}

	// For the current user, the member is dropped from the JSON by "id", exitFromGroup reports
	// through LeaveGroupCallBack, and the method returns early. For anyone else,
	// removeUserFromGroup runs synchronously and may throw EaseMobException. The local list and
	// the JSON are matched by id. The rewritten JSON is stored through changeGroupName.
	protected void removeMember(String userId) {
		if (currentUserId.equals(userId)) {
			showProgressDialog(R.string.exitgruop);
			final JSONObject jsonObject = new JSONObject();
			jsonObject.put("groupname", groupName);
			for (int i = 0; i < members.size(); i++) {
				JSONObject member = (JSONObject) members.get(i);
				if (member.getString("id").equals(userId)) {
					members.remove(member);
				}
				
			}
			// For example, with members [{"id":"1"},{"id":"2"}] and userId "2", the stored string
			// becomes {"groupname":<name>,"jsonArray":[{"id":"1"}]}.
			jsonObject.put("jsonArray", members);
			final String updateStr = jsonObject.toJSONString();
			try {
				updateGroupInfo(groupId, updateStr);
			} catch (EaseMobException e) {
				// 不是群主也可以退群
			}
			// This branch shows the progress dialog and returns without hiding it itself.
			NEUGroupManager.getInstance().exitFromGroup(groupId, new LeaveGroupCallBack(this));
			return;
		}
		showProgressDialog(R.string.delgruopmembers);
		try {
			// The server removal runs before any local change, so if it throws, memberList and
			// members stay untouched.
			NEUGroupManager.getInstance().removeUserFromGroup(groupId, userId);
			for (int i = 0; i < memberList.size(); i++) {
				UserInfoModule module = memberList.get(i);
				// Ids are compared as strings, so a module with id 42 matches userId "42".
				if ((module.getId() + "").equals(userId)) {
					memberList.remove(module);
					memberAdapter.notifyDataSetChanged();
					memberCount = memberList.size();

					final JSONObject jsonObject = new JSONObject();
					jsonObject.put("groupname", groupName);
					for (int j = 0; j < members.size(); j++) {
						JSONObject member = (JSONObject) members.get(j);
						if (member.getString("id").equals(userId)) {
							members.remove(member);
						}
						
					}
					jsonObject.put("jsonArray", members);
					final String updateStr = jsonObject.toJSONString();
					LogUtils.e("updateStr------>>>>>0"+updateStr);
					// This call is inside the outer try, so an EaseMobException from it also leads
					// to the failure toast.
					NEUGroupManager.getInstance().changeGroupName(groupId, updateStr);
				}
			}
			// Both the success and failure paths hide the progress dialog before showing a long
			// toast (duration 1).
			hideProgressDialog();
			Toast.makeText(this, "移除成功", 1).show();
		} catch (EaseMobException e) {
			hideProgressDialog();
			Toast.makeText(this, "移除失败", 1).show();
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so that the static field does not keep a destroyed activity reachable.
		instance = null;
	}

	private void refreshGroup() {
		fetchGroup();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because onResume follows onCreate, the group is fetched twice when the screen first
		// opens, and again on every later resume.
		refreshGroup();
	}
}
