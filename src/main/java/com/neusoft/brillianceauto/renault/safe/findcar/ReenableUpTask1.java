/*
 * Run by UpClickListener1 500 ms after a click; it makes ariUp1Button clickable again and ends the
 * lockout.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import java.util.TimerTask;

class ReenableUpTask1 extends TimerTask {
	final UpClickListener1 owner;

	ReenableUpTask1(UpClickListener1 owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.activity.ariUp1Button.setClickable(true);
	}
}
