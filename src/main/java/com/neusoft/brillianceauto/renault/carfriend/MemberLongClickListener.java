/*
 * On a long press, switches the member grid into edit mode and redraws it; returning true consumes
 * the event so no click follows.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.view.View;

/**
 * 群主长按成员进入删除模式
 */
class MemberLongClickListener implements View.OnLongClickListener {
	final MemberGridAdapter adapter;

	MemberLongClickListener(MemberGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.isEditMode = true;
		adapter.notifyDataSetChanged();
		return true;
	}
}
