/*
 * Handles the HTTP reply to an appointment booking request for MaintenanceAppointmentActivity.
 * Both outcomes first hide the progress dialog, and a network failure goes straight to a failure
 * alert. When the reply's status is "success", the shop row at the activity's selectedPosition is
 * marked as booked with the success text and the chosen date. The adapter is then refreshed and
 * any server message is shown as a toast. Any other status, a null map or a parsing exception
 * leaves isSuccess false and ends in the same failure alert.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.service.maintain.bean.Bin4S;

import java.util.Map;

class AppointmentCallback extends RequestCallBack<String> {

    final MaintenanceAppointmentActivity activity;

    AppointmentCallback(MaintenanceAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.w("【保养预约】[保养预约] 失败 : " + error.getExceptionCode() + " " + msg, error);
        activity.hideProgressDialog();
        activity.showAlertDialogOk(activity.getString(R.string.appointment_fail),
                activity.getString(R.string.btn_ok), new AppointmentAlertCancelListener(this));
    }

    @Override
    public void onStart() {
        LogUtils.d("【保养预约】[保养预约] 请求..." + getRequestUrl());
        super.onStart();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        LogUtils.d("【保养预约】[保养预约] [返回] : " + responseInfo.result);

        activity.hideProgressDialog();
        LogUtils.d(responseInfo.toString());

        boolean isSuccess = false;

        try {
            Map<String, String> result = responseInfo.parseMapData();
            if (result != null) {

                String status = result.get("status");
                // A missing status counts as failure, and the comparison is exact and
                // case-sensitive.
                isSuccess = (status != null) ? ("success".equals(status)) : false;

                if (isSuccess) {

                    // -1 means no shop row was chosen, so the row is only updated after
                    // Shop4sItemClickListener has stored a position.
                    if (activity.selectedPosition != -1) {

                        Bin4S item = (Bin4S) activity.shopAdapter.getItem(activity.selectedPosition);
                        item.isAppointmented = true;
                        // The shown time is the success string, then the date field's text on a
                        // second line. The field is read when the reply arrives, not when the
                        // request was sent.
                        item.appointmentTime = activity.getString(R.string.appointment_success)
                                + "\n" + activity.appointmentDate.getText().toString();
                        activity.shopAdapter.notifyDataSetChanged();
                    }

                    String message = result.get("message");
                    // An empty or missing message shows no toast, but the booking still counts as
                    // successful.
                    if( message != null && !"".equals( message ) ) {
                        activity.showToask(message);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the try block throws after isSuccess became true, for example in getItem, the flag
        // stays true and this alert is skipped.
        if (!isSuccess) {
            activity.showAlertDialogOk(activity.getString(R.string.appointment_fail),
                    activity.getString(R.string.btn_ok), new AppointmentFailCancelListener(this));
        }
    }
}
