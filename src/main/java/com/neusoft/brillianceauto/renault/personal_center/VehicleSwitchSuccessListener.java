/*
 * OK button of the vehicle-switch success dialog: it calls removeAll on the HttpUtilsManager
 * instance, calls SafeFragment.setB_isnt(false), and has RelationCarActivity register its
 * receivers and send its broadcast, in that order.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.DialogInterface;

import com.lidroid.xutils.http.HttpUtilsManager;
import com.neusoft.brillianceauto.renault.main.fragment.SafeFragment;

class VehicleSwitchSuccessListener implements DialogInterface.OnClickListener {
    final VehicleStatusCallback callback;

    VehicleSwitchSuccessListener(VehicleStatusCallback callback) {
        this.callback = callback;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            HttpUtilsManager.getInstance().removeAll();
            SafeFragment.setB_isnt(false);
            this.callback.activity.registerReceivers();
            this.callback.activity.sendMmsBroadcast();
            // An exception from any step is swallowed, so the remaining steps are skipped with
            // nothing shown.
            return;
        } catch (Exception e) {
        }
    }
}
