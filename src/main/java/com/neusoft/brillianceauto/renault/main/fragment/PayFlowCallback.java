/*
 * Processes the data-usage query for the pay screen. Both outcomes first hide the progress dialog
 * and clear queryInProgress. A success status carries the usage figures as a JSON string in
 * message. That string is parsed into a second map and passed to showFlowUsage. Any other status,
 * a transport failure or an exception while parsing calls resetPlanTwo instead.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.Map;

/**
 * 流量查询请求回调。
 */
class PayFlowCallback extends RequestCallBack<String> {
    final PayFragment payFragment;

    PayFlowCallback(PayFragment payFragment) {
        this.payFragment = payFragment;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        payFragment.hideProgressDialog();
        payFragment.queryInProgress = false;
        payFragment.resetPlanTwo();
        LogUtils.d("【公网流量】失败... : " + msg);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d("【公网流量】[请求]...");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        payFragment.hideProgressDialog();
        payFragment.queryInProgress = false;
        LogUtils.d(responseInfo.result);

        try {
            Map<String, String> resultMap = responseInfo.parseMapData();
            String status = resultMap.get("status");
            if ("success".equals(status)) {
                String jsonStr = resultMap.get("message");
                // An empty message skips the display update but still logs success, without
                // calling resetPlanTwo.
                if (!TextUtils.isEmpty(jsonStr)) {
                    // Example: message {"setFlow":"500","usedFlow":"120","flow":"380"} gives
                    // showFlowUsage("500", "120", "380"), in total, used, remaining order.
                    Map<String, String> dataMap = JSON.parseObject(jsonStr,
                            new FlowMapType(this));
                    String flow = "";
                    String usedFlow = "";
                    String remainFlow = "";

                    // Each absent key leaves its value as the empty string, so a partial payload
                    // still updates the display.
                    if (dataMap.containsKey("setFlow")) {
                        flow = dataMap.get("setFlow");
                    }
                    if (dataMap.containsKey("usedFlow")) {
                        usedFlow = dataMap.get("usedFlow");
                    }
                    if (dataMap.containsKey("flow")) {
                        remainFlow = dataMap.get("flow");
                    }

                    payFragment.showFlowUsage(flow, usedFlow, remainFlow);
                }
                LogUtils.d("【公网流量】[成功]..." + resultMap.get("message"));
            } else {
                payFragment.resetPlanTwo();
                LogUtils.d("【公网流量】[失败]..." + resultMap.get("message"));
            }
        } catch (Exception e) {
            payFragment.resetPlanTwo();
            LogUtils.e("【公网流量】失败... : ", e);
        }
    }
}
