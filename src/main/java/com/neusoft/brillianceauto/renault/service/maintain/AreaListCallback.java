/*
 * Loads the area list into the application object and then opens the activity's area dialog.
 * onStart shows a progress dialog. On success the reply map is parsed, and when its status is
 * "success" the "message" JSON becomes AreaModule items grouped by province. A network failure or
 * a non-success status hides the progress dialog and shows an alert, while an empty list only
 * hides it. On the populated path the progress dialog is not hidden here before showAreaDialog is
 * called.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.addresslist.module.AreaModule;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AreaListCallback extends RequestCallBack<String> {

    final MaintenanceAppointmentActivity activity;

    AreaListCallback(MaintenanceAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {

        activity.hideProgressDialog();

        LogUtils.w("【车友录】[获取地区列表] 失败 : " + error.getExceptionCode() + " " + msg, error);
        activity.showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);
    }

    @Override
    public void onStart() {

        LogUtils.d("【车友录】[获取地区列表] 请求..." + getRequestUrl());
        activity.showProgressDialog(R.string.friends_prompt_query_area);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        LogUtils.d("【车友录】[获取地区列表] [回应] : " + responseInfo.result);

        Map<String, String> map = responseInfo.parseMapData();
        // A reply with no status takes the failure branch, because "success".equals(null) is
        // false.
        if ("success".equals(map.get("status"))) {

            LogUtils.d("【车友录】[获取地区列表] 请求成功...");

            List<AreaModule> arrayData = JsonParams.parseArrayData(map.get("message"), AreaModule.class);
            if (arrayData != null && !arrayData.isEmpty()) {

                // Maps each province to the first item seen for it, and that item acts as the
                // group head.
                Map<String, AreaModule> saveMap = new HashMap<>();

                for (AreaModule item : arrayData) {

                    if (saveMap.containsKey(item.getProvince())) {
                        saveMap.get(item.getProvince()).getChildrens().add(item);
                    } else {

                        // Only group heads go into the application's area list. Each head also
                        // adds itself as its own first child, so a province whose items are A then
                        // B gives one entry A with children A and B.
                        activity.getCustomApplication().getAreaDataList().add(item);
                        item.getChildrens().add(item);
                        saveMap.put(item.getProvince(), item);
                    }

                    // This is checked for every item, so the last item whose city starts with "北京"
                    // sets the default city code.
                    if (item.getCity().startsWith("北京")) {
                        activity.getCustomApplication().setDefaultCityCode(item.getId());
                    }

                }

                activity.showAreaDialog();

            } else {

                activity.hideProgressDialog();
                LogUtils.d("【车友录】[获取地区列表] 未获取到数据...");
            }

        } else {

            activity.hideProgressDialog();

            LogUtils.d("【车友录】[获取地区列表] 请求失败：");
            activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
        }
    }
}
