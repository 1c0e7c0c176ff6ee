/*
 * Feeds SafeFragment.gridItems into an adapter view. Each row shows the item's title and image,
 * plus a button icon that switches to the pressed drawable for the item whose tag equals
 * SafeFragment.selectedTag. Rows are recycled through a SafeItemViewHolder stored as the view's
 * tag.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.brillianceauto.renault.R;

class SafeItemAdapter extends BaseAdapter {
	final SafeFragment safeFragment;
	private Boolean selected;

	SafeItemAdapter(SafeFragment fragment)
	{
		super();
		selected = Boolean.valueOf(false);

		safeFragment = fragment;
	}

	@Override
	public int getCount()
	{
		// The shared list is read on every call, so changes to gridItems appear after the adapter
		// is notified.
		return this.safeFragment.gridItems.size();
	}

	@Override
	public Object getItem(int whichItem)
	{
		return this.safeFragment.gridItems.get(whichItem);
	}

	@Override
	public long getItemId(int whichItem)
	{
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return whichItem;
	}

	@Override
	public View getView(int whichItem, View convertView, ViewGroup parent)
	{
		SafeItemViewHolder holder;
		if (convertView == null)
		{
			LayoutInflater inflater = this.safeFragment.getActivity().getLayoutInflater();

			convertView = inflater.inflate(R.layout.safe_item, null);
			holder = new SafeItemViewHolder(safeFragment);
			holder.icon = ((ImageView)convertView.findViewById(R.id.ity));
			holder.label = ((TextView)convertView.findViewById(R.id.item_safe));
			holder.thumbnail = ((ImageView)convertView.findViewById(R.id.tb));

			convertView.setTag(holder);
		}
		else
		{
			// A recycled view always carries the holder that was attached when it was first
			// inflated.
			holder = (SafeItemViewHolder)convertView.getTag();
		}

		// The icon is reset on every bind, so a recycled row never keeps the pressed image from an
		// earlier item.
		if (this.safeFragment.gridItems.get(whichItem).getTag() == SafeFragment.selectedTag)
			holder.icon.setImageResource(R.drawable.btn_remote_p);
		else {
			holder.icon.setImageResource(R.drawable.btn_remote);
		}

		holder.label.setText((this.safeFragment.gridItems.get(whichItem)).getTite());
		holder.thumbnail.setImageResource((this.safeFragment.gridItems.get(whichItem)).getImage());

		return convertView;
	}
}
