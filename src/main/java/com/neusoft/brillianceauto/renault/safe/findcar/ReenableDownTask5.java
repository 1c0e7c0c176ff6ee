/*
 * Posted by DownClickListener5 through View.postDelayed, so it runs on the UI thread; makes
 * airDown6Button clickable again.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import java.util.TimerTask;

class ReenableDownTask5 extends TimerTask {
	final DownClickListener5 owner;

	ReenableDownTask5(DownClickListener5 owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.activity.airDown6Button.setClickable(true);
	}
}
