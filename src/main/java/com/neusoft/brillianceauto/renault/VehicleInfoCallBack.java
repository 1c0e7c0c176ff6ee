/*
 * Handles the vehicle query that follows automatic login on the splash screen. On a success status
 * it parses the message as a vehicle list, picks the current vehicle and fills the user's vehicle
 * map. It then opens the main activity and finishes the splash activity. Network failure, any
 * other status or an exception shows an error dialog and calls gotoLogin.
 */
package com.neusoft.brillianceauto.renault;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;
import com.neusoft.brillianceauto.renault.login.module.VehicleModule;

import java.util.List;
import java.util.Map;

class VehicleInfoCallBack extends RequestCallBack<String> {
	final SplashActivity activity;

	/**
	 * User whose vehicle map receives every parsed vehicle, keyed by vehicle id.
	 */
	private final UserInfoModule userInfo;

	VehicleInfoCallBack(SplashActivity activity, UserInfoModule userInfo) {
		this.activity = activity;
		this.userInfo = userInfo;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.hideProgressDialog();
		activity.showAlertDialogOk(R.string.network_error_prompt,
				R.string.btn_ok);
		LogUtils.e("【自动登录】[获取车辆信息] 失败 : "
				+ error.getExceptionCode() + " " + msg, error);
		activity.gotoLogin();
	}

	@Override
	public void onStart() {
		activity.updateProgressText(R.string.loading_msg);
		LogUtils.d("【自动登录】[获取车辆信息] 请求...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			LogUtils.d("【自动登录】[获取车辆信息] [回应]... : "
					+ responseInfo.result);
			Map<String, String> map = responseInfo.parseMapData();
			if ("success".equals(map.get("status"))) {
				List<VehicleModule> list = JsonParams.parseArrayData(
						map.get("message"), VehicleModule.class);
				// 默认车辆为第一个车辆
				if (list == null || list.isEmpty()) {
					// An empty or null list clears the current vehicle instead of keeping an
					// earlier one.
					CustomApplication.setmVehicleModule(null);
				} else {
					// The first vehicle is the default; any vehicle with vflag "1" replaces it,
					// and with several flagged the last one wins. Example: flags 0, 1, 1 select
					// the third vehicle.
					CustomApplication.setmVehicleModule(list.get(0));
					// 更新当前车辆和车辆列表
					for (VehicleModule vehicleModule : list) {
						if ("1".equals(vehicleModule
								.getVflag())) {
							CustomApplication.setmVehicleModule(vehicleModule);
						}
						userInfo.getVehicleMap().put(vehicleModule.getId(),
								vehicleModule);
					}
				}
				LogUtils.d("【自动登录】跳转到主界面...");
				// 跳转到主界面
				Intent intent = new Intent();
				intent.setClass(activity, MainActivity.class);
				// The progress dialog is hidden before MainActivity starts and the splash activity
				// finishes.
				activity.hideProgressDialog();
				activity.startActivity(intent);
				activity.finish();
			} else {
				LogUtils.w("【自动登录】[获取车辆信息] 失败 : "
						+ map.get("message"));
				activity.showAlertDialogOk(R.string.request_error_prompt,
						R.string.btn_ok);
				activity.gotoLogin();
			}
		} catch (Exception e) {
			LogUtils.e("【自动登录】[获取车辆信息] 失败 : ", e);
			// Unlike the error-status branch, this path does not hide the progress dialog before
			// showing the alert.
			activity.showAlertDialogOk(R.string.request_error_prompt,
					R.string.btn_ok);
			activity.gotoLogin();
		}
	}

}
