/*
 * Lists payment records page by page. onCreate injects the views and calls acquireWakeLock, which
 * sets up the header and list and then calls releaseWakeLock to request the first page.
 * PaymentRecordsLoadCallback fills or extends records, builds the adapter on page 1 and advances
 * currentPage. The list asks for further pages through toRequest. loadReady is shared with the
 * callback and keeps a second request from starting before the first finishes.
 */
package com.neusoft.brillianceauto.renault.unicom;

import android.os.Bundle;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ResInject;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.XListView;
import com.neusoft.brillianceauto.renault.core.view.XListViewListener;
import com.neusoft.brillianceauto.renault.login.module.VehicleModule;
import com.neusoft.brillianceauto.renault.unicom.module.RecordsModule;

import java.util.List;

/**
 * Class: PaymentRecordsActivity
 * Description: 缴费记录
 */
@ContentView(R.layout.activity_paymentrecords)
public class PaymentRecordsActivity extends BaseActivity implements XListViewListener {
    PaymentRecordsAdapter adapter;
    @ViewInject(R.id.headView)
    CustomHeadView headView;
    @ViewInject(R.id.recordslist)
    XListView recordsList;

    private VehicleModule vehicleModule;
    /**
     * Null until the first successful response. The adapter reads it, so the adapter is only
     * created after it is set.
     */
    List<RecordsModule> records;
    private String language;

    @ResInject(id = R.string.paymentRecords, type = ResType.String)
    private String title;

    private int pageSize = 10;
    /**
     * Page number sent with the next request. The load callback raises it by one after each
     * successful page, so 1 means nothing has loaded yet.
     */
    int currentPage = 1;
    boolean loadReady = true;
    int lastPageSize;

    private void acquireWakeLock() {
        vehicleModule = CustomApplication.getmVehicleModule();

        if(CustomApplication.getData("lang", "").toString().equals("")){
            language = "chinese";
        }else{
            language = (String) CustomApplication.getData("lang", "");
        }


        headView.setHeadTitle(title);
        headView.setLeftClickListener(new PaymentRecordsBackListener(this));
        recordsList.setXListViewListener(this);
        // The list drives only loading more at the bottom; pull-to-refresh is switched off.
        recordsList.setPullRefreshEnable(false);

        releaseWakeLock();
    }

    private void releaseWakeLock() {
        try {
            RequestParams params = CustomApplication.getRequestParamsInstance();
            // For example, the first call sends "?vin=<vin>&pagesize=10&currentPage=1".
            String requestParam = "?vin=" + CustomApplication.getmVehicleModule().getVin()
                    + "&pagesize=" + pageSize
                    + "&currentPage=" + currentPage;
            LogUtils.d("requestParam=" + requestParam);

            getHttp().send(HttpMethod.GET,
                    CustomApplication.convertURL("push/package/query" + requestParam),
                    params, new PaymentRecordsLoadCallback(this));
        } catch (Exception e) {
            hideProgressDialog();
            showAlertDialogOk(getString(R.string.request_error_prompt), getString(R.string.btn_ok));
            loadReady = true;
            recordsList.stopLoadMore();
            LogUtils.e("【获取缴费记录】失败... : ", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        acquireWakeLock();

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void toRequest(String moreFlag,String currentLoadPage) {
        // Both flag values send the next page request; any other value sends nothing.
        if (loadReady) {
            loadReady = false;
            if (moreFlag.equals("1")) {
                releaseWakeLock();
            } else if (moreFlag.equals("0")) {
                releaseWakeLock();
            }
        }
    }



}
