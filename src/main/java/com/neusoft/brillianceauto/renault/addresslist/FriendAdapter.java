/*
 * List adapter for the sorted friend list that also implements SectionIndexer over each entry's
 * index letter. getSectionForPosition gives the first character of an entry's letter as an int.
 * getPositionForSection finds the first entry whose uppercased letter starts with that character,
 * and getView shows the letter header only on that row. AddressFragment passes an already sorted
 * list through setDatas, so equal letters are adjacent; a row click opens AddressDetailActivity
 * through FriendItemClickListener.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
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

/********
 * 通讯录列表适配器
 * 
 * 
 */
public class FriendAdapter extends BaseAdapter implements SectionIndexer {

	private LayoutInflater inflater = null;
	/** 用户信息列表 */
	private List<UserInfoModule> modules = null;

	/**
	 * Used to inflate rows and load drawables, and by FriendItemClickListener to start the detail
	 * screen.
	 */
	Context context;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            context
	 */
	public FriendAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.modules = new ArrayList<UserInfoModule>();
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            context
	 * @param modules
	 *            模型类
	 */
	public FriendAdapter(Context context, List<UserInfoModule> modules) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.modules = modules;
	}

	@Override
	public int getCount() {
		return this.modules.size();
	}

	@Override
	public Object getItem(int position) {
		return this.modules.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;

	}

	/**
	 * 
	 * 传入字母，从后往前找到符合的列表条目
	 * 
	 * @param section
	 */
	@SuppressLint("DefaultLocale")
	public int getPositionForLast(int section) {

		// Scans backwards and returns the last match, or -1. For example, with letters A, A, B and
		// section 'A' it returns 1.
		for (int i = getCount() - 1; i >= 0; i--) {
			if (this.modules.get(i).getLetter().toUpperCase().charAt(0) == section)
				return i;
		}

		return -1;

	}

	/**
	 * 
	 * 传入首字母，找到符合的列表条目
	 * 
	 * @param section
	 */
	@Override
	public int getPositionForSection(int section) {

		// Linear scan that returns the first match, or -1, and getView calls it for every row.
		// With letters A, A, B and section 'B' it returns 2.
		for (int i = 0; i < getCount(); i++) {
			if (this.modules.get(i).getLetter().toUpperCase().charAt(0) == section)
				return i;
		}

		return -1;

	}

	@Override
	public int getSectionForPosition(int position) {
		// The char is widened to int, so "B" gives 66. It is not uppercased here.
		return this.modules.get(position).getLetter().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;

	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		UserInfoModule module = (UserInfoModule) modules.get(position);

		final TextView friendNameView;
		final TextView catalogView;
		View groupItemLayout;
		ImageView userHeadImg;

		if (convertView == null) {
			// Recycled rows are reused, and AdapterViewHolder looks up their child views by id.
			convertView = inflater.inflate(R.layout.address_main_item, null);
		}

		/** 好友姓名、好友所属分类、分隔线、条目布局、头像 */
		friendNameView = (TextView) AdapterViewHolder.getAdapterView(convertView,
				R.id.friendName);
		catalogView = (TextView) AdapterViewHolder.getAdapterView(convertView,
				R.id.catalog);
		AdapterViewHolder.getAdapterView(convertView, R.id.lineView);
		groupItemLayout = AdapterViewHolder.getAdapterView(convertView,
				R.id.groupItemLayout);

		userHeadImg = (ImageView) AdapterViewHolder
				.getAdapterView(convertView, R.id.userHeadImg);

		// Same rule as the detail screen: null, empty or "null" icons get the default avatar.
		if(module.getIcon()!=null && !"".equals(module.getIcon()) && !"null".equals(module.getIcon())){
			BitmapUtils bitmapUtils = CustomApplication.getBitMapUtils();
			BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
			displayConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.default_useravatar));
			bitmapUtils.display(userHeadImg, ServerConfig.BASE_URL + "/" + module.getIcon(), displayConfig);
		}else{
			userHeadImg.setImageDrawable(context.getResources().getDrawable(R.drawable.default_useravatar)) ;
		}

		// 当前分类中的第一个，显示分类字母
		final int section = getSectionForPosition(position);

		// With letters A, A, B, rows 0 and 2 show the header and row 1 hides it.
		if (position == getPositionForSection(section)) {
			catalogView.setVisibility(View.VISIBLE);
			catalogView.setText(module.getLetter());
		} else {
			catalogView.setVisibility(View.GONE);
		}
		
		/** 好友姓名设定 */
		friendNameView.setText(module.getNick());
		/** 查看好友详细信息监听 */ 
		groupItemLayout.setOnClickListener(new FriendItemClickListener(this, module));

		return convertView;
	}

	/**
	 * @param list
	 *            the modules to set
	 */
	public void setDatas(List<UserInfoModule> list) {
		// Keeps the caller's list by reference. AddressFragment later clears and refills that same
		// list, then calls this again.
		this.modules = list;
		notifyDataSetChanged();
	}


}
