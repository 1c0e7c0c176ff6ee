/*
 * Run by UpClickListener2 500 ms after a click; it makes ariUp2Button clickable again and ends the
 * lockout.
 */
package com.neusoft.brillianceauto.renault.safe.findcar;

import java.util.TimerTask;

class ReenableUpTask2 extends TimerTask {
	final UpClickListener2 owner;

	ReenableUpTask2(UpClickListener2 owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.activity.ariUp2Button.setClickable(true);
	}
}
