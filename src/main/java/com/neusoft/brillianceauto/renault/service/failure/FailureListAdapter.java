/*
 * Backs the failure list on the failure reminder screen with the activity's failures list. The
 * adapter reads that list live on every call rather than holding its own copy, so the activity
 * only has to change the list in place and call notifyDataSetChanged. Each row reuses the view the
 * ListView recycles, inflating the list item layout only when none is given, and puts the failure
 * string at that position into the title.
 */
package com.neusoft.brillianceauto.renault.service.failure;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.AdapterViewHolder;

class FailureListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    final FailureReminderActivty activity;

    FailureListAdapter(FailureReminderActivty activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.failures.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.failures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since each row is a plain string with no id field of its
        // own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the layout parameters on the item layout's root are
            // not resolved against the ListView.
            convertView = activity.getLayoutInflater().inflate(R.layout.service_failure_list_item, null);
        }
        ImageView arrow = (ImageView)AdapterViewHolder.getAdapterView(convertView, R.id.arrow);
        View detailsLayout = AdapterViewHolder.getAdapterView(convertView, R.id.detailsLayout);
        View detailsBtn = AdapterViewHolder.getAdapterView(convertView, R.id.detailsBtn);
        TextView title = (TextView)AdapterViewHolder.getAdapterView(convertView, R.id.title);
        TextView solution = (TextView)AdapterViewHolder.getAdapterView(convertView, R.id.solution);
        TextView travel_time = (TextView)AdapterViewHolder.getAdapterView(convertView, R.id.travel_time);
        TextView travel_distance = (TextView)AdapterViewHolder.getAdapterView(convertView, R.id.travel_distance);
        // getItem returns an element of a List<String>, so this cast always holds.
        title.setText((String)getItem(position));
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
