/*
 * List adapter for POI search results on the trip-planning screen. Each row shows a POI's title
 * and snippet and has two image buttons. Both buttons share the activity's clickListener and carry
 * the row position in a tag, which the listener uses to look up the item.
 * notifyDataSetChanged(List) replaces the results by copying them into the adapter's own list.
 */
package com.neusoft.brillianceauto.renault.service.navi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.AdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 导航搜索地址适配器
 * 
 */
class PoiAdapter extends BaseAdapter {

	/**
	 * May be null until results arrive; getCount and getItem treat null as an empty list.
	 */
	List<PoiItem> poiItems;

	final TripPlanningActivity activity;

	PoiAdapter(TripPlanningActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return poiItems != null ? poiItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end yields null, and getView then leaves that row's texts as
		// they were.
		return poiItems != null && position < poiItems.size() ? poiItems
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<PoiItem> getPoiItems() {
		return poiItems;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		if (convertView == null) {
			view = activity.getLayoutInflater().inflate(
					R.layout.item_navi_search, null);
		} else {
			view = convertView;
		}

		PoiItem poiItem = (PoiItem) getItem(position);
		TextView title = (TextView) AdapterViewHolder.getAdapterView(view,
				R.id.title);
		TextView content = (TextView) AdapterViewHolder.getAdapterView(view,
				R.id.description);
		ImageView location = (ImageView) AdapterViewHolder.getAdapterView(view,
				R.id.location);
		ImageView link = (ImageView) AdapterViewHolder.getAdapterView(view,
				R.id.link);
		// Storing the position under navi_search_position lets the click handler fetch the same
		// item through getItem.
		location.setTag(R.id.navi_search_position, position);
		link.setTag(R.id.navi_search_position, position);
		link.setOnClickListener(activity.clickListener);
		location.setOnClickListener(activity.clickListener);

		if (poiItem != null) {
			title.setText(poiItem.getTitle());
			content.setText(poiItem.getSnippet());
		}

		return view;
	}

	/**
	 * 更新pois
	 */
	public void notifyDataSetChanged(List<PoiItem> poiItems) {
		if (this.poiItems != null) {
			this.poiItems.clear();
		} else {
			this.poiItems = new ArrayList<PoiItem>();
		}

		this.poiItems.addAll(poiItems);
		super.notifyDataSetChanged();
	}

	public void setPoiItems(List<PoiItem> poiItems) {
		this.poiItems = poiItems;
	}
}
