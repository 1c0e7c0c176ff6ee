/*
 * Handles the request that links the chosen vehicle to the account. On a success status it marks
 * that vehicle with vflag "1" and every other entry of vehicleList with "0", makes it the
 * application's current vehicle, and rebinds carList with a new VehicleListAdapter so the labels
 * redraw. It then shows a success dialog whose OK button continues in
 * VehicleSwitchSuccessListener. Other statuses show the server's message; parse or network
 * failures show generic errors.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.login.module.VehicleModule;
import com.neusoft.brillianceauto.renault.personal_center.module.StatusModule;

class VehicleStatusCallback extends RequestCallBack<String> {
    final RelationCarActivity activity;
    private final VehicleModule vehicle;

    VehicleStatusCallback(RelationCarActivity activity, VehicleModule vehicle) {
        this.activity = activity;
        this.vehicle = vehicle;
    }

    public void onFailure(HttpException error, String msg) {
        LogUtils.w(msg);
        this.activity.hideProgressDialog();
        this.activity.showAlertDialogOk(this.activity.getString(R.string.network_error_prompt), this.activity.getString(R.string.btn_ok));
    }

    public void onStart() {
        this.activity.showProgressDialog(R.string.loading_msg);
        LogUtils.d("【关联车辆】[请求]...");
    }

    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The progress dialog is hidden before parsing, so every success-path outcome already has
        // it closed.
        this.activity.hideProgressDialog();
        try {
            StatusModule statusModule = (StatusModule) responseInfo.parseCustomData(StatusModule.class);
            LogUtils.d("【关联车辆】[回应]: " + ((String) responseInfo.result));
            if ("success".equals(statusModule.getStatus())) {
                LogUtils.d("【关联车辆】成功...");
                for (int i = 0; i < this.activity.vehicleList.size(); i++) {
                    VehicleModule module = (VehicleModule) this.activity.vehicleList.get(i);
                    // Matching uses the id of the vehicle captured at confirmation, not object
                    // identity with the list entry.
                    if (module.getId() == this.vehicle.getId()) {
                        module.setVflag("1");
                        CustomApplication.setmVehicleModule(module);
                    } else {
                        module.setVflag("0");
                    }
                }
                // A fresh adapter is set instead of refreshing the old one; it reads the updated
                // vflags when it binds the rows.
                this.activity.carList.setAdapter(new VehicleListAdapter(this.activity));
                this.activity.showAlertDialogOk(this.activity.getString(R.string.relation_car_success), this.activity.getString(R.string.btn_ok), new VehicleSwitchSuccessListener(this));
                return;
            }
            this.activity.showAlertDialogOk(statusModule.getMessage(), this.activity.getString(R.string.btn_ok));
        } catch (Exception e) {
            LogUtils.e("【关联车辆】失败... : ", e);
            this.activity.hideProgressDialog();
            this.activity.showAlertDialogOk(this.activity.getString(R.string.request_error_prompt), this.activity.getString(R.string.btn_ok));
        }

    }
}
