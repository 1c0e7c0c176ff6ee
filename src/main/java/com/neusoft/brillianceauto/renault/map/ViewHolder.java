/*
 * List-item view holder that inflates a layout once per recycled row and caches child lookups by
 * id. get builds a new holder, which tags its root view with itself, when no convertView is given;
 * otherwise it pulls the holder back from the tag and updates its position. getView looks a child
 * up with findViewById once and returns the cached reference on later calls.
 */
package com.neusoft.brillianceauto.renault.map;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
	private SparseArray<View> viewsById;
	private int position;
	private View convertView;

	public ViewHolder(Context context, ViewGroup parent, int layoutId,
			int position) {
		this.position = position;
		this.viewsById = new SparseArray<View>();
		convertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		convertView.setTag(this);
	}

	public static ViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, position);
		} else {
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.position = position;
			return holder;
		}
	}

	public View getConvertView() {
		return convertView;
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = viewsById.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			viewsById.put(viewId, view);
		}
		return (T) view;
	}

}
