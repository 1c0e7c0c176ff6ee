/*
 * Builds a group row's display name and up to nine avatar URLs from the group name field, which
 * holds JSON, and passes them to the adapter's loadAvatars. It runs on the UI thread when posted
 * by GroupInfoCallback, and it does nothing for a null group.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chat.NEUGroup;
import com.lidroid.xutils.util.LogUtils;

class GroupAvatarLoadTask implements Runnable {
	private final NEUGroup group;
	private final ConversationViewHolder holder;
	private final View view;
	final GroupInfoCallback callback;

	GroupAvatarLoadTask(GroupInfoCallback callback, NEUGroup group,
			ConversationViewHolder holder, View view) {
		this.callback = callback;
		this.group = group;
		this.holder = holder;
		this.view = view;
	}

	@Override
	public void run() {
		JSONObject jsonObj = null;
		JSONArray array = null;
		String str_group_name = "";
		String nick = "";
		// Fixed at nine slots; members past the ninth still count in num but get no avatar entry.
		String[] avatars = new String[9];

		if (group != null) {
			// The group name is parsed as a JSON object with a jsonArray member list and a
			// groupname string.
			jsonObj = JSONObject.parseObject(group.getGroupName());
		} else {
			return;
		}
		int num = 0;
		if (jsonObj != null) {
			array = jsonObj.getJSONArray("jsonArray");
			str_group_name = jsonObj.getString("groupname");
		}
		// A missing member array gives num 0, so the loop is skipped and nick stays empty.
		if (array == null) {
			num = 0;
		} else {
			num = array.size();
		}
		for (int i = 0; i < num; i++) {
			JSONObject uobj = (JSONObject) array.get(i);
			if (i < 9) {
				avatars[i] = uobj.getString("avatar");
				LogUtils.i("avatars[i]----->>>" + avatars[i]);
			}
			// Joins the first four member nicks with 、 and appends 。。。 once at the fifth member,
			// after which it stops growing. For members A, B, C, D, E and F it ends as A、B、C、D。。。.
			nick = (i == 0) ? uobj.getString("nick") : (i < 4) ? nick + "、"
					+ uobj.getString("nick")
					: (i == 4) ? nick + "。。。" : nick;
		}
		// The nick summary replaces the stored name only when that name equals 未命名.
		str_group_name = "未命名".equals(str_group_name) ? nick : str_group_name;
		callback.outerAdapter.loadAvatars(holder, num, view, str_group_name,
				avatars);
	}
}
