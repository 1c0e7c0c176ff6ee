/*
 * Supplies the expression icons for a grid. Each item name is resolved to a drawable of the app
 * package when its cell is bound, except the delete key, which shows a platform icon.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Grid of expressions; each item is a drawable name (ee_1 ...), "delete_expression" is the delete key.
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

	public ExpressionAdapter(Context context, List<String> names) {
		// Resource 0 because getView builds its ImageViews itself and never inflates a layout.
		super(context, 0, names);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView view = (ImageView) convertView;
		if (view == null) {
			view = new ImageView(getContext());
			// 36 dp in pixels: at density 2.0 each cell is 72 × 72 px.
			int size = (int) (36 * getContext().getResources().getDisplayMetrics().density);
			view.setLayoutParams(new AbsListView.LayoutParams(size, size));
		}
		String name = getItem(position);
		if ("delete_expression".equals(name)) {
			view.setImageResource(android.R.drawable.ic_input_delete);
		} else {
			// A name with no matching drawable resolves to id 0.
			view.setImageResource(getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName()));
		}
		return view;
	}
}
