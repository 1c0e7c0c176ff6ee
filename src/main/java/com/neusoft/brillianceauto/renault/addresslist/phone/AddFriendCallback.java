/*
 * Handles the reply to the request that adds a phone contact as a friend. It drives the hosting
 * activity's dialogs through the dialog listener's adapter. onStart shows a progress dialog, and
 * onFailure and onSuccess each hide it first. On a "success" status, the contact's module is
 * marked "3", the list is redrawn and a refresh broadcast is sent. Any other status shows the
 * server's message text in an alert.
 */
package com.neusoft.brillianceauto.renault.addresslist.phone;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.addresslist.module.PhoneAddressModule;

import java.util.Map;

class AddFriendCallback extends RequestCallBack<String> { // [添加好友]

    /**
     * Used only to reach its adapter, which gives access to both the activity and the list.
     */
    final AddFriendDialogListener dialogListener;
    private final PhoneAddressModule module;

    AddFriendCallback(AddFriendDialogListener dialogListener, PhoneAddressModule module) {
        this.dialogListener = dialogListener;
        this.module = module;
    }

    @Override
    public void onStart() {
        LogUtils.d("\u3010\u8f66\u53cb\u5f55\u3011[\u624b\u673a\u901a\u8baf\u5f55] \u6dfb\u52a0\u597d\u53cb \u8bf7\u6c42...");
        dialogListener.adapter.activity.showProgressDialog(R.string.loading_msg);
    }

    @Override
    public void onFailure(HttpException e, String s) {
        dialogListener.adapter.activity.hideProgressDialog();
        dialogListener.adapter.activity.showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);
        LogUtils.w("\u3010\u8f66\u53cb\u5f55\u3011[\u624b\u673a\u901a\u8baf\u5f55] \u6dfb\u52a0\u597d\u53cb \u5931\u8d25 : "
                + e.getExceptionCode() + " " + s, e);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        dialogListener.adapter.activity.hideProgressDialog();
        LogUtils.d("\u3010\u8f66\u53cb\u5f55\u3011[\u624b\u673a\u901a\u8baf\u5f55] \u6dfb\u52a0\u597d\u53cb [\u56de\u5e94] : " + responseInfo.result);
        // The JSON body becomes a map, and its "status" and "message" keys decide which branch
        // runs.
        Map<String, Object> map = responseInfo.parseMapData();
        if ("success".equals(map.get("status"))) {
            // getView tests this same "3" value, so the redraw below hides the row's add button
            // and shows the added label.
            module.setIsuser("3"); // 设置为已是好友
            dialogListener.adapter.notifyDataSetChanged(); // updateView
            dialogListener.adapter.activity.showAlertDialogOk(R.string.friends_phone_address_to_friend_success, R.string.btn_ok);
            dialogListener.adapter.sendRefreshBroadcast();
        } else {
            LogUtils.d("\u3010\u8f66\u53cb\u5f55\u3011[\u624b\u673a\u901a\u8baf\u5f55] \u6dfb\u52a0\u597d\u53cb \u5931\u8d25 : " + (String) map.get("message"));
            // The server's own text is shown, not a string resource.
            dialogListener.adapter.activity.showAlertDialogOk((String) map.get("message"), R.string.btn_ok);
        }
    }

}
