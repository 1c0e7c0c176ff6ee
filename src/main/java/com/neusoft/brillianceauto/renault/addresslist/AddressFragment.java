/*
 * Contact list tab that shows the current user's friends sorted by index letter, with a side
 * letter bar for jumping between sections. updateFriendList copies CustomApplication's friends map
 * into friendList, sorts it with UserInfoComparator and hands it to FriendAdapter. A receiver is
 * registered in onCreateView for the refresh action and unregistered in onDestroy.
 * reFreshFriends(1) rebuilds from the cache, and reFreshFriends(2) requests the list from the
 * server through FriendRefreshCallBack.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.util.UserInfoComparator;
import com.neusoft.brillianceauto.renault.core.view.sidebar.SideBar;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录主Fragment
 * 
 */
public class AddressFragment extends Fragment {
	private View 		rootView;								// 根布局
	@ViewInject(R.id.mainListView)
	ListView			listView;								// 好友列表listview
	@ViewInject(R.id.sortText)
	private TextView	sortTextView;							// 浮动提示框
	@ViewInject(R.id.sideBar)
	private SideBar 	sideBar;									// 右侧字母栏

	FriendAdapter		adapter;								// 通讯录ＡＤＡＰＴＥＲ
	private FriendRefreshReceiver refreshReceiver;	// 刷新好友列表广播
	/**
	 * One list instance is reused for the fragment's life. After setDatas the adapter holds this
	 * same list, so clear() also empties the adapter's data until notifyDataSetChanged runs again.
	 */
	private List<UserInfoModule> friendList		= new ArrayList<UserInfoModule>();

	/**
	 * 设置adapter
	 */
	final void updateFriendList() {
		// Clearing first means a null or empty friends map leaves an empty list.
		friendList.clear();
		if (CustomApplication.getUserInfo().getFriendsMap() != null
				&& !CustomApplication.getUserInfo().getFriendsMap().isEmpty()) {
			Collection<UserInfoModule> mList = CustomApplication.getUserInfo()
					.getFriendsMap().values();
			friendList.addAll(mList);
			// 根据a-z进行排序
			Collections.sort(friendList, new UserInfoComparator());
		}
		// Requires adapter to exist. It is created in onCreateView before the first call.
		adapter.setDatas(friendList);
	}

	/**
	 * 从服务器取得好友列表
	 */
	private void fetchFriendsFromServer() {

		RequestParams params = CustomApplication.getRequestParamsInstance();
		// Sends GET to convertURL("/roster/") followed by the own user id and "/friend". Only the
		// prefix goes through convertURL here, unlike the delete URL, which converts the whole
		// path.
		CustomApplication.getHttpObj().send(
						HttpMethod.GET,
						CustomApplication.convertURL("/roster/")
								+ CustomApplication.getUserInfo().getId()
								+ "/friend", params,
						new FriendRefreshCallBack(this));
	}


	/** 布局创建 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.address_fragment, container, false);
		ViewUtils.inject(this, rootView); // 注解

		/** 右侧栏监听及显示值 */
		sideBar.setTextView(sortTextView);

		adapter = new FriendAdapter(getActivity());
		listView.setAdapter(adapter);

		/** 索引菜单监听 */
		sideBar.setOnTouchingLetterChangedListener(new AddressSidebarListener(this));

		// Fills the list from the cache before the refresh receiver is registered.
		updateFriendList();
		// 装载刷新好友列表广播
		refreshReceiver = new FriendRefreshReceiver(this);
		IntentFilter intentFileter = new IntentFilter();
		intentFileter
				.addAction("com.neusoft.brillianceauto.renault.addresslist.RefreshFriendsBroadcastReceiver");
		getActivity().registerReceiver(refreshReceiver, intentFileter);
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Pairs with the registerReceiver call in onCreateView.
		getActivity().unregisterReceiver(refreshReceiver);
		super.onDestroy();

	}

	public void reFreshFriends(int action) {
		// Action values other than 1 and 2 are ignored.
		if (1 == action) {
			updateFriendList();
		}else if(2 == action){
			fetchFriendsFromServer();
		}
	}

}
