/*
 * Backs a list of provinces. Each row shows an AreaModule's province, and its areaLayout is marked
 * selected when the row's position equals the stored selection. setDatas replaces the list and
 * setSelectItem moves the highlight; both call notifyDataSetChanged so the visible rows rebind.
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

// 省份列表适配器，高亮选中项
public class AreaAdapter2 extends BaseAdapter {

	private LayoutInflater inflater = null;
	private List<AreaModule> areas = null;
	private Context context=null;

	public AreaAdapter2(Context context) {
		this.context=context;
		this.inflater = LayoutInflater.from(context);
		this.areas=new ArrayList<AreaModule>();
	}

	public AreaAdapter2(Context context, List<AreaModule> datas) {
		this.inflater = LayoutInflater.from(context);
		this.areas = datas;
	}

	@Override
	public int getCount() {
		// Throws if the two-argument constructor or setDatas was given null, because the list is
		// used exactly as passed in.
		return areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AreaModule data = areas.get(position);
		if (null == convertView) {
			// A null convertView means no row is available for reuse; otherwise the recycled row
			// is rebound below.
			convertView = inflater.inflate(R.layout.address_group_area_item, null);
		}

		TextView tvCity = AdapterViewHolder.getAdapterView(convertView,
				R.id.areaName);
		LinearLayout areaLayout=AdapterViewHolder.getAdapterView(convertView, R.id.areaLayout);
		tvCity.setText(data.getProvince());
		// Both branches are needed because convertView may be a recycled row that still carries
		// its earlier selected state.
		if(position==selectedItem)
		{
			areaLayout.setSelected(true);
		}else{
			areaLayout.setSelected(false);
		}
		return convertView;
	}

	public void setDatas(List<AreaModule> datas) {
		this.areas = datas;
		
		notifyDataSetChanged();
	}
	/**
	 * Starts at 0, so row 0 appears highlighted until setSelectItem is called.
	 */
	private int selectedItem;
	public void setSelectItem(int selectedItem){
		this.selectedItem=selectedItem;
		notifyDataSetChanged();
	}

}
