/*
 * List adapter that renders RelationCarActivity's vehicleList, reading the activity's list on
 * every call instead of keeping its own, so the count and rows follow whatever the list holds at
 * that moment. Each row shows the plate (or the VIN when there is no plate), a relation label
 * whose text and selected state depend on whether the vehicle is the linked one, and a picture
 * loaded from the server or a default drawable.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.ServerConfig;
import com.neusoft.brillianceauto.renault.login.module.VehicleModule;

class VehicleListAdapter extends BaseAdapter {
    final RelationCarActivity activity;

    VehicleListAdapter(RelationCarActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        return this.activity.vehicleList.size();
    }

    public Object getItem(int position) {
        return this.activity.vehicleList.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    @SuppressLint({"ResourceAsColor"})
    public View getView(int position, View convertView, ViewGroup parent) {
        CarItemViewHolder listItemView;
        // Rows are inflated only when no recycled view is offered; a recycled row carries its
        // CarItemViewHolder as the tag.
        if (convertView == null) {
            listItemView = new CarItemViewHolder(this);
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_relation_car, null);
            listItemView.icon = (ImageView) convertView.findViewById(R.id.cariv);
            listItemView.plateText = (TextView) convertView.findViewById(R.id.carnumtv);
            listItemView.relationText = (TextView) convertView.findViewById(R.id.relationtv);
            convertView.setTag(listItemView);
        } else {
            listItemView = (CarItemViewHolder) convertView.getTag();
        }
        VehicleModule vehicle = (VehicleModule) this.activity.vehicleList.get(position);
        if (!TextUtils.isEmpty(vehicle.getLicense_plate())) {
            listItemView.plateText.setText(vehicle.getLicense_plate());
        } else {
            listItemView.plateText.setText(vehicle.getVin());
        }
        // Vflag "1" gets defaultRelation and the selected state, any other value gets
        // relationLabel and is deselected; both branches set state because recycled rows keep the
        // old one.
        if ("1".equals(vehicle.getVflag())) {
            listItemView.relationText.setText(this.activity.defaultRelation);
            listItemView.relationText.setSelected(true);
        } else {
            listItemView.relationText.setText(this.activity.relationLabel);
            listItemView.relationText.setSelected(false);
        }
        // With vpurl "img/a.png" the URL becomes serverHome + "/img/a.png"; null or empty uses the
        // default drawable.
        if (vehicle.getVpurl() == null || vehicle.getVpurl().equals("")) {
            listItemView.icon.setImageResource(R.drawable.image);
        } else {
            this.activity.bitmapUtils.display(listItemView.icon,
                    new StringBuilder(String.valueOf(ServerConfig.serverHome)).append("/").append(vehicle.getVpurl()).toString());
        }
        // A new listener is attached on every bind so a recycled row never keeps a previous
        // position.
        listItemView.relationText.setOnClickListener(new RelationButtonClickListener(this, position));
        return convertView;
    }
}
