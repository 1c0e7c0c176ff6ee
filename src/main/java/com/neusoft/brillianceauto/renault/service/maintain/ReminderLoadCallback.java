/*
 * Runs a load of vehicle care data for the reminders screen. onStart shows a cancelable progress
 * dialog wired to ReminderDismissListener and sets requestPending. Both completion paths hide the
 * dialog and clear the flag. The reply is parsed into a VehicleCareBin and passed to resetView,
 * while a network failure or a parsing exception passes null.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.service.maintain.bean.VehicleCareBin;

class ReminderLoadCallback extends RequestCallBack<String> {

    final MaintenanceRemindersActivty activity;

    ReminderLoadCallback(MaintenanceRemindersActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {

        activity.hideProgressDialog();
        activity.requestPending = false;

        LogUtils.d(msg);

        activity.resetView(null);
    }

    @Override
    public void onStart() {
        // The dismiss listener is attached before the request goes on, so cancelling the dialog at
        // any point removes the stored handler.
        activity.showProgressDialogCanCancel().setOnDismissListener(new ReminderDismissListener(this));
        activity.requestPending = true;
        super.onStart();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        activity.hideProgressDialog();
        activity.requestPending = false;

        LogUtils.d(responseInfo.toString());

        try {
            VehicleCareBin result = responseInfo.parseCustomData(VehicleCareBin.class);
            // resetView receives whatever parseCustomData returns, which may itself be null.
            activity.resetView(result);
        } catch (Exception e) {
            e.printStackTrace();
            activity.resetView(null);
        }
    }
}
