/*
 * Caches the icon, thumbnail and label of one safety grid row, so recycled rows skip the view
 * lookups.
 */
package com.neusoft.brillianceauto.renault.main.fragment;

import android.widget.ImageView;
import android.widget.TextView;

public class SafeItemViewHolder {
	public ImageView icon;
	public ImageView thumbnail;
	public TextView label;
	final SafeFragment safeFragment;

	public SafeItemViewHolder(SafeFragment fragment)
	{
		safeFragment = fragment;
	}
}
