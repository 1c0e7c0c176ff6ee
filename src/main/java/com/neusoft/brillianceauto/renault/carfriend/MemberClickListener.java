/*
 * Handles a tap on a member avatar in the group settings grid. In edit mode it asks the settings
 * screen to remove that member; otherwise it opens that member's detail screen with id, name,
 * avatar and nick extras.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.chat.NEUChatManager;
import com.chat.util.NetUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.addresslist.AddressDetailActivity;

/**
 * gridView 项点击监听
 */
class MemberClickListener implements View.OnClickListener {
	final MemberGridAdapter adapter;
	private final String userId;
	private final String icon;
	private final String nick;

	/**
	 * httpAdd and username are stored as icon and nick for the detail screen's extras.
	 */
	MemberClickListener(MemberGridAdapter adapter,
			String userId, String httpAdd, String username) {

		this.adapter = adapter;
		this.userId = userId;
		this.icon = httpAdd;
		this.nick = username;

	}
	@Override
	public void onClick(View v) {
		// Removal is skipped for the logged-in user's own avatar, and it is skipped with a toast
		// when there is no network.
		if (adapter.isEditMode) {// 删除模式下

			if (!NEUChatManager.getInstance().getCurrentUser()
					.equals(userId)) {// 个人不能删除自己
				if (!NetUtils.hasNetwork(adapter.activity.getApplicationContext())) {
					Toast.makeText(adapter.activity.getApplicationContext(), adapter.activity.getString(R.string.network_unavailable),
							Toast.LENGTH_SHORT).show();
					return;
				}else{
				adapter.activity.removeMember(userId);
				}
			}
		}else{
			// A null userId is sent as -1; otherwise the id is parsed as an int, matching the
			// numeric strings MemberGridAdapter builds.
			int id=-1;
			if(userId!=null){
				 id =Integer.parseInt(userId);
			}

			
			adapter.activity.startActivity(new Intent(adapter.activity,AddressDetailActivity.class)
	    	.putExtra("id", id)
	    	.putExtra("name",userId)
	    	.putExtra("headImg",icon)
	    	.putExtra("nick",nick)
	    	);
		}

	}


}
