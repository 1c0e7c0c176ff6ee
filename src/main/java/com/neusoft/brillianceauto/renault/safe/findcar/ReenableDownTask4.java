/*
 * Posted by DownClickListener4 through View.postDelayed, so it runs on the UI thread; makes
 * airDown5Button clickable again.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import java.util.TimerTask;

class ReenableDownTask4 extends TimerTask {
	final DownClickListener4 owner;

	ReenableDownTask4(DownClickListener4 owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.activity.airDown5Button.setClickable(true);
	}
}
