/*
 * Handles the reply to the area list request. On a success status it parses the message into
 * AreaModule records, groups cities under the first record seen for each province, and appends
 * those province records to the application's area list. A city whose name starts with 北京 becomes
 * the default city and is shown in the activity's provinceCity view. It then registers the
 * activity's receivers and starts the next query with the default city code, leaving open the
 * progress dialog shown in onStart. Every other outcome hides the dialog.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.addresslist.module.AreaModule;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取省市信息
 * 
 * @ClassName AreaListCallback
 * 
 */
class AreaListCallback extends RequestCallBack<String> {

	private final GroupAddressListActivity activity;

	AreaListCallback(GroupAddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException e, String error) {
		activity.hideProgressDialog();
		LogUtils.w("【车友录】[获取地区列表] 失败 : " + e.getExceptionCode()
				+ " " + error, e);
		activity.showAlertDialogOk(R.string.network_error_prompt,
				R.string.btn_ok);
	}

	@Override
	public void onStart() {
		LogUtils.d("【车友录】[获取地区列表] 请求...");
		activity.showProgressDialog(R.string.friends_prompt_query_area);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.d("【车友录】[获取地区列表] [回应] : " + responseInfo.result);
		Map<String, String> data = responseInfo.parseMapData();
		// 根据返回结果更新界面
		if ("success".equals(data.get("status"))) {
			LogUtils.d("【车友录】[获取地区列表] 请求成功...");
			// 解析省市列表
			List<AreaModule> areas = JsonParams.parseArrayData(
					data.get("message"),
					AreaModule.class);

			if (null == areas || areas.isEmpty()) {
				activity.hideProgressDialog();
				LogUtils.d("【车友录】[获取地区列表] 未获取到数据...");

			} else { // 如果省市列表不为空
				// 存放省市信息的map,将市add到对应省下面
				Map<String, AreaModule> provinces = new HashMap<String, AreaModule>();
				// Example: records (P1,C1), (P1,C2), (P2,C3) leave the application list holding
				// the C1 and C3 records, with C1's childrens [C1, C2] and C3's [C3]. The first
				// record of a province is its own first child.
				for (AreaModule model : areas) {
					// 如果存在相同的省
					if (provinces.containsKey(model.getProvince())) {
						// 添加市
						provinces.get(model.getProvince()).getChildrens()
								.add(model);
					}

					else {
						// 添加区域
						activity.getCustomApplication().getAreaDataList().add(
								model);
						// 添加市
						model.getChildrens().add(model);

						// 加入集合
						provinces.put(model.getProvince(), model);

					}
					// If several cities match, the last one wins; if none matches, the default
					// city code is not set here.
					if (model.getCity().startsWith("北京")) {
						activity.getCustomApplication().setDefaultCityCode(
								model.getId());
						activity.provinceCity.setText(model.getProvince()
								+ " "
								+ model.getCity());
					}
				}

				// 注册消息监听
				activity.registerReceivers();
				// 按默认城市继续查询
				activity.loadAreaList(
						String.valueOf(activity.getCustomApplication()
								.getDefaultCityCode()));
			}
		} else {
			activity.hideProgressDialog();
			LogUtils.d("【车友录】[获取地区列表] 请求失败：");
			activity.showAlertDialogOk(R.string.request_error_prompt,
					R.string.btn_ok);
		}
	}
}
