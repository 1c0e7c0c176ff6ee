/*
 * Receives the phone-book reply for PhoneAddressListActivity and fills its list. onStart shows a
 * progress dialog, and every later path hides it. On a "success" status with a non-empty array of
 * PhoneAddressModule, the array is sorted with PhoneAddressComparator, given to the adapter, and
 * the side bar is shown. An empty or missing array clears the list, hides the side bar and shows a
 * no-data alert. A non-success status, an exception while handling, or a network failure each show
 * an error alert.
 */
package com.neusoft.brillianceauto.renault.addresslist.phone;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.addresslist.module.PhoneAddressModule;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@SuppressWarnings("rawtypes")
class PhoneListCallback extends RequestCallBack<String> {

    /**
     * The callback reads the activity's adapter and sideBar fields directly.
     */
    final PhoneAddressListActivity activity;

    PhoneListCallback(PhoneAddressListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            activity.hideProgressDialog();
            LogUtils.d("\u3010\u8f66\u53cb\u5f55\u3011[\u624b\u673a\u901a\u8baf\u5f55] \u8bf7\u6c42 [\u56de\u5e94] : " + responseInfo.result);
            Map<String, Object> map = responseInfo.parseMapData();

            if ("success".equals(map.get("status"))) { // 请求成功
                // The "message" value is itself a JSON array string that is parsed into modules.
                List data = JsonParams.parseArrayData((String) map.get("message"), PhoneAddressModule.class);
                // Even with no data, the adapter gets a new empty list, so rows from any earlier
                // load are cleared.
                if (data == null || data.isEmpty()) {
                    LogUtils.d("\u3010\u8f66\u53cb\u5f55\u3011[\u624b\u673a\u901a\u8baf\u5f55] \u8bf7\u6c42 \u65e0\u6570\u636e : ");
                    activity.sideBar.setVisibility(View.GONE);
                    activity.adapter.setDatas(new ArrayList<PhoneAddressModule>());
                    activity.showAlertDialogOk(R.string.request_data_none, R.string.btn_ok);
                    return;

                }
                // Sorting must happen before setDatas, because the adapter's section lookups
                // assume that entries sharing a letter sit next to each other.
                Collections.sort(data, new PhoneAddressComparator(this));

                activity.adapter.setDatas(data);
                // The side bar is shown only once there is data to jump through.
                activity.sideBar.setVisibility(View.VISIBLE);

            } else { // 请求失败
                activity.hideProgressDialog();
                LogUtils.w("\u3010\u8f66\u53cb\u5f55\u3011[\u624b\u673a\u901a\u8baf\u5f55] \u8bf7\u6c42\u5931\u8d25: " + (String) map.get("message"));
                activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
            }
        } catch (Exception e) {
            // Exceptions from parsing, casting or sorting end up here, so the progress dialog
            // still closes.
            activity.hideProgressDialog();
            LogUtils.e("\u3010\u8f66\u53cb\u5f55\u3011[\u624b\u673a\u901a\u8baf\u5f55] \u8bf7\u6c42\u5931\u8d25: ", e);
            activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
        }
    }

    @Override
    public void onStart() {
        LogUtils.d("\u3010\u8f66\u53cb\u5f55\u3011[\u624b\u673a\u901a\u8baf\u5f55] \u8bf7\u6c42...");
        activity.showProgressDialog(R.string.loading_msg);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // Network or HTTP failure: the dialog is hidden and a network-error alert is shown.
        activity.hideProgressDialog();
        activity.showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);
        LogUtils.w("\u3010\u8f66\u53cb\u5f55\u3011[\u624b\u673a\u901a\u8baf\u5f55] \u8bf7\u6c42\u5931\u8d25 : "
                + e.getExceptionCode() + " " + s, e);
    }

}
