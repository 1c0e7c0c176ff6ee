/*
 * Click listener built once per popup row that tells the adapter's LoginActivity to hide the
 * popup, passing the row position it was created with.
 */
package com.neusoft.brillianceauto.renault.login;

import android.view.View;

class PopItemClickListener implements View.OnClickListener {
	private final int position;
	final UserInfoAdapter adapter;

	PopItemClickListener(UserInfoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View paramView) {
		adapter.activity.hidePopWindow(this.position);
		return;
	}
}
