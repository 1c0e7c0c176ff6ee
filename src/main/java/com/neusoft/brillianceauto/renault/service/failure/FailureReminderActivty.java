/*
 * Shows the vehicle's current failure warning by switching between a warning layout and a normal
 * layout. onCreate injects the views, creates the message store, registers a
 * FailureMessageReceiver and attaches a FailureListAdapter. It then looks up the failure message
 * id stored under key "2" and fetches that message through FailureRequestCallback. Both the
 * receiver and the callback pass their parsed FailureBin to showFailureInfo, which refills the
 * failures list the adapter reads and keeps the "2" and "2Count" store entries in step with the
 * latest state.
 */
package com.neusoft.brillianceauto.renault.service.failure;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chat.NEUChatManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;
import com.neusoft.brillianceauto.renault.service.ServiceMessageStore;
import com.neusoft.brillianceauto.renault.service.failure.bean.FailureBin;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.failure_reminder_view)
public class FailureReminderActivty extends BaseActivity implements ViewClickListener {

    @ViewInject(R.id.customHeadView)
    private CustomHeadView headView;

    @ViewInject(R.id.travel_time)
    private TextView travelTime;

    @ViewInject(R.id.travel_distance)
    private TextView travelDistance;

    @ViewInject(R.id.list)
    private ListView failureList;

    @ViewInject(R.id.waringLayout)
    View warningLayout;

    @ViewInject(R.id.normalLayout)
    View normalLayout;

    private FailureListAdapter adapter;

    ServiceMessageStore messageStore;

    List<String> failures;

    private BroadcastReceiver messageReceiver = new FailureMessageReceiver(this);

    /**
     * A null bin and a count of zero or less both show the normal layout; only the count case also
     * clears both store entries. A positive count is stored as text, so 3 becomes "3" under
     * "2Count".
     */
    void showFailureInfo(FailureBin fb) {
        if (fb == null) {
            warningLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
        } else if (fb.failure_num > 0) {
            messageStore.setMessage("2Count", String.valueOf(fb.failure_num));
            warningLayout.setVisibility(View.VISIBLE);
            normalLayout.setVisibility(View.GONE);
            // A distance of 1234 reads as "1234" followed by the km string and -200 reads as "--";
            // zero and any other negative value read as unknown.
            if (fb.driving_range > 0) {
                travelDistance.setText(String.valueOf(fb.driving_range) + getString(R.string.service_km));
            } else if (fb.driving_range == -200) {
                travelDistance.setText("--");
            } else {
                travelDistance.setText(R.string.service_unknow);
            }
            travelTime.setText(fb.driving_time);
            // A missing failure_info list leaves the previous rows in place. Otherwise the list is
            // cleared and refilled in place, and the adapter is told to redraw only once it
            // exists.
            if (fb.failure_info != null) {
                if (failures == null) {
                    failures = new ArrayList<String>();
                }
                failures.clear();
                failures.addAll(fb.failure_info);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            warningLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
            messageStore.clearMessage("2");
            messageStore.clearMessage("2Count");
        }
    }

    private void loadFailures() {
        String mid = messageStore.getMessage("2");
        // With no stored id there is nothing to query, so the screen settles on the normal layout
        // and no request is made.
        if (mid == null || "".equals(mid.trim())) {
            warningLayout.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
            return;
        }
        RequestParams params = CustomApplication.getRequestParamsInstance();
        params.addQueryStringParameter("ids", mid);
        getHttp().send(HttpRequest.HttpMethod.GET, CustomApplication.convertURL("message/query"), params,
                new FailureRequestCallback(this));
    }

    private void registerReceivers() {
        // The store is created before the receiver is registered because the receiver writes to
        // it. Broadcasts are delivered on the main thread, so none can arrive before onCreate
        // returns and the failures list is set.
        messageStore = new ServiceMessageStore(this);
        IntentFilter filter = new IntentFilter(NEUChatManager.getInstance().getCmdMessageBroadcastAction());
        filter.setPriority(3);
        registerReceiver(messageReceiver, filter);
        failures = new ArrayList<String>();
    }

    private void initViews() {
        headView.setLeftClickListener(this);
        headView.setHeadTitle(R.string.Failure_reminder);
        // The adapter is kept in a field so that showFailureInfo can notify it after refilling the
        // list.
        failureList.setAdapter(adapter = new FailureListAdapter(this));
        failureList.setOnItemClickListener(adapter);
    }

    @Override
    public void OnClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        registerReceivers();
        initViews();
        loadFailures();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(messageReceiver);
        messageReceiver = null;
        super.onDestroy();
    }
}
