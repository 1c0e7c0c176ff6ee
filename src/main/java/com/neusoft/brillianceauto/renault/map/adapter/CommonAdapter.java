/*
 * Generic base for list adapters. It serves items from the given list and binds each row through
 * the abstract convert method, while ViewHolder.get supplies the row for the layoutId layout.
 */
package com.neusoft.brillianceauto.renault.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.neusoft.brillianceauto.renault.map.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter
{
    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;
    protected int layoutId;
    
    public CommonAdapter(Context context, List<T> items, int layoutId)
    {
        this.context = context;
        // The list is kept by reference, not copied, so changes to it show once the adapter is
        // notified.
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }
    
    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public T getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The item id is just the position, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = ViewHolder.get(context, convertView, parent, layoutId, position);
        
        convert(viewHolder, getItem(position), position);
        
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder helper, T item, int position);
}
