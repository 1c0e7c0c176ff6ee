/*
 * Handles each page request sent by PaymentRecordsActivity, showing a progress dialog while it
 * runs. A success status on page 1 replaces the records and builds a fresh adapter, while a later
 * page appends to the existing list. Both cases then advance currentPage and reopen loadReady.
 * Network failures and parse errors show an alert and reopen loadReady so the list can retry, but
 * a non-success status turns off further loading.
 */
package com.neusoft.brillianceauto.renault.unicom;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.unicom.module.RecordsModule;

import java.util.List;
import java.util.Map;

class PaymentRecordsLoadCallback extends RequestCallBack<String> {
    final PaymentRecordsActivity activity;

    PaymentRecordsLoadCallback(PaymentRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.hideProgressDialog();
        activity.showAlertDialogOk(activity.getString(R.string.network_error_prompt), activity.getString(R.string.btn_ok));
        // Reopening loadReady lets the next toRequest retry the same page, because currentPage
        // only advances on success.
        activity.loadReady = true;
        activity.recordsList.stopLoadMore();
        LogUtils.d("【获取缴费记录】失败... : " + msg);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showProgressDialog(R.string.loading_msg);
        LogUtils.d("【获取缴费记录】[请求]...");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.hideProgressDialog();
        LogUtils.d(responseInfo.result);
        Map<String, Object> results = null;
        try {
            results = responseInfo.parseMapData();
            if ("success".equals(results.get("status"))) {
                // Page 1 needs a new adapter because records was null or has been replaced. Later
                // pages rely on the adapter and list set up here.
                if (activity.currentPage == 1) {
                    activity.records = JsonParams.parseArrayData((String) results.get("message"), RecordsModule.class);
                    activity.adapter = new PaymentRecordsAdapter(activity);
                    activity.recordsList.setAdapter(activity.adapter);
                    activity.lastPageSize = activity.records.size();
                } else {
                    List<RecordsModule> tempList = JsonParams.parseArrayData((String) results.get("message"), RecordsModule.class);
                    activity.lastPageSize = tempList.size();
                    activity.records.addAll(tempList);
                    activity.adapter.notifyDataSetChanged();
                }
                // For example, a first page of 10 records sets lastPageSize to 10 and currentPage
                // to 2, so the next request asks for page 2.
                activity.currentPage++;
                activity.loadReady = true;
                activity.recordsList.stopLoadMore();
            } else {
                // A server-reported failure is final: loadReady stays false and load-more is
                // disabled, so no further page is requested.
                activity.loadReady = false;
                activity.recordsList.setPullLoadEnable(false);
                activity.recordsList.stopLoadMore();
                LogUtils.d("【获取缴费记录】[失败]..." + (String) results.get("message"));
                activity.showAlertDialogOk((String) results.get("message"), activity.getString(R.string.btn_ok));
            }
        } catch (Exception e) {
            LogUtils.e("【获取缴费记录】失败... : ", e);
            activity.showAlertDialogOk(activity.getString(R.string.request_error_prompt), activity.getString(R.string.btn_ok));
            activity.loadReady = true;
            activity.recordsList.stopLoadMore();
        }
    }
}
