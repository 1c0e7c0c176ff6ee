/*
 * Feeds the activity's growing list of diagnosis rows to the list view. It reads the activity's
 * diagnosisItems directly rather than holding a list of its own. Each notifyDataSetChanged call
 * made after the poll task appends an item therefore redraws from that shared list. Each row shows
 * the item's name, a fixed in-progress status text and an icon chosen by the item's status.
 */
package com.neusoft.brillianceauto.renault.service.diagnosis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.AdapterViewHolder;

class DiagnosisAdapter extends BaseAdapter {
	final RemoteDiagnosisActivity activity;

	DiagnosisAdapter(RemoteDiagnosisActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return (activity.diagnosisItems == null) ? 0 : activity.diagnosisItems.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.diagnosisItems.get(position).getDiagnosis();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public short getItemStatus(int position) {
		return activity.diagnosisItems.get(position).getDiagnosisStatus();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflate only when there is no recycled row to reuse.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.remotediagnosisitem, null);
		}

		TextView diagntextView = (TextView) AdapterViewHolder.getAdapterView(
				convertView, R.id.title);
		TextView statustextView = (TextView) AdapterViewHolder.getAdapterView(
				convertView, R.id.status);

		ImageView imageView = (ImageView) AdapterViewHolder.getAdapterView(
				convertView, R.id.icon);

		diagntextView.setText((String) getItem(position));

		statustextView.setText(activity.getString(R.string.diagnoseing));
		statustextView.setTextColor(activity.getResources().getColor(
				R.color.fount_gray));

		// Status 1 gets icon_l; any other value, such as 0, gets icon_n.
		if (getItemStatus(position) == 1) {
			imageView.setImageResource(R.drawable.icon_l);

		} else {
			imageView.setImageResource(R.drawable.icon_n);
		}

		return convertView;
	}
}
