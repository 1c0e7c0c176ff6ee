/*
 * Holds a recycled row's title and value text views so getView does not look them up again.
 */
package com.neusoft.brillianceauto.renault.service.analyze;

import android.widget.TextView;

class ItemViewHolder {
	final DrivingBehaviorAdapter adapter;

	TextView titleView; // 标题
	TextView valueView; // 数值

	ItemViewHolder(DrivingBehaviorAdapter adapter) {
		this.adapter = adapter;
	}

}
