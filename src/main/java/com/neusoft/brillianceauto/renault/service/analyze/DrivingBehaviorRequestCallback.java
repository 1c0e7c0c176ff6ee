/*
 * Handles the HTTP reply to one report request of a fixed type, the day, week or month code of
 * DrivingBehavior2Activty. onStart shows the progress dialog. onSuccess treats the reply as
 * successful only when its status field equals "success", then parses the report, stores it in the
 * activity field for that type and displays it. Each failure path (transport error, other status,
 * or an exception while parsing) hides the dialog, clears that type's report and shows an alert.
 */
package com.neusoft.brillianceauto.renault.service.analyze;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.service.analyze.bean.DrivingBehaviorNetBean;

import java.util.Map;

class DrivingBehaviorRequestCallback extends RequestCallBack<String> {
	final DrivingBehavior2Activty activity;
	/**
	 * Chooses which activity field takes the parsed bean and which report clearReport empties.
	 */
	private final int requestType;

	DrivingBehaviorRequestCallback(DrivingBehavior2Activty activity, int requestType) {
		this.activity = activity;
		this.requestType = requestType;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// 隐藏进度框
		activity.hideProgressDialog();
		activity.clearReport(requestType);
		// 弹出错误消息
		activity.showAlertDialogOk(activity.getString(R.string.request_error_prompt), activity.getString(R.string.btn_ok));
		LogUtils.d("【驾驶行为分析】失败... : " + arg1);
	}

	@Override
	public void onStart() {
		super.onStart();
		// 显示进度框
		activity.showProgressDialog();
		LogUtils.d("【驾驶行为分析】[请求]...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.d(responseInfo.result);
		try {
			// 将Json数据转换为Map对象
			Map<String, String> jsonMap = responseInfo.parseMapData();
			// 通过Map对象判断请求是否成功
			if (jsonMap.containsKey("status") && "success".equals(jsonMap.get("status"))) {
				// A requestType matching none of the three codes leaves the bean unstored and
				// displays nothing, though the dialog is still hidden.
				DrivingBehaviorNetBean bean = responseInfo.parseCustomData(DrivingBehaviorNetBean.class);
				if (requestType == DrivingBehavior2Activty.DAY_TYPE) {
					activity.dayBean = bean;
					activity.showReport(activity.dayBean);
				} else if (requestType == DrivingBehavior2Activty.WEEK_TYPE) {
					activity.weekBean = bean;
					activity.showReport(activity.weekBean);
				} else if (requestType == DrivingBehavior2Activty.MOON_TYPE) {
					activity.moonBean = bean;
					activity.showReport(activity.moonBean);
				}
				// 隐藏进度框
				activity.hideProgressDialog();
				LogUtils.d("【驾驶行为分析】[成功]..." + bean.toString());
			} else {
				// 隐藏进度框
				activity.hideProgressDialog();
				activity.clearReport(requestType);
				// 获取错误消息
				String errorMsg = "";
				// The server's message is shown when present and non-empty; otherwise the generic
				// prompt, e.g. a reply with status "fail" and no message shows
				// request_error_prompt.
				if (jsonMap.containsKey("message")) {
					errorMsg = jsonMap.get("message");
				}
				// 弹出错误消息
				if (errorMsg != null && !"".equals(errorMsg)) {
					activity.showAlertDialogOk(errorMsg, activity.getString(R.string.btn_ok));
				} else {
					activity.showAlertDialogOk(activity.getString(R.string.request_error_prompt), activity.getString(R.string.btn_ok));
				}
				LogUtils.d("【驾驶行为分析】[失败]..." + errorMsg);
			}
		} catch (Exception e) {
			// 隐藏进度框
			activity.hideProgressDialog();
			activity.clearReport(requestType);
			// 弹出错误消息
			activity.showAlertDialogOk(activity.getString(R.string.request_error_prompt), activity.getString(R.string.btn_ok));
			LogUtils.e("【驾驶行为分析】失败... : ", e);
		}
	}
}
