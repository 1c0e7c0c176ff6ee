/*
 * Click handler created for each row in FriendAdapter.getView. It starts AddressDetailActivity
 * from the adapter's context, passing the friend's id as "id" and icon path as "headImg"; the
 * detail screen takes the nickname from the friends map, not from extras.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import android.content.Intent;
import android.view.View;

import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

/**
 * 好友点击监听
 */
class FriendItemClickListener implements View.OnClickListener {
	private final UserInfoModule module;
	final FriendAdapter adapter;

	FriendItemClickListener(FriendAdapter adapter,
			UserInfoModule module) {
		this.adapter = adapter;
		this.module = module;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		/** 封装用户数据，初始化intent */
		intent.putExtra("id", module.getId());
		intent.putExtra("headImg", module.getIcon());

		intent.setClass(adapter.context, AddressDetailActivity.class);
		adapter.context.startActivity(intent);
	}
}
