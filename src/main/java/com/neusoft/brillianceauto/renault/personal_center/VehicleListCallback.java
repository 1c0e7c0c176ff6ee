/*
 * Handles the request that reloads the user's vehicles after a vehicle change. onStart only
 * updates the progress text. On a success status it parses the message as a vehicle array, picks
 * the application's current vehicle and stores each vehicle in the user's vehicle map, then hides
 * the progress dialog and releases the wake lock. A non-success status, a parse failure or a
 * network failure hides the dialog and shows an error instead.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;
import com.neusoft.brillianceauto.renault.login.module.VehicleModule;

import java.util.List;
import java.util.Map;

class VehicleListCallback extends RequestCallBack<String> {
    final RelationCarActivity activity;
    private final UserInfoModule userInfo;

    VehicleListCallback(RelationCarActivity activity, UserInfoModule userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.activity.hideProgressDialog();
        this.activity.showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);
        LogUtils.e("【变更关联车辆】[获取车辆信息] 失败 : " + error.getExceptionCode() + " " + msg, error);
    }

    public void onStart() {
        this.activity.updateProgressText(R.string.loading_msg);
        LogUtils.d("【变更关联车辆】[获取车辆信息] 请求... " + getRequestUrl());
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            LogUtils.d("【变更关联车辆】[获取车辆信息] [回应]... : " + ((String) responseInfo.result));
            Map resultMap = responseInfo.parseMapData();
            if ("success".equals(resultMap.get("status"))) {
                List<VehicleModule> vehicleModules = JsonParams.parseArrayData((String) resultMap.get("message"), VehicleModule.class);
                // A null or empty list clears the application's current vehicle.
                if (vehicleModules == null || vehicleModules.isEmpty()) {
                    CustomApplication.setmVehicleModule(null);
                } else {
                    // The first vehicle is the default; a later one with vflag "1" replaces it,
                    // and if several carry "1" the last wins. For vehicles A, B (vflag 1), C the
                    // current vehicle ends as B.
                    CustomApplication.setmVehicleModule(vehicleModules.get(0));
                    for (VehicleModule module : vehicleModules) {
                        if ("1".equals(module.getVflag())) {
                            CustomApplication.setmVehicleModule(module);
                        }
                        // Entries are keyed by id, so a duplicate id overwrites the earlier
                        // vehicle.
                        this.userInfo.getVehicleMap().put(module.getId(), module);
                    }
                }
                this.activity.hideProgressDialog();
                // The wake lock is released only on this success path; the failure branches below
                // leave it alone.
                this.activity.releaseWakeLock();
                return;
            }
            this.activity.hideProgressDialog();
            LogUtils.w("【变更关联车辆】[获取车辆信息] 失败 : " + ((String) resultMap.get("message")));
            this.activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
        } catch (Exception e) {
            this.activity.hideProgressDialog();
            LogUtils.e("【变更关联车辆】[获取车辆信息] 失败 : ", e);
            this.activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
        }
    }
}
