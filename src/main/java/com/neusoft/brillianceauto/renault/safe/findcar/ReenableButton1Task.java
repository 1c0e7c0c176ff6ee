package com.neusoft.brillianceauto.renault.safe.findcar;

import java.util.TimerTask;

class ReenableButton1Task extends TimerTask {
	private final UpClickListener3 owner;

	ReenableButton1Task(UpClickListener3 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Runs on the Timer's background thread, not the UI thread, about 500 ms after
		// UpClickListener3 disabled the button.
		this.owner.activity.ariUp3Button.setClickable(true);
	}
}
