/*
 * Handles the reply to the maintenance distance setting posted by submitSettingDistance. It tells
 * the user the result and refreshes the care data when the server reports success or sends its own
 * message.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;

import java.util.Map;

class MaintenanceSettingCallback extends RequestCallBack<String> {

    final MaintenanceRemindersActivty activity;

    MaintenanceSettingCallback(MaintenanceRemindersActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String str) {
        LogUtils.d(str);
        activity.showToask(String.format(activity.getString(R.string.service_message_fail), activity.getString(R.string.maintenance_setting)));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(responseInfo.toString());
        Map<String, String> rs = null;
        boolean success = false;
        try {
            rs = responseInfo.parseMapData();
            if (rs != null) {
                String status = rs.get("status");
                success = status != null && "success".equals(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-empty "message" in the reply takes precedence over the status: it is toasted as-is
        // and the care data is reloaded. For example, {"status":"fail","message":"X"} shows X and
        // still reloads.
        if (rs != null) {
            String str = rs.get("message");
            if (str != null && !"".equals(str)) {
                activity.showToask(str);
                activity.loadVehicleCare();
                return;
            }
        }
        // Without such a message, only a "success" status reloads. A reply that failed to parse
        // leaves rs null and success false, so it ends in the failure toast.
        if (success) {
            activity.showToask(String.format(activity.getString(R.string.service_message_success),
                    activity.getString(R.string.maintenance_setting)));
            activity.loadVehicleCare();
        } else {
            activity.showToask(String.format(activity.getString(R.string.service_message_fail), activity.getString(R.string.maintenance_setting)));
        }
    }
}
