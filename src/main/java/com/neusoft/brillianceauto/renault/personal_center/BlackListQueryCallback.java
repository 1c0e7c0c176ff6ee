/*
 * Handles the blacklist query for BlackListActivity, whose onStart shows a loading dialog that
 * every later outcome hides. On success, the response's message field, itself a JSON string, is
 * parsed into a list of maps. Each map becomes a UserInfoModule in activity.blackUsers, and a new
 * BlackListAdapter over that list is set on mainListView. Failures end in a single OK alert.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class BlackListQueryCallback extends RequestCallBack<String> {
		
		final BlackListActivity activity;
		
		BlackListQueryCallback(final BlackListActivity activity) {
			super();
			this.activity = activity;
		}
		
		@Override
		public void onFailure(HttpException error, String msg) {
			activity.hideProgressDialog();
			activity.showAlertDialogOk(activity.getString(R.string.network_error_prompt), activity.getString(R.string.btn_ok));
			LogUtils.d("【黑名单查询】失败... : " + msg);
		}
		
		@Override
		public void onStart() {
			super.onStart();
			activity.showProgressDialog(R.string.loading_msg);
			LogUtils.d("【黑名单查询】[请求]...");
		}
		
		@SuppressWarnings("unchecked") @Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			activity.hideProgressDialog();
			LogUtils.d("responseInfo" + responseInfo.result);
			try {
				Map<String, Object> friendsMap = responseInfo.parseMapData();
				if ("success".equals(friendsMap.get("status"))) {
					// If message is not a String, the cast throws and the catch shows the generic
					// request error.
					List<Map<String, String>> list = JsonParams.parseListMapData((String) friendsMap.get("message"));
					if (list.size() > 0) {
						activity.blackUsers = new ArrayList<UserInfoModule>();
						for (Map<String, String> map : list) {
							UserInfoModule user = new UserInfoModule();
							// A missing or non-numeric id makes parseInt throw, which abandons the
							// rest of the list and shows the request error. blackUsers then keeps
							// the users added so far, while the displayed adapter stays unchanged.
							int id = Integer.parseInt(map.get("id"));
							user.setId(id);
							user.setName(map.get("name"));
							user.setGender(map.get("gender"));
							user.setNick(map.get("nick"));
							user.setPhone(map.get("phone"));
							user.setIcon(map.get("icon"));
							user.setIsVerified(map.get("isVerified"));
							// 加入到数组中
							activity.blackUsers.add(user);
						}
					} else {
						// An empty result still replaces the list and the adapter, so the screen
						// shows no rows rather than the previous ones.
						activity.blackUsers = new ArrayList<UserInfoModule>();
					}
					activity.adapter = new BlackListAdapter(activity.getWeakActivity(), activity.blackUsers);
					activity.mainListView.setAdapter(activity.adapter);
					LogUtils.d("【黑名单查询】[成功]...");
				} else {
					LogUtils.d("【黑名单查询】[失败]..." + (String) friendsMap.get("message"));
					activity.showAlertDialogOk((String) friendsMap.get("message"), activity.getString(R.string.btn_ok));
				}
			} catch (Exception e) {
				LogUtils.e("【黑名单查询】失败... : ", e);
				activity.showAlertDialogOk(activity.getString(R.string.request_error_prompt), activity.getString(R.string.btn_ok));
			}
		}
	}
