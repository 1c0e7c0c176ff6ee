/*
 * Click handler for one vehicle row's relation label: it looks up the vehicle at the bound
 * position and asks the user to confirm switching to it.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.view.View;

import com.neusoft.brillianceauto.renault.login.module.VehicleModule;

class RelationButtonClickListener implements View.OnClickListener {
    final VehicleListAdapter adapter;
    private final int position;

    RelationButtonClickListener(VehicleListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        VehicleModule vehicle = (VehicleModule) this.adapter.activity.vehicleList.get(this.position);
        // Vflag "1" marks the vehicle already linked, so clicking its own label shows no dialog.
        if (!"1".equals(vehicle.getVflag())) {
            this.adapter.activity.myAlertDialog(this.adapter.activity.changeCarAlert, this.adapter.activity.okText, this.adapter.activity.cancelText, new RelationConfirmListener(this, vehicle), new RelationCancelListener(this));
        }
    }
}
