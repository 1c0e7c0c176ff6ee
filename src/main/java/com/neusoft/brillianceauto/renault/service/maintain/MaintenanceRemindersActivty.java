/*
 * Shows the vehicle's maintenance reminder and lets the user skip it, record a finished
 * maintenance or set the maintenance distance. onCreate registers a MaintenanceMessageReceiver and
 * creates the message store, builds the layout and three confirm dialogs, and then requests the
 * vehicle's care record through ReminderLoadCallback. The store's key "3" holds the id of the
 * active reminder message: the receiver writes and clears it, and remindNextTime reads it. Both
 * the receiver and resetView go through showMaintenanceStatus to decide whether the reminder text
 * and its skip button are visible. The three date buttons share one date picker dialog, and
 * targetType records which of them opened it.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chat.NEUChatManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.base.BaseActivity;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.core.dialog.ConfirmDialog;
import com.neusoft.brillianceauto.renault.core.view.CustomHeadView;
import com.neusoft.brillianceauto.renault.core.view.ViewClickListener;
import com.neusoft.brillianceauto.renault.service.ServiceMessageStore;
import com.neusoft.brillianceauto.renault.service.maintain.bean.VehicleCareBin;
import com.neusoft.brillianceauto.renault.widget.serviceview.MyDataPicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.http.entity.StringEntity;

public class MaintenanceRemindersActivty extends BaseActivity implements ViewClickListener {

    @ViewInject(R.id.customHeadView)
    private CustomHeadView headView;

    // 提醒日期
    @ViewInject(R.id.remind_time)
    private TextView remindTimeView;

    // 当前里程
    @ViewInject(R.id.current_distance)
    private TextView currentDistance;

    // 下次保养里程
    @ViewInject(R.id.next_maintenance)
    private TextView nextMaintenance;

    // 保养截至/间隔里程
    @ViewInject(R.id.maintenance_distance)
    private TextView maintenanceDistance;

    @ViewInject(R.id.next_maintenance_title)
    private TextView nextMaintenanceTitle;

    @ViewInject(R.id.complete_current_maintenance_date)
    TextView completeCurrentMaintenanceDate;

    @ViewInject(R.id.complete_current_maintenance_distance)
    private EditText completeDistanceInput;

    @ViewInject(R.id.setting_maintenance_distance)
    private EditText settingDistanceInput;

    @ViewInject(R.id.setting_maintenance_date)
    TextView settingMaintenanceDate;

    @ViewInject(R.id.MyDataPicker)
    MyDataPicker dataPicker;

    ConfirmDialog completeDialog;

    ConfirmDialog settingDialog;

    ConfirmDialog datePickerDialog;

    /**
     * Set by onClick just before the shared date picker dialog is shown, to record which date
     * button opened it.
     */
    ReminderDateType targetType;

    @ViewInject(R.id.skip_maintenance)
    private TextView skipMaintenance;

    @ViewInject(R.id.maintenance_message)
    private TextView maintenanceMessage;

    ServiceMessageStore messageStore;

    /**
     * Holds the handle returned by the care request in loadVehicleCare; each reload replaces it.
     */
    HttpHandler httpHandler;

    /**
     * Both mileages stay -1 until resetView receives care data.
     */
    private int currentMileage = -1;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d HH:mm");

    private int lastMaintenanceMileage = -1;

    boolean requestPending = false;

    private BroadcastReceiver messageReceiver = new MaintenanceMessageReceiver(this);

    /**
     * A care record that has a message fills every field. A missing record or message switches the
     * reminder to state N and shows the unknown text in the four data fields, leaving the stored
     * mileages as they were.
     */
    @SuppressWarnings("deprecation")
    void resetView(VehicleCareBin vehicleCare) {
        if (vehicleCare != null && vehicleCare.message != null) {
            // careflag 1 selects state T. A blank message text is passed as null so that
            // showMaintenanceStatus falls back to its default string.
            if (1 == vehicleCare.message.careflag) {
                if (vehicleCare.message.message != null && !"".equals(vehicleCare.message.message.trim())) {
                    showMaintenanceStatus(TriState.T, vehicleCare.message.message);
                } else {
                    showMaintenanceStatus(TriState.T, null);
                }
            } else {
                showMaintenanceStatus(TriState.F, null);
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            // caretime is treated as epoch milliseconds, as the Date constructor requires, and
            // shown in year.month.day form.
            remindTimeView.setText(dateFormat.format(new Date(vehicleCare.message.caretime)));
            // A mile of -200 shows "--"; every other value, negatives included, is shown with the
            // km suffix.
            if (vehicleCare.message.mile == -200) {
                currentDistance.setText("--");
            } else {
                currentDistance.setText(vehicleCare.message.mile + getString(R.string.service_km));
            }

            maintenanceDistance.setText(vehicleCare.message.caremileage + getString(R.string.service_km));
            lastMaintenanceMileage = vehicleCare.message.caremileage;

            // The remaining mileage is shown without its sign, and the title carries the sign. For
            // example, leftmileage -50 shows 50 under the last-maintenance title in red, while 150
            // shows under the next-maintenance title in blue.
            nextMaintenance.setText(Math.abs(vehicleCare.message.leftmileage) + getString(R.string.service_km));

            if (vehicleCare.message.leftmileage >= 0) {
                nextMaintenanceTitle.setText(R.string.next_maintenance);
            } else {
                nextMaintenanceTitle.setText(R.string.last_maintenance);
            }

            // Every value under 100 is drawn red, overdue ones included.
            if (vehicleCare.message.leftmileage < 100) {
                nextMaintenance.setTextColor(getResources().getColor(R.color.fount_red));
            } else {
                nextMaintenance.setTextColor(getResources().getColor(R.color.fount_blue));
            }

            currentMileage = vehicleCare.message.mile;
        } else {
            showMaintenanceStatus(TriState.N, null);
            remindTimeView.setText(R.string.service_unknow);
            currentDistance.setText(R.string.service_unknow);
            nextMaintenance.setText(R.string.service_unknow);
            maintenanceDistance.setText(R.string.service_unknow);
        }
    }

    /**
     * A due reminder (T) shows its message and the "remind me next time" button; F and N hide both.
     */
    final void showMaintenanceStatus(TriState state, String msg) {
        // A null message falls back to the reminder title string; the text is set even when the
        // view ends up hidden.
        maintenanceMessage.setText(msg != null ? msg : getString(R.string.Maintenance_reminders));
        maintenanceMessage.setVisibility(state == TriState.T ? View.VISIBLE : View.GONE);
        // The skip button copies the message view's visibility, so the two always appear and
        // disappear together.
        skipMaintenance.setVisibility(maintenanceMessage.getVisibility());
    }

    final void loadVehicleCare() {
        RequestParams params = CustomApplication.getRequestParamsInstance();
        // The care record is fetched for the current vehicle from vehicle/<id>/care.
        // MaintenanceSettingCallback calls this method again to refresh after a setting is saved.
        httpHandler = getHttp().send(HttpRequest.HttpMethod.GET,
                CustomApplication.convertURL("vehicle/" + String.valueOf(CustomApplication.getmVehicleModule().getId()) + "/care"),
                params, new ReminderLoadCallback(this));
    }

    final void showSubmitResult(boolean success) {
        if (success) {
            // Both toast templates take the skip button's current label as the action name.
            showToask(String.format(getString(R.string.service_message_success), skipMaintenance.getText().toString()));
        } else {
            showToask(String.format(getString(R.string.service_message_fail), skipMaintenance.getText().toString()));
        }
    }

    private void remindNextTime() {
        String mid = messageStore.getMessage("3");
        // Without a stored reminder id, success is reported at once and no request is sent.
        if (mid == null || "".equals(mid.trim())) {
            showSubmitResult(true);
            return;
        }
        RequestParams params = CustomApplication.getRequestParamsInstance();
        // The PUT path ends with the vehicle id, and ReminderSetResultCallback receives the
        // result.
        getHttp().send(HttpRequest.HttpMethod.PUT,
                CustomApplication.convertURL("vehicle/remindNextTime" + String.valueOf(CustomApplication.getmVehicleModule().getId())),
                params, new ReminderSetResultCallback(this));
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter(NEUChatManager.getInstance().getCmdMessageBroadcastAction());
        filter.setPriority(3);
        registerReceiver(messageReceiver, filter);
        // The store is created just after registration. Delivery happens on the main thread, so
        // the receiver cannot run before onCreate has finished.
        messageStore = new ServiceMessageStore(this);
    }

    private void initViews() {
        setContentView(R.layout.maintenance_reminders_view);
        ViewUtils.inject(this);
        headView.setLeftClickListener(this);
        headView.setHeadTitle(R.string.Maintenance_reminders);

        // Each dialog gets its own confirm and cancel listeners, each built with this activity so
        // it can call back into it.
        completeDialog = new ConfirmDialog(this, R.layout.service_maintenance_appointment_complete_dialog, getResources().getString(R.string.btn_ok),
                new ReminderSubmitClickListener(this), getResources().getString(R.string.btn_cancel), new ReminderCompleteCancelClickListener(this));
        settingDialog = new ConfirmDialog(this, R.layout.service_maintenance_appointment_setting_dialog, getResources()
                .getString(R.string.btn_ok), new ReminderSettingClickListener(this), getResources().getString(R.string.btn_cancel),
                new ReminderSettingCancelClickListener(this));
        datePickerDialog = new ConfirmDialog(this, R.layout.service_maintenance_appointment_datapicker_dialog, getResources().getString(R.string.btn_ok),
                new ReminderDateClickListener(this), getResources().getString(R.string.btn_cancel), new ReminderDateCancelClickListener(this));
        // Injecting against each dialog's content view binds the annotated fields and click
        // handlers whose ids are found in that dialog's layout rather than the activity's. This
        // only works after the dialogs are built.
        ViewUtils.inject(this, completeDialog.getContentView());
        ViewUtils.inject(this, settingDialog.getContentView());
        ViewUtils.inject(this, datePickerDialog.getContentView());
    }

    final void onCompleteConfirmed() {
        long miles = -1;
        try {
            miles = Long.parseLong(completeDistanceInput.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Blank input shows a toast and keeps the dialog open. Any other text is submitted, and
        // the dialog closes without waiting for the reply.
        if ("".equals(completeDistanceInput.getText().toString().trim())) {
            showToask(R.string.current_maintenance_distance_empty);
        } else {
            submitCompleteMaintenance();
            completeDialog.cancel();
        }
    }

    final void onSettingConfirmed() {
        // Follows the same flow as onCompleteConfirmed, for the setting dialog's distance field.
        if ("".equals(settingDistanceInput.getText().toString().trim())) {
            showToask(R.string.maintenance_distance_empty);
        } else {
            submitSettingDistance();
            settingDialog.cancel();
        }
    }

    private void submitSettingDistance() {
        try {
            RequestParams params = CustomApplication.getRequestParamsInstance();
            // Posts a JSON body to vehicle/careRemind holding caremileage, sent as the trimmed
            // input text, and vid, the current vehicle id. A failure while building the body, such
            // as from the UTF-8 entity, is only logged.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            JsonParams paramsBody = new JsonParams();
            paramsBody.addKeyValueParam("caremileage", settingDistanceInput.getText().toString().trim());
            paramsBody.addKeyValueParam("vid", String.valueOf(CustomApplication.getmVehicleModule().getId()));
            params.setBodyEntity(new StringEntity(paramsBody.conver2StringJson(), "UTF-8"));
            getHttp().send(HttpRequest.HttpMethod.POST, CustomApplication.convertURL("vehicle/careRemind"), params, new MaintenanceSettingCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitCompleteMaintenance() {
        try {
            RequestParams params = CustomApplication.getRequestParamsInstance();
            JsonParams paramsBody = new JsonParams();
            // Posts the trimmed mileage text to vehicle/<id>/care/record. Unlike the setting
            // request, a failure while building this one shows the failure toast for the
            // completion action.
            paramsBody.addKeyValueParam("mileage", completeDistanceInput.getText().toString().trim());
            params.setBodyEntity(new StringEntity(paramsBody.conver2StringJson(), "UTF-8"));
            getHttp().send(HttpRequest.HttpMethod.POST,
                    CustomApplication.convertURL("vehicle/" + String.valueOf(CustomApplication.getmVehicleModule().getId()) + "/care/record"), params,
                    new ReminderSaveCallback(this));
        } catch (Exception e) {
            showToask(String.format(getString(R.string.service_message_fail), getString(R.string.maintenance_complete)));
            e.printStackTrace();
        }

    }

    @Override
    public void OnClick(View view) {
        finish();
    }

    @OnClick({ R.id.skip_maintenance, R.id.maintenance_appointment, R.id.maintenance_setting, R.id.maintenance_complete, R.id.complete_current_maintenance_date,
            R.id.setting_next_remind_time, R.id.setting_maintenance_date })
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.skip_maintenance:
            remindNextTime();
            break;
        case R.id.maintenance_appointment:
            startActivity(new Intent(this, MaintenanceAppointmentActivity.class));
            break;
        case R.id.maintenance_setting:
            // The date field is reset to the picker prompt each time the setting dialog opens.
            settingMaintenanceDate.setText(getString(R.string.data_picker));
            settingDialog.show();
            break;
        case R.id.maintenance_complete:
            completeDialog.show();
            break;
        case R.id.complete_current_maintenance_date:
            // Each of the three date buttons sets targetType first, then opens the shared picker
            // and resets it to now. The completion date passes false to setMinDayisToday and the
            // other two pass true. The null check skips the picker setup when the field was not
            // injected.
            targetType = ReminderDateType.CurrentMaintenanceDate;
            datePickerDialog.show();
            if (dataPicker != null) {
                dataPicker.setMinDayisToday(false);
                dataPicker.setToNow();
            }
            break;
        case R.id.setting_next_remind_time:
            targetType = ReminderDateType.NextRemindTime;
            datePickerDialog.show();
            if (dataPicker != null) {
                dataPicker.setMinDayisToday(true);
                dataPicker.setToNow();
            }
            break;
        case R.id.setting_maintenance_date:
            targetType = ReminderDateType.MaintenanceDate;
            datePickerDialog.show();
            if (dataPicker != null) {
                dataPicker.setMinDayisToday(true);
                dataPicker.setToNow();
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver and store come first, and the views are injected before the care request
        // starts, so that its callback finds them bound.
        registerReceivers();
        initViews();
        loadVehicleCare();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that onCreate registered.
        unregisterReceiver(messageReceiver);
        messageReceiver = null;
        super.onDestroy();
    }
}
