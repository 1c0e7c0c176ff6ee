/*
 * Holds the three child views of one vehicle row so VehicleListAdapter can reuse an inflated row
 * without repeating findViewById lookups.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.widget.ImageView;
import android.widget.TextView;

public class CarItemViewHolder {
    final VehicleListAdapter adapter;
    public TextView relationText;
    public TextView plateText;
    public ImageView icon;

    public CarItemViewHolder(VehicleListAdapter adapter) {
        this.adapter = adapter;
    }
}
