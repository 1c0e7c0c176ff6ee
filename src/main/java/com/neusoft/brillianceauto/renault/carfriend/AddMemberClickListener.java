/*
 * Opens the friend-picker screen in invite mode when the grid's add-member cell is tapped, passing
 * the settings screen's group id as "groupId".
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.content.Intent;
import android.view.View;

/**
 * gridView 最后一项 添加群组成员
 */
class AddMemberClickListener implements View.OnClickListener {
	final MemberGridAdapter adapter;
	AddMemberClickListener(MemberGridAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		adapter.activity.startActivity(new Intent(adapter.activity,CreatChatRoomActivity.class).putExtra("groupId",
				adapter.activity.groupId));
	}
}
