/*
 * Screen that lists the user's phone contacts beside a letter side bar. onCreate injects the
 * annotated views, sets up the header, and wires the side bar to the sort text view and an empty
 * adapter. Only after that does it request the phone book, so PhoneListCallback finds the adapter
 * and side bar in place when the reply arrives. If building or sending the request fails, an error
 * alert is shown.
 */
package com.neusoft.brillianceauto.renault.addresslist.phone;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.sidebar.SideBar;

/**
 * [手机通讯录]
 * <p>
 *
 */
@ContentView(R.layout.address_phone)
public class PhoneAddressListActivity extends BaseActivity {

    /**
     * PhoneListCallback and SideBarListener read these package-private fields directly.
     * ViewUtils.inject fills them in onCreate; before that they are null.
     */
    @ViewInject(R.id.phoneListView) ListView listView;
    @ViewInject(R.id.sortText)      TextView sortTextView;
    @ViewInject(R.id.sideBar)       SideBar sideBar;
    @ViewInject(R.id.headView)      CustomHeadView headView;

    /**
     * Starts empty; PhoneListCallback replaces its contents through setDatas.
     */
    PhoneAddressAdapter adapter; // 手机通讯录适配器

    /**
     * Sets up the header: the title, a visible left button that finishes the activity, and the
     * right button and text hidden.
     */
    private void acquireWakeLock() { // [资源设定]
        headView.setHeadTitle(R.string.friends_add_friends);
        headView.setLeftBtnVisibility(View.VISIBLE);
        headView.setRightBtnVisibility(View.GONE);
        headView.setRightTxtVisibility(View.GONE);

        headView.setLeftClickListener(new HeadLeftClickListener(this));
    }

    private void releaseWakeLock() { // [数据请求]
        try {
            // 请求URL
            String url = "/phonebook/" + CustomApplication.getUserInfo().getId();
            // The path "/phonebook/" plus the user id goes through convertURL; for example, user
            // 42 gives convertURL("/phonebook/42").
            url = CustomApplication.convertURL(url);
            RequestParams params = CustomApplication.getRequestParamsInstance();
            // PhoneListCallback handles the reply and fills the adapter.
            CustomApplication.getHttpObj().send(HttpMethod.GET, url, params, new PhoneListCallback(this));
        } catch (Exception e) {
            hideProgressDialog();
            showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
            LogUtils.w("\u3010\u8f66\u53cb\u5f55\u3011[\u624b\u673a\u901a\u8baf\u5f55] \u8bf7\u6c42\u5931\u8d25 : ", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the header setup below, because the view fields are null until
        // injection.
        ViewUtils.inject(this);

        acquireWakeLock();          // [资源设定]
        sideBar.setTextView(sortTextView);
        adapter = new PhoneAddressAdapter(this);
        listView.setAdapter(adapter);
        sideBar.setOnTouchingLetterChangedListener(new SideBarListener(this));

        // Runs last, so the adapter and side bar exist before any reply can reach them.
        releaseWakeLock();          // [数据请求]
    }
}
