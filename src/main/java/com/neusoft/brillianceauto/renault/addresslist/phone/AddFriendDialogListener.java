/*
 * Runs when the user confirms the add-friend dialog. It dismisses the dialog and sends a PUT
 * request whose JSON body carries the contact's user id. The URL is built from the signed-in
 * user's id. The reply goes to an AddFriendCallback built with this listener and the same module.
 * If building or sending the request throws, the progress dialog is hidden and a request-error
 * alert is shown.
 */
package com.neusoft.brillianceauto.renault.addresslist.phone;

import android.content.DialogInterface;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.addresslist.module.PhoneAddressModule;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;

import org.apache.http.entity.StringEntity;

class AddFriendDialogListener implements DialogInterface.OnClickListener {

    final PhoneAddressAdapter adapter;
    private final PhoneAddressModule module;

    AddFriendDialogListener(PhoneAddressAdapter adapter, PhoneAddressModule module) {
        this.adapter = adapter;
        this.module = module;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            RequestParams params = CustomApplication.getRequestParamsInstance();
            JsonParams jsonParams = new JsonParams();
            // The body carries the contact's user id, not the signed-in user's, under the key
            // "id".
            jsonParams.addKeyValueParam("id", module.getUserid());
            params.setBodyEntity(new StringEntity(jsonParams.conver2StringJson(), "UTF-8"));

            // convertURL("/roster/") gets the current user's id and "/friend/add" appended; for
            // example, id 42 gives convertURL("/roster/") + "42/friend/add".
            String url = CustomApplication.convertURL("/roster/").concat(CustomApplication.getUserInfo().getId() + "/friend/add");
            CustomApplication.getHttpObj().send(HttpMethod.PUT, url, params, new AddFriendCallback(this, module));
        } catch (Exception e) {
            adapter.activity.hideProgressDialog();
            LogUtils.e("\u3010\u8f66\u53cb\u5f55\u3011[\u624b\u673a\u901a\u8baf\u5f55] \u6dfb\u52a0\u597d\u53cb \u5931\u8d25 : ", e);
            adapter.activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
        }
    }

}
