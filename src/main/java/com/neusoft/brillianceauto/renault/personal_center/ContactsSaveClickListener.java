/*
 * Save-button handler for the emergency-contact edit dialog. It trims both inputs and asks the
 * activity to validate them. If they pass, it builds a JSON body with the user id, name and phone
 * and sends it as a PUT, and ContactsSaveCallback receives the reply. The dialog is dismissed in
 * both branches: after the request is queued, or before the validation error is shown.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.dialog.DialogClickListener;

import org.apache.http.entity.StringEntity;

class ContactsSaveClickListener implements DialogClickListener {

    final ContentchangeActivity activity;
    private final EditText nameInput;
    private final EditText phoneInput;

    ContactsSaveClickListener(ContentchangeActivity activity, EditText nameInput, EditText phoneInput) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
    }

    @Override
    public void OnClick(View v) {

        // Trimmed, so leading and trailing spaces are neither validated nor saved; input of only
        // spaces becomes an empty string.
        String name = nameInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();

        boolean validate = activity.validateInput(name, phone);
        // 校验输入
        if (validate) {

            try {
                JsonParams jsonParam = new JsonParams();
                jsonParam.addKeyValueParam("uid", CustomApplication.getUserInfo().getId());
                jsonParam.addKeyValueParam("contacts", name);
                jsonParam.addKeyValueParam("contactsPhone", phone);

                RequestParams params = CustomApplication.getRequestParamsInstance();
                String jsonString = jsonParam.conver2StringJson();
                // The body is encoded as UTF-8 so non-ASCII names are sent intact.
                StringEntity stringEntity = new StringEntity(jsonString, "UTF-8");
                params.setBodyEntity(stringEntity);

                // The path embeds the user id, so id 42 gives user/42/contacts before convertURL
                // is applied.
                String url = CustomApplication.convertURL("user/" + CustomApplication.getUserInfo().getId()
                        + "/contacts");
                activity.getHttp().send(HttpMethod.PUT, url, params, new ContactsSaveCallback(this, name, phone));

            } catch (Exception e) {
                // Any error while building or sending the request shows the request-error prompt;
                // the dialog is still dismissed below.
                activity.showAlertDialogOk(activity.getString(R.string.request_error_prompt),
                        activity.getString(R.string.btn_ok));
                LogUtils.e("【设置紧急联系人】失败... : ", e);
            }

            activity.dialog.dismiss();
        } else {
            activity.dialog.dismiss();
            activity.showAlertDialogOk(activity.errorMsg, activity.getString(R.string.btn_ok));
        }
    }

}
