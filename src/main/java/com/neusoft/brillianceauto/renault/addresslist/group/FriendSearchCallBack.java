/*
 * Handles the friend search request: onStart shows a loading dialog, and success or failure hides
 * it and either fills the search adapter or shows an alert. Network failures get the network error
 * prompt. A non-success status or a parse exception gets the request error prompt.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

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

/**
 * 添加好友查询回调
 */
class FriendSearchCallBack extends RequestCallBack<String> {
	
	final FriendSearchActivity activity;
	
	FriendSearchCallBack(FriendSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException e, String s) {
		LogUtils.w("【车友录】[查询好友] 失败 : " + e.getExceptionCode() + " " + s, e);
		this.activity.hideProgressDialog();
		this.activity.showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);
	}
	
	@Override
	public void onStart() {
		LogUtils.d("【车友录】[查询好友] 请求...");
		this.activity.showProgressDialog(R.string.loading_msg);
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			LogUtils.d("【车友录】[查询好友] [回应] : " + responseInfo.result);
			this.activity.hideProgressDialog();
			Map<String, String> map = responseInfo.parseMapData();
			if ("success".equals(map.get("status"))) {
				List<UserInfoModule> datas = JsonParams.parseArrayData(map.get("message"), UserInfoModule.class);
				if(null == datas || datas.isEmpty()) {
					// An empty result still falls through to setDatas below, so the earlier
					// results are cleared as well as the user being told nothing was found.
					this.activity.showAlertDialogOk(R.string.request_data_none, R.string.btn_ok);
				}
				// 设置好友列表数据
				this.activity.adapter.setDatas(null == datas ? new ArrayList<UserInfoModule>() : datas);
			} else {
				// 好友信息 请求失败
				LogUtils.d("【车友录】[查询好友] 失败...");
				this.activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
			}
		} catch (Exception e) {
			LogUtils.e("【车友录】[查询好友] 失败: ", e);
			this.activity.hideProgressDialog();
			this.activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
		}
	}

}
