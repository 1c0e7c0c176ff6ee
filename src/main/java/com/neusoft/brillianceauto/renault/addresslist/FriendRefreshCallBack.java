/*
 * HTTP callback that rebuilds the app-wide friends map from a server reply and then asks the
 * fragment to redraw its friend list. Network failures and non-success replies are only logged,
 * leaving the current map and list untouched.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import java.util.List;
import java.util.Map;

/**
 * 刷新好友列表回调
 */
class FriendRefreshCallBack extends RequestCallBack<String> {
	
	final AddressFragment fragment;
	
	FriendRefreshCallBack(AddressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		LogUtils.e("【车友录】[详细信息] 添加好友后 刷新好友列表 失败: " + e.getExceptionCode() + " " + s, e);
	}
	
	@Override
	public void onStart() {
		LogUtils.d("【车友录】[详细信息] 添加好友后 刷新好友列表 请求...");
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			LogUtils.d("【车友录】[详细信息] 添加好友后 刷新好友列表 [回应]... : " + responseInfo.result);
			Map<String, String> map = responseInfo.parseMapData();
			if ("success".equals(map.get("status"))) {
				List<UserInfoModule> friends = JsonParams.parseArrayData(map.get("message"), UserInfoModule.class);
				// A null or empty list returns before the clear, so a reply with no friends keeps
				// the old map instead of emptying it.
				if(null == friends || friends.isEmpty()) {
					return;
				}
				// 清空原有好友列表
				CustomApplication.getUserInfo().getFriendsMap().clear();
				// 重新初始化
				for(UserInfoModule friend : friends) {
					// Keyed by friend id; a duplicate id keeps the last entry in the reply.
					CustomApplication.getUserInfo().getFriendsMap().put(friend.getId(), friend);
				}
				// 界面显示数据
				this.fragment.updateFriendList();
			} else {
				LogUtils.w("【车友录】[详细信息] 添加好友后 刷新好友列表 失败: " + map.get("message"));
			}
		} catch (Exception e) {
			// An exception thrown after the clear leaves the map partly rebuilt and the list not
			// redrawn.
			LogUtils.e("【车友录】[详细信息] 添加好友后 刷新好友列表 失败: ", e);
		}
	}

}
