/*
 * List adapter that shows the city name of each area entry and highlights one selected row.
 * Callers replace the data with setDatas and move the highlight with setSelectItem. Both methods
 * notify the list so that visible rows are redrawn.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.addresslist.module.AreaModule;
import com.neusoft.brillianceauto.renault.core.common.AdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

/** 城市列表适配器 */
public class AreaAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private List<AreaModule> areas = null;
	private Context context = null;
	
	/**
	 * Row index drawn as selected; -1, the initial value, highlights no row.
	 */
	private int selectedItem = -1;
	
	public AreaAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.areas = new ArrayList<AreaModule>();
	}
	
	public AreaAdapter(Context context, List<AreaModule> areas) {
		this.inflater = LayoutInflater.from(context);
		// Keeps the caller's list reference rather than copying it, so later changes to that list
		// show up here.
		this.areas = areas;
	}

	@Override
	public int getCount() {
		return areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids change when the data is replaced.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		AreaModule area = areas.get(position);
		
		if (convertView == null) {
			convertView =  this.inflater.inflate(R.layout.address_group_area_item, null);
		}

		TextView areaName = AdapterViewHolder.getAdapterView(convertView, R.id.areaName);
		LinearLayout areaLayout = AdapterViewHolder.getAdapterView(convertView, R.id.areaLayout);

		areaName.setText(area.getCity());
		
		// Both branches set the state explicitly because a recycled convertView still carries the
		// selection of the row it last showed.
		if(position == this.selectedItem) {
			areaLayout.setSelected(true);
		} else {
			areaLayout.setSelected(false);
		}
		
		return convertView;
	}
	
	public void setDatas(List<AreaModule> areas) {
		// A null list would make getCount throw, so callers must pass an empty list instead.
		this.areas = areas;
		notifyDataSetChanged();
	}
	
	public void setSelectItem(int selectedItem) {
		this.selectedItem = selectedItem;
		notifyDataSetChanged();
	}

}
