/*
 * Confirm button of the change-vehicle dialog: it closes the dialog, then asks RelationCarActivity
 * to link the vehicle captured when the row's label was clicked.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.content.DialogInterface;

import com.neusoft.brillianceauto.renault.login.module.VehicleModule;

class RelationConfirmListener implements DialogInterface.OnClickListener {
    final RelationButtonClickListener parentListener;
    private final VehicleModule vehicle;

    RelationConfirmListener(RelationButtonClickListener parentListener, VehicleModule vehicle) {
        this.parentListener = parentListener;
        this.vehicle = vehicle;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.parentListener.adapter.activity.changeVehicle(this.vehicle);
    }
}
