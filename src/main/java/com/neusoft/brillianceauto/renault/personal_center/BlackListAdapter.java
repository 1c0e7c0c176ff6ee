/*
 * Feeds a ListView with blacklisted users, one row per UserInfoModule, and indexes rows by the
 * first character of each user's letter. getView draws a row's name, avatar and letter header,
 * showing the header only on the first row whose section matches. It also attaches an
 * ItemClickListener that opens the user's detail screen. setDatas swaps the whole list and
 * refreshes the view.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.AdapterViewHolder;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import java.util.ArrayList;
import java.util.List;

public class BlackListAdapter extends BaseAdapter implements SectionIndexer {
		private LayoutInflater inflater = null;
		
		private List<UserInfoModule> users = null;
		
		/**
		 * Package-visible so ItemClickListener can start the detail activity from it.
		 */
		Context context;
		
		public BlackListAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			users = new ArrayList<UserInfoModule>();
		}
		
		/**
		 * Stores the caller's list itself rather than a copy, so later changes to that list show
		 * after notifyDataSetChanged.
		 */
		public BlackListAdapter(Context context, List<UserInfoModule> users) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.users = users;
		}
		
		public int getCount() {
			return users.size();
		}
		
		public Object getItem(int position) {
			return users.get(position);
		}
		
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Scans from the end and returns the last index whose uppercased letter starts with the
		 * given character code, or -1 when none does.
		 */
		@SuppressLint("DefaultLocale") 
		public int getPositionForLast(int section) {
			for (int i = getCount() - 1; i >= 0; i--) {
				char firstChar = users.get(i).getLetter().toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
			return -1;
		}
		
		/**
		 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
		 */
		public int getPositionForSection(int section) {
			// For section 66 ('B') this returns the first row whose letter begins with B or b,
			// since the letter is uppercased before comparing.
			for (int i = 0; i < getCount(); i++) {
				char firstChar = users.get(i).getLetter().toUpperCase().charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
			return -1;
		}
		
		/**
		 * 根据ListView的当前位置获取分类的首字母的Char ascii值
		 */
		public int getSectionForPosition(int position) {
			// Returns the code of the letter's first char as stored, e.g. 66 for "B".
			return users.get(position).getLetter().charAt(0);
		}
		
		/**
		 * Returns no section labels; sections are handled only as character codes through the
		 * other methods.
		 */
		public Object[] getSections() {
			return null;
		}
		
		@SuppressLint("InflateParams") 
		public View getView(final int position, View convertView, ViewGroup parent) {
			UserInfoModule mContent = users.get(position);
			View view;
			if (convertView == null) {
				view = inflater.inflate(R.layout.blacklist_item, null);
			} else {
				view = convertView;
			}
			TextView friendName = AdapterViewHolder.getAdapterView(view, R.id.friendName);
			TextView catalogTv = AdapterViewHolder.getAdapterView(view, R.id.catalog);
			@SuppressWarnings("unused")
			View lineView = AdapterViewHolder.getAdapterView(view, R.id.lineView);
			View itemLayout = AdapterViewHolder.getAdapterView(view, R.id.groupItemLayout);
			ImageView photoView = AdapterViewHolder.getAdapterView(view, R.id.photoiv);
			int section = getSectionForPosition(position);
			// The header shows only on the first row of its letter, so rows that share a letter
			// and sit together read as one group.
			if (position == getPositionForSection(section)) {
				catalogTv.setVisibility(View.VISIBLE);
				catalogTv.setText(mContent.getLetter());
			} else {
				catalogTv.setVisibility(View.GONE);
			}
			if (mContent.getNick() != null && !"".equals(mContent.getNick())) {
				friendName.setText(mContent.getNick());
			} else {
				friendName.setText(mContent.getName());
			}
			// 头像的处理
			if (mContent.getIcon() != null && !mContent.getIcon().equals("")) {
				BitmapUtils bitmapUtils = new BitmapUtils(context, "brillianceAutoDiskCachePath");
				BitmapDisplayConfig config = new BitmapDisplayConfig();
				Resources res = context.getResources();
				Drawable errorImg = res.getDrawable(R.drawable.default_useravatar);
				config.setLoadFailedDrawable(errorImg);
				// Appending "/" and then cutting the last character leaves serverHome as it was,
				// so the avatar URL is serverHome followed directly by the icon path.
				LogUtils.d((ServerConfig.serverHome + "/").substring(0, (ServerConfig.serverHome + "/").length() - 1)
						+ mContent.getIcon());
				bitmapUtils.display(photoView, (ServerConfig.serverHome + "/").substring(0, (ServerConfig.serverHome + "/").length() - 1)
						+ mContent.getIcon(), config);
			}
			// A new listener is bound on every call, so a recycled row opens the user now at this
			// position.
			itemLayout.setOnClickListener(new ItemClickListener(this, mContent));
			return view;
		}
		
		/**
		 * 当ListView数据发生变化时,调用此方法来更新ListView
		 * 
		 * @param list
		 */
		public void setDatas(List<UserInfoModule> list) {
			this.users = list;
			notifyDataSetChanged();
		}
	}
