/*
 * When a dealer shop in the list is tapped, switches the activity to page 1, records the shop's
 * address as the route end name, shows the shop's name in the location text and searches the map
 * for that address.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.view.View;
import android.widget.AdapterView;

import com.neusoft.brillianceauto.renault.service.maintain.bean.Bin4S;

class ShopItemClickListener implements AdapterView.OnItemClickListener {

	final MaintenanceAppointmentActivity activity;

	ShopItemClickListener(MaintenanceAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showPage(1);
		Bin4S dealerBean = activity.shopList.get(position);
		activity.endName = dealerBean.address;
		activity.locationText.setText(dealerBean.getName());
		activity.searchPoi(dealerBean.address);
	}

}
