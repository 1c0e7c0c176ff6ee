/*
 * Backs the friend-search result list: each row shows a user's avatar and name, and then either an
 * add button or an added label, depending on whether the user is the signed-in user or already a
 * friend. The add button leads to addFriend, which shows a confirmation dialog. The dialog's
 * positive button sends the request, and the response callback updates the shared friend map in
 * CustomApplication, redraws this list and calls sendRefreshBroadcast. Both constructors cast the
 * context to FriendSearchActivity, so it must be one.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.AdapterViewHolder;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import java.util.ArrayList;
import java.util.List;

public class FriendSearchAdapter extends BaseAdapter {

	private Context context=null;
	
	private LayoutInflater inflater = null;

	/**
	 * Rows are read from this list by position, and setDatas replaces it.
	 */
	private List<UserInfoModule> userList = null;
	
	/**
	 * The same object as context, cast; the listener and callback classes reach dialogs through
	 * it.
	 */
	FriendSearchActivity activity=null;
	public FriendSearchAdapter(Context context) {
		this.context=context;
		this.activity = (FriendSearchActivity) context;
		this.inflater = LayoutInflater.from(context);
		this.userList = new ArrayList<UserInfoModule>();
	}

	public FriendSearchAdapter(Context context,List<UserInfoModule> userList) {
		this.context=context;
		this.activity = (FriendSearchActivity) context;
		this.inflater = LayoutInflater.from(context);
		// Keeps the caller's list object rather than a copy, so changes the caller makes appear
		// after notifyDataSetChanged.
		this.userList = userList;
	}
	
	@Override
	public int getCount() {
		return this.userList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.userList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("InflateParams")
	public View getView(int position, View view, ViewGroup parent) {
		
		UserInfoModule userInfo = this.userList.get(position);
		
		// A recycled row is reused as it is, so every view below is set again on each bind.
		if (view == null) {
			view = inflater.inflate(R.layout.address_friends_search_item, null);
		}
		
		final TextView userNick 	= AdapterViewHolder.getAdapterView(view, R.id.friendNick);
		final View addToFriends 	= AdapterViewHolder.getAdapterView(view, R.id.addGroupBtn);
		final TextView friendStatus 	= AdapterViewHolder.getAdapterView(view, R.id.displayType);
		final ImageView userHeadImg =AdapterViewHolder.getAdapterView(view, R.id.userHeadImg);
		// 显示联系人头像
		String iconurl = userInfo.getIcon();
		// The text "null" counts as no icon, like null or empty, and gets the default avatar.
		if(iconurl == null || "".equals(iconurl) || "null".equals(iconurl)){
			userHeadImg.setImageDrawable(context.getResources().getDrawable(R.drawable.default_useravatar));
		}else{
			BitmapUtils bitMapUtils = CustomApplication.getBitMapUtils();
			BitmapDisplayConfig bigPicDisplayConfig = new BitmapDisplayConfig();
			// If the download fails, the default avatar is shown too.
			bigPicDisplayConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.default_useravatar));
			// The icon value is joined to ServerConfig.serverHome with a slash, so "a/b.png"
			// becomes serverHome + "/a/b.png".
			iconurl = ServerConfig.serverHome + "/" + iconurl;
			bitMapUtils.display(userHeadImg, iconurl, bigPicDisplayConfig);
		}
		
		userNick.setText(userInfo.getName());
		
		// A row whose phone equals the signed-in user's name counts as the user's own row and
		// shows neither the button nor the label.
		if(CustomApplication.getUserInfo().getName().equals(userInfo.getPhone())){
			addToFriends.setVisibility(View.GONE);
			friendStatus.setVisibility(View.GONE);
		//检查好友列表中是否已经存在
		}else{
			// Membership is checked by user id in the shared friend map, which AddFriendCallBack
			// fills on success.
			if(CustomApplication.getUserInfo().getFriendsMap().containsKey(userInfo.getId()))
			{
				addToFriends.setVisibility(View.GONE);
				friendStatus.setVisibility(View.VISIBLE);
				friendStatus.setText(context.getString(R.string.friends_add_added));
			}
			else
			{
				addToFriends.setVisibility(View.VISIBLE);
				friendStatus.setVisibility(View.GONE);
			}
		}
		// Set on every bind, because a recycled view would otherwise keep the listener for the
		// user it showed before.
		addToFriends.setOnClickListener(new AddFriendClickListener(this,userInfo));
		
		return view;
	}

	/**
	 * 发送刷新好友广播
	 */
	final void sendRefreshBroadcast(){
		// Sends a broadcast with the refresh action and the DO_ACTION extra set to 1 for any
		// receiver registered for that action.
		Intent refreshIntent = new Intent();			
		refreshIntent.putExtra("com.neusoft.brillianceauto.renault.DO_ACTION", 1);
		refreshIntent.setAction("com.neusoft.brillianceauto.renault.addresslist.RefreshFriendsBroadcastReceiver");
		activity.sendBroadcast(refreshIntent);
	}
	
	/**
	 * 添加车友
	 *  http说明 : PUT  /roster/#{userId}/friend/add
	 *  http参数 : id = #{要添加的车友id}
	 */
	final void addFriend(final UserInfoModule userInfo){
		// Nothing is sent here; AddFriendConfirmListener sends the request only when the dialog's
		// confirm button is pressed.
		DialogInterface.OnClickListener yesLis = new AddFriendConfirmListener(this,userInfo);
		activity.showAlertDialog(R.string.friends_search_addto_friend, R.string.btn_ok,yesLis);
	}

	
	/**
	 * Stores the given list itself and redraws at once.
	 */
	public void setDatas(List<UserInfoModule> userList) {
		this.userList = userList;
		this.notifyDataSetChanged();
	}
}
