/*
 * HTTP callback for the friend delete request sent by releaseWakeLock. onStart shows a progress
 * dialog, which onFailure and onSuccess both hide; failures show a network error alert. A
 * "success" status removes the friend from CustomApplication, sends refresh action 1 and finishes
 * the detail screen, and any other status shows the server's message in an alert.
 */
package com.neusoft.brillianceauto.renault.addresslist;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;

import java.util.Map;

class DeleteFriendRequestCallback extends RequestCallBack<String> {

    final AddressDetailActivity activity;

	DeleteFriendRequestCallback(AddressDetailActivity activity) {
        this.activity = activity;
    }

    /** 发送请求失败 */
    @Override
    public void onFailure(HttpException error, String msg) {

        activity.hideProgressDialog();
        // 设置失败提示
        activity.showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);

        // 日志记录
        LogUtils.e("【车友录】[删除好友] 失败 : " + error.getExceptionCode() + " "
                + msg, error);
    }

    /** 发送删除好友请求开始 */
    @Override
    public void onStart() {
        
        activity.showProgressDialog(R.string.loading_msg);
        // 日志记录
        LogUtils.d("【车友录】[删除好友] 请求...");
    }

    /** 请求成功 */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.hideProgressDialog();
        // 日志记录
        LogUtils.d("【车友录】[删除好友] [回应] : " + responseInfo.result);

        // 获得答复内容
        Map<String, Object> resultBody = responseInfo.parseMapData();
        // "success".equals tolerates a missing status, which falls to the else branch with a
        // possibly null message.
        if ("success".equals(resultBody.get("status"))) {
            LogUtils.d("【车友录】[删除好友] 成功...");
            CustomApplication.removeFriend(activity.friendId);
            activity.sendRefreshBroadcast(1);
            activity.finish();
        } else {
            LogUtils.w("【车友录】[删除好友] 失败: "
                    + (String) resultBody.get("message"));
            activity.showAlertDialogOk((String) resultBody.get("message"),
                    R.string.btn_ok);
        }
    }
}
