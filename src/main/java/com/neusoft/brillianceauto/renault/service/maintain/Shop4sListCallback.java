/*
 * Fills the activity's shop list from a request reply. If the status is "success" and a message is
 * present, fastjson parses the message into Bin4S items and stores them in shopList. The list
 * layout is shown only when items exist, and then the adapter is refreshed. A network failure
 * hides the layout and shows a formatted failure toast. Any other reply, including a parse
 * exception before hasLoad is set, hides the layout, shows a toast that no shop was found and
 * clears the adapter.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.service.maintain.bean.Bin4S;

import java.util.Map;

class Shop4sListCallback extends RequestCallBack<String> {

    final MaintenanceAppointmentActivity activity;

    Shop4sListCallback(MaintenanceAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {

        LogUtils.w("【4s店列表】[获取4s店列表] [失败] : " + error.getExceptionCode() + " " + msg, error);
        activity.hideProgressDialog();

        LogUtils.d(msg);
        activity.shopListLayout.setVisibility(View.GONE);

        activity.showToask(String.format(activity.getString(R.string.service_message_fail),
                activity.getString( R.string.service_get4S)));
    }

    @Override
    public void onStart() {
        LogUtils.d("【4s店列表】[获取4s店列表] 请求..." + getRequestUrl());
        super.onStart();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        LogUtils.d("【4s店列表】[获取4s店列表] [回应] : " + responseInfo.result);

        activity.hideProgressDialog();

        LogUtils.d(responseInfo.toString());

        boolean hasLoad = false;
        try {

            Map<String, String> result = responseInfo.parseMapData();

            String status = result.get("status");
            String message = null;

            // The assignment inside the condition reads message only after status has matched, so
            // otherwise message stays null.
            if (status != null && "success".equals(status)
                    && (message = result.get("message")) != null) {
                // Set before parsing, so a parse error after this point still counts as loaded: it
                // skips the not-found toast and clearData, and the catch only hides the layout.
                hasLoad = true;
                activity.shopList = JSON.parseArray(message, Bin4S.class);
                // An empty JSON array still counts as loaded: the layout is hidden, but no
                // not-found toast is shown.
                if (activity.shopList != null && activity.shopList.size() > 0) {
                    activity.shopListLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.shopListLayout.setVisibility(View.GONE);
                }

                activity.shopAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
            activity.shopListLayout.setVisibility(View.GONE);
        }

        if (!hasLoad) {

            activity.shopListLayout.setVisibility(View.GONE);
            activity.showToask(R.string.notFindShop4sInfo);
            activity.shopAdapter.clearData();
        }
    }
}
