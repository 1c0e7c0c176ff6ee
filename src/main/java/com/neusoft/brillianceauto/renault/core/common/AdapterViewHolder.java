/*
 * Caches an adapter row's child views by id in a SparseArray kept as the row's tag, so only the
 * first lookup per id calls findViewById.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.util.SparseArray;
import android.view.View;

public class AdapterViewHolder
{

	@SuppressWarnings("unchecked")
	public static <T extends View> T getAdapterView(View view, int id)
	{
		// view的SparseArray
		SparseArray<View> holder = (SparseArray<View>) view.getTag();
		if (holder == null)
		{
			holder = new SparseArray<View>();
			view.setTag(holder);
		}
		// 从SparseArray里取Tag
		View childView = holder.get(id);
		if (childView == null)
		{
			// 没有取到，就找控件并put
			childView = view.findViewById(id);
			holder.put(id, childView);
		}
		return (T) childView;
	}
}
