/*
 * HTTP callback for the vehicle list that loadVehicles requests after login. On start it changes
 * the text of the open progress dialog instead of opening a new one. On "success" it parses the
 * message field as a vehicle list, picks the current vehicle, fills the user info's vehicle map
 * and switches to MainActivity. Other statuses, parse errors and network failures hide the dialog
 * and show an alert.
 */
package com.neusoft.brillianceauto.renault.login;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.MainActivity;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;
import com.neusoft.brillianceauto.renault.login.module.VehicleModule;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

class VehicleInfoCallback extends RequestCallBack<String> {
    final LoginActivity activity;
    private final UserInfoModule userInfo;

    VehicleInfoCallback(LoginActivity activity, UserInfoModule userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        this.activity.hideProgressDialog();
        this.activity.showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);
        LogUtils.e("【登录】[获取车辆信息] 失败 : " + exception.getExceptionCode() + " " + msg, exception);
    }

    @Override
    public void onStart() {
        this.activity.updateProgressText(R.string.loading_msg);
        LogUtils.d("【登录】[获取车辆信息] 请求... " + getRequestUrl());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(ResponseInfo<String> info) {
        String message;
        try {
            LogUtils.d("【登录】[获取车辆信息] [回应]... : " + (String) info.result);
            Map map = info.parseMapData();
            if ("success".equals(map.get("status"))) {
                message = (String) map.get("message");
                List vehicles = JsonParams.parseArrayData(message, VehicleModule.class);
                // A null or empty list clears the current vehicle but still proceeds to
                // MainActivity.
                if ((vehicles == null) || (vehicles.isEmpty())) {
                    CustomApplication.setmVehicleModule(null);
                } else {
                    // The first vehicle is the default, and any vehicle with vflag "1" then
                    // replaces it, so for [A, B(1), C(1)] the current vehicle ends as C.
                    CustomApplication.setmVehicleModule((VehicleModule) vehicles.get(0));
                    Iterator iterator = vehicles.iterator();
                    while (iterator.hasNext()) {
                        VehicleModule vehicle = (VehicleModule) iterator.next();
                        if ("1".equals(vehicle.getVflag()))
                            CustomApplication.setmVehicleModule(vehicle);
                        // Every vehicle, flagged or not, goes into the user info's vehicle map,
                        // keyed by getId.
                        this.userInfo.getVehicleMap().put(vehicle.getId(), vehicle);
                    }
                }
                LogUtils.d("【登录】跳转到主界面...");
                Intent intent = new Intent();
                intent.setClass(this.activity, MainActivity.class);
                // The dialog is hidden before startActivity, and finish removes the login screen
                // so that back does not return to it.
                this.activity.hideProgressDialog();
                this.activity.startActivity(intent);
                this.activity.finish();
            } else {
                // The server message is only logged; the user sees the generic error.
                message = (String) map.get("message");
                this.activity.hideProgressDialog();
                LogUtils.w("【登录】[获取车辆信息] 失败 : " + message);
                this.activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
            }
        } catch (Exception e) {
            this.activity.hideProgressDialog();
            LogUtils.e("【登录】[获取车辆信息] 失败 : ", e);
            this.activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
        }
    }
}
