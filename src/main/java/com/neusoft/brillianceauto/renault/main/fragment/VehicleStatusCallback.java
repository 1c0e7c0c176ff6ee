/*
 * Handles the vehicle status query behind the safety screen's refreshable view. On a success
 * status the message JSON is parsed into RealTimeDataShow, stored on the fragment and shown
 * through updateRealTimeData. A transport failure, a non-success status and an exception inside
 * the try each also end the refresh and clear the refreshing flag.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.Data.RealTimeDataShow;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;

import java.util.Map;

/**
 * 车辆状态请求回调。
 */
class VehicleStatusCallback extends RequestCallBack<String> {
    final SafeFragment safeFragment;

    VehicleStatusCallback(SafeFragment safeFragment) {
        this.safeFragment = safeFragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        safeFragment.refreshableView.finishRefresh();
        safeFragment.refreshing = false;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Map<String, String> dataMap = responseInfo.parseMapData();
        LogUtils.w("【车辆控制】[车辆状态] 成功: " + dataMap.toString());
        // The try covers parsing and the view update, so a bad payload still ends the refresh.
        try {
            if ("success".equals(dataMap.get("status"))) {
                String data = dataMap.get("message");
                // Stored on the fragment before the view update, so later readers of realTimeData
                // see the same object that was displayed.
                safeFragment.realTimeData = JsonParams.parseCustomData(
                        data, RealTimeDataShow.class);
                safeFragment.updateRealTimeData(safeFragment.realTimeData);
                safeFragment.refreshableView.finishRefresh();
                safeFragment.refreshing = false;
            } else {
                safeFragment.refreshableView.finishRefresh();
                safeFragment.refreshing = false;
            }
        } catch (Exception e) {
            safeFragment.refreshableView.finishRefresh();
            safeFragment.refreshing = false;
        }
    }
}
