/*
 * Handles the response to the emergency-contact lookup and fills the owning
 * ContentchangeActivity's two text views. onStart shows a loading dialog, and onFailure and
 * onSuccess each hide it before doing anything else. A reply counts as successful only when its
 * status is "success". The message value is then parsed again as its own JSON map holding
 * contactsPhone and contacts. Any other status shows the server's message in an alert, and an
 * exception while parsing shows the generic request-error prompt.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;

import java.util.Map;

class ContactsQueryCallback extends RequestCallBack<String> {

    final ContentchangeActivity activity;

    ContactsQueryCallback(ContentchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.hideProgressDialog();
        activity.showAlertDialogOk(activity.getString(R.string.network_error_prompt),
                activity.getString(R.string.btn_ok));
        LogUtils.d("【获取紧急联系人】失败... : " + msg);
    }

    @Override
    public void onStart() {
        super.onStart();

        activity.showProgressDialog(R.string.loading_msg);
        LogUtils.d("【获取紧急联系人】[请求]...");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.hideProgressDialog();
        LogUtils.d(responseInfo.result);

        try {
            Map<String, String> retMap = responseInfo.parseMapData();

            // The literal is on the left, so a missing status gives false instead of throwing.
            if ("success".equals(retMap.get("status"))) {

                Map<String, String> bizMap = JsonParams.parseMapData(retMap.get("message"));

                // A missing key and an empty value are treated alike; for example, a message of
                // {"contacts":"A"} sets nameText to A and contentText to "--".
                if (bizMap.containsKey("contactsPhone")) {
                    if (!TextUtils.isEmpty(bizMap.get("contactsPhone").toString())) {
                        //紧急联系方式;
                        activity.contentText.setText(bizMap.get("contactsPhone").toString());
                    } else {
                        activity.contentText.setText("--");
                    }
                } else {
                    activity.contentText.setText("--");
                }

                if (bizMap.containsKey("contacts")) {
                    if (!TextUtils.isEmpty(bizMap.get("contacts").toString())) {
                        //紧急联系人;
                        activity.nameText.setText(bizMap.get("contacts").toString());
                    } else {
                        activity.nameText.setText("--");
                    }
                } else {
                    activity.nameText.setText("--");
                }

            } else {
                LogUtils.d("【获取紧急联系人查询】[失败]..." + retMap.get("message"));

                // Shows the server's own message text rather than a local string.
                activity.showAlertDialogOk(retMap.get("message"),
                        activity.getString(R.string.btn_ok));
            }

        } catch (Exception e) {
            LogUtils.e("【获取紧急联系人】失败... : ", e);

            activity.showAlertDialogOk(activity.getString(R.string.request_error_prompt),
                    activity.getString(R.string.btn_ok));
        }
    }


}
