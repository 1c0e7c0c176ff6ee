/*
 * Adapts the activity's shopList to list rows. The adapter holds no data of its own: getCount and
 * getItem read the activity's list directly, and clearData empties that shared list. Each row
 * shows a type-prefixed shop name, the address, and either the booking time or a Book button. The
 * call icon and the Book button carry the row position as a tag and share the activity's
 * clickListener.
 */
package com.neusoft.brillianceauto.renault.service.maintain;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.AdapterViewHolder;
import com.neusoft.brillianceauto.renault.service.maintain.bean.Bin4S;

import org.apache.commons.lang3.StringUtils;

class ShopListAdapter extends BaseAdapter {

	final MaintenanceAppointmentActivity activity;

	ShopListAdapter(MaintenanceAppointmentActivity activity) {
		this.activity = activity;
	}

	/**
	 * Empties the shared list when it exists, then refreshes the view; getCount still needs
	 * shopList to be non-null.
	 */
	public void clearData() {
		if (activity.shopList != null) {
			activity.shopList.clear();
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return activity.shopList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.shopList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Starts empty, so a shop with a missing or unknown vehicle type gets no prefix.
		String shopType = "";
		if (convertView == null) {
			// A recycled row is reused as it is; only a missing one is inflated, with no parent.
			convertView = activity.getLayoutInflater().inflate(
					R.layout.maintenance_appointment_list_item, null);
		}
		TextView title = (TextView) AdapterViewHolder.getAdapterView(
				convertView, R.id.title);
		TextView phone = (TextView) AdapterViewHolder.getAdapterView(
				convertView, R.id.phone);
		TextView appointment = (TextView) AdapterViewHolder.getAdapterView(
				convertView, R.id.appointment);
		ImageView imageView = (ImageView) AdapterViewHolder.getAdapterView(
				convertView, R.id.call);
		TextView view = (TextView) AdapterViewHolder.getAdapterView(
				convertView, R.id.appointment_success);

		Bin4S bean = (Bin4S) getItem(position);
		// The phone view is filled with the address field.
		phone.setText(bean.address);

		if (!StringUtils.isEmpty(bean.getVehicleType())) {

			// Vehicle type codes 1, 2 and 3 map to shop4sType1, shop4sType2 and shop4sType3; for
			// example, code 2 with name X gives the type-2 text, a colon, then X.
			if ("1".equals(bean.getVehicleType())) {
				shopType = shopType
						+ activity.getResources().getString(
								R.string.shop4sType1) + ":";
			} else if ("2".equals(bean.getVehicleType())) {
				shopType = shopType
						+ activity.getResources().getString(
								R.string.shop4sType2) + ":";
			} else if ("3".equals(bean.getVehicleType())) {
				shopType = shopType
						+ activity.getResources().getString(
								R.string.shop4sType3) + ":";
			}

		}

		if (!StringUtils.isEmpty(bean.getName())) {
			title.setText(shopType + bean.getName());
		} else {
			title.setText(shopType);
		}

		// A booked shop shows its booking text, any other shop the Book button.
		if (bean.isAppointmented) {
			view.setVisibility(View.VISIBLE);
			appointment.setVisibility(View.GONE);
			view.setText(bean.appointmentTime);
		} else {
			view.setVisibility(View.GONE);
			appointment.setVisibility(View.VISIBLE);
		}

		// Tags are set again on every bind because a recycled view still carries the previous
		// row's position.
		imageView.setTag(R.id.position, position);
		appointment.setTag(R.id.position, position);

		imageView.setOnClickListener(activity.clickListener);
		appointment.setOnClickListener(activity.clickListener);

		return convertView;
	}

}
