/*
 * List adapter that draws the activity's items list as title/value rows. It reads activity.items
 * on every call and keeps no copy of its own, so changes to that list appear once the list view
 * refreshes.
 */
package com.neusoft.brillianceauto.renault.service.analyze;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;

class DrivingBehaviorAdapter extends BaseAdapter {
	final DrivingBehavior2Activty activity;

	private LayoutInflater inflater;

	public DrivingBehaviorAdapter(DrivingBehavior2Activty activity) {
		this.activity = activity;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows show before items is set.
		return activity.items == null ? 0 : activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder vh = null;
		if (convertView == null) {
			vh = new ItemViewHolder(this);
			// Inflated with no parent, so the layout parameters of the row's XML root are not
			// applied.
			convertView = inflater.inflate(R.layout.item_drivingbehavior, null);
			vh.titleView = (TextView) convertView.findViewById(R.id.title);
			vh.valueView = (TextView) convertView.findViewById(R.id.value);
			convertView.setTag(vh);
		} else {
			vh = (ItemViewHolder) convertView.getTag();
		}
		vh.titleView.setText(activity.items.get(position).getTitle());
		vh.valueView.setText(activity.items.get(position).getValue());
		return convertView;
	}

}
