/*
 * Posted by DownClickListener6 through View.postDelayed, so it runs on the UI thread; makes
 * airDown7Button clickable again.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import java.util.TimerTask;

class ReenableDownTask6 extends TimerTask {
	final DownClickListener6 owner;

	ReenableDownTask6(DownClickListener6 owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.activity.airDown7Button.setClickable(true);
	}
}
