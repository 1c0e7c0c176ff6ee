/*
 * Reply handler for the vehicle-list request of PersonalCenterActivity. On a "success" status it
 * parses the message field as a list of vehicles, records them in the cached user info and picks
 * the application's current vehicle, then compares the activity's earlier vehicleModuleState with
 * the application's state. Crossing into or out of the RealName state triggers the reset-main
 * broadcast; otherwise a prompt or broadcast matching the new state follows. Transport failures,
 * non-success statuses and exceptions hide the progress dialog and show an OK alert.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.VehicleModuleState;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.login.module.VehicleModule;

import java.util.List;
import java.util.Map;

class VehicleInfoCallback extends RequestCallBack<String> {
	final PersonalCenterActivity activity;

	VehicleInfoCallback(final PersonalCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException e, String content) {

		this.activity.hideProgressDialog();
		this.activity.showAlertDialogOk(R.string.network_error_prompt,R.string.btn_ok);
		LogUtils.e("【个人中心】[获取车辆信息] 失败 : " + e.getExceptionCode() + " " + content, e);
	}

	@Override
	public void onStart() {
		// The progress text is changed here instead of calling showProgressDialog as the other
		// callbacks do.
		this.activity.updateProgressText(R.string.loading_msg);
		LogUtils.d("【个人中心】[获取车辆信息] 请求... " + getRequestUrl());

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {

			LogUtils.d("【个人中心】[获取车辆信息] [回应]... : " + responseInfo.result);
			// The body is read as a string map; status and message both come from it, with message
			// holding the vehicle array as JSON text.
			Map<String, String> statusMap = responseInfo.parseMapData();
			if ("success".equals(statusMap.get("status"))) {

				com.neusoft.brillianceauto.renault.login.module.VehicleModule vehicleModule = null;
				List<VehicleModule> data = JsonParams.parseArrayData(
						statusMap.get("message"),
						VehicleModule.class);
				// A null or empty list clears the current vehicle. Otherwise the first entry is
				// the default and any entry with vflag "1" replaces it, the last such one winning:
				// for vflags "0","1","1" the third vehicle ends up current.
				if (data != null && !data.isEmpty()) {
					// 默认车辆
					vehicleModule = data.get(0);
					CustomApplication.setmVehicleModule(vehicleModule);
					for (VehicleModule carInfo : data) {

						if ("1".equals(carInfo.getVflag())) {
							CustomApplication.setmVehicleModule(carInfo);
						}
						// Each vehicle is stored by id in the user's vehicle map; this method only
						// adds or replaces entries, so ids no longer returned by the server stay
						// in the map.
						CustomApplication.getUserInfo().getVehicleMap()
								.put(carInfo.getId(), carInfo);
					}
				} else {
					CustomApplication.setmVehicleModule(null);
				}
				
				this.activity.hideProgressDialog();
				
				// The application state is read after the vehicle is replaced; if exactly one of
				// the old and new states is RealName, the reset broadcast is sent and the prompts
				// below are skipped. Example: old NotRealName, new RealName sends the broadcast;
				// old and new both NotRealName falls through to sendUnicomBroadCast(0).
				boolean sendResetMainActivityBroadCast = false;
				if (VehicleModuleState.VehicleModuleState_RealName == activity.vehicleModuleState) {
					if (VehicleModuleState.VehicleModuleState_RealName != CustomApplication.getVehicleModuleState()) {
						activity.sendResetMainActivityBroadCast(false);
						sendResetMainActivityBroadCast = true;
					}
				} else {
					if (VehicleModuleState.VehicleModuleState_RealName == CustomApplication.getVehicleModuleState()) {
						activity.sendResetMainActivityBroadCast(false);
						sendResetMainActivityBroadCast = true;
					} 
				}
				if (!sendResetMainActivityBroadCast) {
					 if (CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_NULL) {
						activity.showAlertDialogOk(activity.getString(R.string.no_default_vehicle),
								activity.getString(R.string.btn_ok));
					} else if (CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_NotRealName) {
						activity.sendUnicomBroadCast(0);
					} else if (CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_RealNameIng) {
						activity.showAlertDialogOk(activity.getString(R.string.vehiclemodulestate_realnameing),
								activity.getString(R.string.btn_ok));
					} else if (CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_RealNameFail) {
						activity.sendUnicomBroadCast(0);
					} else if (CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_RealName) {
						activity.showAlertDialogOk(activity.getString(R.string.vehiclemodulestate_realname),
								activity.getString(R.string.btn_ok));
					} else if (CustomApplication.getVehicleModuleState() == VehicleModuleState.VehicleModuleState_NotRealName1) {
						activity.showAlertDialogOk(activity.getString(R.string.vehiclemodulestate_notrealname1),
							activity.getString(R.string.btn_ok));
					}
				}
			} else {
				this.activity.hideProgressDialog();
				LogUtils.w("【个人中心】[获取车辆信息] 失败 : " + statusMap.get("message"));
				this.activity.showAlertDialogOk(R.string.request_error_prompt,R.string.btn_ok);
			}
		} catch (Exception e) {
			this.activity.hideProgressDialog();
			LogUtils.e("【个人中心】[获取车辆信息] 失败 : ", e);
			this.activity.showAlertDialogOk(R.string.request_error_prompt,R.string.btn_ok);
		}
	}
}
