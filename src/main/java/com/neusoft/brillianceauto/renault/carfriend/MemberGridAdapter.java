/*
 * Feeds the group settings grid with one cell per member plus a trailing add-member cell. Each
 * bind wires fresh listeners: MemberClickListener on members, AddMemberClickListener on the add
 * cell, and for the owner a MemberLongClickListener too. isEditMode switches the grid between
 * browsing and deleting; in edit mode members show a delete badge and the add cell is hidden.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.applib.utils.AvatarUtils;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import java.util.List;

class MemberGridAdapter extends BaseAdapter {

	Context context;

	private List<UserInfoModule> members;
	public boolean isEditMode;
	final ChatRoomSettingActivity activity;

	public MemberGridAdapter(ChatRoomSettingActivity activity, Context context,
			List<UserInfoModule> members) {
		this.activity = activity;
		this.members = members;
		this.context = context;
		isEditMode = false;
	}

	@Override
	public int getCount() {
		// Both branches give members.size()+1, and the last position is the add cell. With 3
		// members there are 4 positions: 0 to 2 are members and 3 is the add button.
		return activity.isOwner?members.size()+1:(members.size()+1);
	}

	@Override
	public Object getItem(int position) {
		// Valid only for member positions; the add-cell position has no entry in members.
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are recycled, so visibility, text, badge and listeners are all reset on each bind
		// below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.social_chatsetting_gridview_item, null);
		}
		ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
		TextView usernameView = (TextView) convertView
				.findViewById(R.id.tv_username);
		ImageView badgeDeleteView = (ImageView) convertView
				.findViewById(R.id.badge_delete);

		if ((activity.isOwner && position == getCount()-1) || 
				(!activity.isOwner && position == getCount() - 1)) { // 添加群组成员按钮
			usernameView.setText("");
			badgeDeleteView.setVisibility(View.GONE);
			avatar.setImageResource(R.drawable.images_bg);
			if (isEditMode) {
				// In edit mode the add cell is GONE so it takes no space.
				convertView.setVisibility(View.GONE);
			} else {
				convertView.setVisibility(View.VISIBLE);
			}
			avatar.setOnClickListener(new AddMemberClickListener(this));
		} else { //正常成员
			// A recycled add cell may come back GONE, so member cells are made visible again.
			convertView.setVisibility(View.VISIBLE);
			UserInfoModule user = members.get(position);
			String username = user.getNick();
			String userId = user.getId() + "";
			String httpAdd=user.getIcon();
			usernameView.setText(username);
			AvatarUtils.showUserAvatar(avatar, httpAdd);
			if (isEditMode) {
				convertView.findViewById(R.id.badge_delete).setVisibility(
						View.VISIBLE);
			} else {
				// INVISIBLE rather than GONE keeps the badge's layout space, so member cells keep
				// the same size in both modes.
				convertView.findViewById(R.id.badge_delete).setVisibility(
						View.INVISIBLE);
			}
			avatar.setOnClickListener(new MemberClickListener(this,userId,httpAdd,username));
			// 群主长按成员进入删除模式
			if (activity.isOwner) {
				avatar.setOnLongClickListener(new MemberLongClickListener(this));
			}
		}

		return convertView;
	}
}
