/*
 * Shows one contact's detail screen, with an avatar, a nickname and buttons to set a remark,
 * blacklist the contact, message them, or delete them through the header's right button. onCreate
 * reads the id, name, nick and headImg extras and loads the avatar. It then calls acquireWakeLock
 * to configure the header, and initView to hide the actions for non-friends. Blacklisting goes
 * through NEUContactManager with DeleteFriendCallback, and deleting sends an HTTP DELETE from
 * releaseWakeLock with DeleteFriendRequestCallback. Both success paths remove the friend from
 * CustomApplication and call sendRefreshBroadcast(1), whose action matches the one AddressFragment
 * registers for.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.NEUContactManager;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.carfriend.ChatActivity;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import java.util.Map;

import org.apache.http.entity.StringEntity;

@ContentView(R.layout.address_detail)
public class AddressDetailActivity extends BaseActivity {

	@ViewInject(R.id.headView)
	private CustomHeadView headView;

	@ViewInject(R.id.headImage)
	private ImageView headImage;

	@ViewInject(R.id.headName)
	private TextView headName;
	
	@ViewInject(R.id.setBlackListBtn)
	private View blackListButton;
	
	@ViewInject(R.id.setMsgBtn)
	private Button messageButton;
	
	/**
	 * Stays -1 when the "id" extra is missing. It is package-private so the dialog listeners and
	 * callbacks can read it.
	 */
	int friendId = -1;
	
	private String friendAccount = "";
	
	private String friendNick = "";
	/**
	 * Relative image path, appended to ServerConfig.BASE_URL for display and forwarded unchanged
	 * to ChatActivity.
	 */
	private String avatarUrl = "";

	/**
	 * Sets the title, shows the back button and the right button with the delete-friend
	 * background, and hides the right text. It wires back to finish() and right to the delete
	 * confirmation. It must run after ViewUtils.inject, because headView is injected.
	 */
	private void acquireWakeLock() {
		
		headView.setHeadTitle(R.string.friends_detail);
		headView.setLeftBtnVisibility(View.VISIBLE);

		headView.setRightBtnVisibility(View.VISIBLE);
		headView.getHeadRightBtn().setBackgroundResource(R.drawable.head_del_friend_button);
		headView.setRightTxtVisibility(View.GONE);

		// 返回点击监听
		headView.setLeftClickListener(new BackClickListener(this));
		// 删除好友
		headView
				.setRightClickListener(new HeadRightClickListener(this));
	}

	/**
	 * username is friendId as a string, passed in by ConfirmBlacklistListener. An exception thrown
	 * synchronously shows the same failure toast that DeleteFriendCallback shows for asynchronous
	 * errors.
	 */
	void addToBlackList(String username) {
		try {
			NEUContactManager.getInstance().addUserToBlackList(username,
					true, new DeleteFriendCallback(this, username));
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.addblacklistfailed), Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * The DO_ACTION value selects the list refresh in AddressFragment.reFreshFriends: 1 rebuilds
	 * from the cached friends map and 2 refetches from the server.
	 */
	final void sendRefreshBroadcast(int action) {
		Intent intent = new Intent();
		intent.putExtra("com.neusoft.brillianceauto.renault.DO_ACTION", action);
		intent.setAction("com.neusoft.brillianceauto.renault.addresslist.RefreshFriendsBroadcastReceiver");
		sendBroadcast(intent);
	}

	/**
	 * Sends DELETE to convertURL("/roster/{ownId}/friend/delete") with the JSON body {"id":
	 * friendId}. Any exception while building or sending hides the progress dialog and shows a
	 * generic request error alert. ConfirmDeleteListener is the caller.
	 */
	final void releaseWakeLock() {

		try {
			RequestParams params = CustomApplication.getRequestParamsInstance();
			JsonParams json = new JsonParams();
			json.addKeyValueParam("id", friendId);
			StringEntity entity = null;
			entity = new StringEntity(json.conver2StringJson(), "UTF-8");

			params.setBodyEntity(entity);
			getHttp().send(
					HttpMethod.DELETE,
					CustomApplication.convertURL("/roster/"
							+ CustomApplication.getUserInfo().getId()
							+ "/friend/delete"), params,
					new DeleteFriendRequestCallback(this));
		} catch (Exception e) {
			hideProgressDialog();
			showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
			LogUtils.e("【车友录】[删除好友] 失败 : ", e);

		}
	}

	/**
	 * 初始化画面
	 * 
	 */
	public void initView() {
		// The friends map is keyed by integer user id. A missing id extra leaves friendId at -1,
		// which is looked up like any other key.
		Map<Integer, UserInfoModule> userIfMap = CustomApplication.getUserInfo().getFriendsMap();
		/** 用户不是好友，则不显示黑名单、删除和发消息按钮 */
		if (!userIfMap.containsKey(friendId)) {
			blackListButton.setVisibility(View.GONE);
			headView.getHeadRightBtn().setVisibility(View.GONE);
			messageButton.setVisibility(View.GONE);
		}

		/** 当用户为好友，显示好友的昵称，否则，直接显示 */
		if (userIfMap.get(friendId) != null) {
			friendNick = userIfMap.get(friendId).getNick();
			headName.setText(userIfMap.get(friendId).getNick());
		} else {
			headName.setText(friendNick);
		}
	}

	/**
	 * 三个button的点击事件<br>
	 * 1.设置备注名，2.加入黑名单，3.给TA发消息
	 * 
	 * @param view
	 */
	@OnClick({ R.id.setRemarkBtn,
		R.id.setBlackListBtn, 
		R.id.setMsgBtn })
	public void onClickListener(View view) {
		switch (view.getId()) {
		case R.id.setRemarkBtn:
			// Shows a label toast, then opens the remark editor without passing any extras.
			showToask("设置备注名");
			Intent addfriend = new Intent(this, AddressDetailUpdateActivity.class);
			startActivity(addfriend);
			break;

		case R.id.setBlackListBtn:

			// The OK button runs ConfirmBlacklistListener, which calls addToBlackList. Cancel only
			// closes the dialog.
			showAlertDialog(this.getString(R.string.add_backlist),
					this.getString(R.string.btn_ok),
					this.getString(R.string.btn_cancel),
					new ConfirmBlacklistListener(this),
					new CancelDialogListener(this));
			break;

		case R.id.setMsgBtn:
			Intent intent = new Intent(this, ChatActivity.class);
			// The chat screen receives friendId as a string under "name", not friendAccount.
			intent.putExtra("name", friendId + "");
			intent.putExtra("nick", friendNick);
			intent.putExtra("headImg", avatarUrl);

			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this); // 注解

		// FriendItemClickListener puts only "id" and "headImg", so friendAccount and friendNick
		// are null when the screen is opened from the list. initView then fills friendNick for
		// friends.
		friendId = getIntent().getIntExtra("id", -1);
		friendAccount = getIntent().getStringExtra("name");
		friendNick = getIntent().getStringExtra("nick");
		avatarUrl = getIntent().getStringExtra("headImg");
		// Null, empty and the literal text "null" all count as no avatar, so the default drawable
		// is used.
		if(avatarUrl!=null && !"".equals(avatarUrl) && !"null".equals(avatarUrl)){
			BitmapUtils bitmapUtils = CustomApplication.getBitMapUtils();
			BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
			displayConfig.setLoadFailedDrawable(this.getResources().getDrawable(R.drawable.default_useravatar));
			bitmapUtils.display(headImage, ServerConfig.BASE_URL + "/" + avatarUrl, displayConfig);
		}else{
			headImage.setImageDrawable(this.getResources().getDrawable(R.drawable.default_useravatar)) ;
		}
		// Order matters: initView may hide the header's right button that acquireWakeLock has just
		// made visible.
		acquireWakeLock();
		initView();
	}

}
