/*
 * Handles the group query for an area. onStart only changes the text of a progress dialog that is
 * already showing, and onSuccess closes it first, so every reply path ends with the dialog hidden.
 * A non-empty success result is parsed into GroupFriendModule records, sorted and handed to the
 * activity's groupAdapter. An empty one clears the adapter without any alert.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.addresslist.module.GroupFriendModule;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 跟据地区查询group
 * 
 * @ClassName GroupListCallback
 * 
 * 
 */
class GroupListCallback extends RequestCallBack<String> {

	private final GroupAddressListActivity activity;

	GroupListCallback(GroupAddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException e, String error) {
		activity.hideProgressDialog();
		LogUtils.w("【车友录】[获取群] 失败 : " + e.getExceptionCode() + " "
				+ error, e);
		activity.showAlertDialogOk(R.string.network_error_prompt,
				R.string.btn_ok);
	}

	@Override
	public void onStart() {
		LogUtils.d("【车友录】[获取群] 请求...");
		activity.updateProgressText(R.string.friends_prompt_query_group);
	};

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.hideProgressDialog();

		LogUtils.d("【车友录】[获取群] [回应] : " + responseInfo.result);

		// An empty body is rejected before parseMapData is called on it.
		if (responseInfo.result == null || "".equals(responseInfo.result)) {
			LogUtils.d("【车友录】[获取群] 失败 回应为空... ");
			activity.showAlertDialogOk(R.string.request_error_prompt,
					R.string.btn_ok);
			return;
		}
		Map<String, String> data = responseInfo.parseMapData();
		// 根据返回结果更新界面
		if ("success".equals(data.get("status"))) {

			List<GroupFriendModule> friends = JsonParams.parseArrayData(
					data.get("message"),
					GroupFriendModule.class);
			// 对好友列表进行排序
			if (friends != null && !friends.isEmpty()) {
				// The comparator places entries whose letter is "#" ahead of lettered ones and
				// orders the rest by plain string comparison, giving for example #, A, B.
				Collections.sort(friends, new GroupFriendComparator(this));

				activity.groupAdapter.setDatas(friends);
				LogUtils.d("【车友录】[获取群] 成功... ");
			} else {
				LogUtils.d("【车友录】[获取群] 没有获取到数据... ");
				// Having no data is a normal outcome here, so the list is emptied rather than left
				// showing the previous area's groups.
				activity.groupAdapter.clear();
			}
		} else {
			LogUtils.d("【车友录】[获取群] 失败 : "
					+ data.get("message"));
			activity.showAlertDialogOk(R.string.request_error_prompt,
					R.string.btn_ok);
		}
	};
}
