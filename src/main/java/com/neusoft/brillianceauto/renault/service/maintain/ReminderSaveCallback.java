/*
 * Reports the result of saving a maintenance-complete record. Success means a parsed reply map
 * whose status is exactly "success"; it shows the formatted success toast and reloads the data
 * through loadVehicleCare. A network failure, a null map, a missing status or a parse exception
 * all show the same formatted failure toast.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;

import java.util.Map;

class ReminderSaveCallback extends RequestCallBack<String> {

    final MaintenanceRemindersActivty activity;

    ReminderSaveCallback(MaintenanceRemindersActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.d(msg);
        // The failure string is a format pattern filled with the maintenance-complete label. No
        // progress dialog is hidden on this path.
        activity.showToask( String.format( activity.getString( R.string.service_message_fail ),
                activity.getString( R.string.maintenance_complete ) ) );
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        LogUtils.d(responseInfo.toString());
        boolean isSuccess = false;
        try {

            Map<String, String> result = responseInfo.parseMapData();

            if (result != null) {

                String status = result.get("status");
                isSuccess = (status != null) ? "success".equals(status) : false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isSuccess) {

            activity.showToask( String.format( activity.getString( R.string.service_message_success ),
                    activity.getString( R.string.maintenance_complete ) ) );
            // The reload runs only after a confirmed save, so a failed save leaves the shown data
            // as it was.
            activity.loadVehicleCare();

        } else {

            activity.showToask( String.format( activity.getString( R.string.service_message_fail ),
                    activity.getString( R.string.maintenance_complete ) ) );
        }
    }
}
