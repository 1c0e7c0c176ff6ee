/*
 * Handles the reply to saving the emergency contact, reaching the activity through the click
 * listener that sent the request. onStart shows a loading dialog that onFailure and onSuccess
 * hide. On status "success" it shows a confirmation and copies the saved name and phone into the
 * activity's text views, so the screen updates without another lookup.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;

import java.util.Map;

class ContactsSaveCallback extends RequestCallBack<String> {

    final ContactsSaveClickListener owner;
    /**
     * These are the trimmed values the listener sent, kept here so the views show exactly what was
     * saved.
     */
    private final String contactName;
    private final String contactPhone;

    ContactsSaveCallback(ContactsSaveClickListener owner, String name, String phone) {
        this.owner = owner;
        this.contactName = name;
        this.contactPhone = phone;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        owner.activity.hideProgressDialog();
        owner.activity.showAlertDialogOk(owner.activity.getString(R.string.network_error_prompt),
                owner.activity.getString(R.string.btn_ok));
        LogUtils.d("【设置紧急联系人】失败... : " + msg);
    }

    @Override
    public void onStart() {
        super.onStart();

        owner.activity.showProgressDialog(R.string.loading_msg);
        LogUtils.d("【设置紧急联系人】[请求]...");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        owner.activity.hideProgressDialog();
        LogUtils.d(responseInfo.result);
        try {
            Map<String, String> retMap = responseInfo.parseMapData();
            if ("success".equals(retMap.get("status"))) {
                owner.activity.showAlertDialogOk(owner.activity.getString(R.string.contentchange_success),
                        owner.activity.getString(R.string.btn_ok));

                owner.activity.nameText.setText(contactName);
                owner.activity.contentText.setText(contactPhone);

            } else {
                // Uses the server message only when it is present and non-empty; otherwise it
                // falls back to the network-error prompt.
                if (retMap.containsKey("message") && !TextUtils.isEmpty(retMap.get("message"))) {
                    owner.activity.showAlertDialogOk(retMap.get("message"),
                            owner.activity.getString(R.string.btn_ok));
                } else {
                    owner.activity.showAlertDialogOk(owner.activity.getString(R.string.network_error_prompt),
                            owner.activity.getString(R.string.btn_ok));
                }
            }
        } catch (Exception e) {
            // A reply that cannot be parsed gets the same network-error prompt as a transport
            // failure, and the exception itself is not logged.
            owner.activity.showAlertDialogOk(owner.activity.getString(R.string.network_error_prompt),
                    owner.activity.getString(R.string.btn_ok));
            LogUtils.d("【设置紧急联系人】失败... : ");
        }
    }

}
