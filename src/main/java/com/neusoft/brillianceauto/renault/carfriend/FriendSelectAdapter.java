/*
 * Adapter for CreatChatRoomActivity's alphabetised friend picker. Each row shows an avatar, a
 * nickname and a letter header that appears only on the first user of its letter. The section
 * lookups scan users by the first character of getLetter, and the sidebar uses them to jump
 * through the list. Per-row check state lives in checked and is restored on every getView before a
 * FriendCheckedListener is attached; users in activity.memberIds are shown checked, with a
 * different checkbox drawable.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.applib.utils.AvatarUtils;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import java.util.ArrayList;
import java.util.List;

class FriendSelectAdapter extends BaseAdapter implements SectionIndexer {
	final CreatChatRoomActivity activity;

	// 用户
	List<UserInfoModule> users = new ArrayList<UserInfoModule>();
	private LayoutInflater inflater;

	private int layoutId;

	/**
	 * Filled by getView, so getAvatar returns null for a row that has not been drawn yet.
	 */
	private String[] avatars;

	/**
	 * One flag per user. Both arrays keep the size users had at construction, so the list must not
	 * grow afterwards.
	 */
	boolean[] checked;

	public FriendSelectAdapter(CreatChatRoomActivity activity, Context context, int layoutId, List users) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
		this.users = users;
		this.avatars = new String[this.users.size()];
		this.checked = new boolean[this.users.size()];
	}

	/**
	 * 头像
	 */
	public String getAvatar(int position) {
		return this.avatars[position];
	}

	@Override
	public int getCount() {
		return this.users.size();
	}

	@Override
	public String getItem(int position) {
		if (position < 0) {
			return "";
		} else {
			return this.users.get(position).getLetter();
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("DefaultLocale")
	public int getPositionForLast(int section) {
		// Scans from the end for the last user whose uppercased first letter equals the section
		// code, and returns -1 if there is none.
		for (int i = this.getCount() - 1; i >= 0; i--) {
			String sortStr = users.get(i).getLetter().toUpperCase();
			if (sortStr.charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 得到该字母首次出现的位置
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		// A linear scan: for the letters A, A, B, section 'B' (code 66) maps to position 2.
		for (int i = 0; i < this.getCount(); i++) {
			String sortStr = users.get(i).getLetter().toUpperCase();
			if (sortStr.charAt(0) == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 获得该item所对应的分类，实际上就是该item的首字母
	 */
	@Override
	public int getSectionForPosition(int position) {
		// The section is the first character's code, so 'A' gives 65.
		return this.users.get(position).getLetter().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on each call, and convertView is never reused.
		View view = inflater.inflate(layoutId, null);
		final ImageView iconImageView = (ImageView) view.findViewById(R.id.iv_avatar);
		TextView nickText = ((TextView) view.findViewById(R.id.tv_name));
		TextView letterText = (TextView) view.findViewById(R.id.header);

		final UserInfoModule user = users.get(position);
		// For the letters A, A, B, position 1 maps to section 65, whose first position is 0, so
		// its header is hidden.
		if (position == getPositionForSection(getSectionForPosition(position))) {
			letterText.setVisibility(View.VISIBLE);
			letterText.setText(user.getLetter());
		} else {
			letterText.setVisibility(View.GONE);
		}

		final String icon = user.getIconurl();
		final String nickName = user.getNick();
		final String currentLetter = user.getLetter();
		String avatar = user.getIcon();
		final String userId = user.getId() + "";
		nickText.setText(nickName);
		AvatarUtils.showUserAvatar(iconImageView, icon);
		// Caches the raw icon value for getAvatar, while the image on screen uses the icon URL.
		avatars[position] = avatar;
		// This second check overrides the first: the header is also hidden when the letter matches
		// the previous row or is null, and is shown otherwise.
		if (position != 0 && (null == currentLetter
				|| currentLetter.equals(getItem(position - 1)))) {
			letterText.setVisibility(View.GONE);
		} else if ("".equals(currentLetter)) {
			letterText.setVisibility(View.GONE);
		} else {
			letterText.setVisibility(View.VISIBLE);
			letterText.setText(currentLetter);
		}

		CheckBox cb = (CheckBox) view.findViewById(R.id.checkbox);
		// Existing members get the btn_check drawable, and everyone else gets check_blue.
		if (activity.memberIds != null && activity.memberIds.contains(userId)) {
			cb.setButtonDrawable(R.drawable.btn_check);
		} else {
			cb.setButtonDrawable(R.drawable.check_blue);
		}
		// Ids already chosen in the activity seed checked, so selections survive a redraw.
		if (activity.selectedIds != null && activity.selectedIds.contains(userId)) {
			cb.setChecked(true);
			checked[position] = true;
		}
		if (cb != null) {
			// The listener is set after setChecked, so restoring state does not fire it.
			if (activity.memberIds.contains(userId)) {
				cb.setChecked(true);
				checked[position] = true;
			} else {
				cb.setChecked(checked[position]);
			}
			cb.setOnCheckedChangeListener(new FriendCheckedListener(this, userId, cb, position));
		}
		return view;
	}
}
