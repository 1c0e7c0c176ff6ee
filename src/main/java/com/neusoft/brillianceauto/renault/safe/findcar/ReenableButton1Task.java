package com.neusoft.brillianceauto.renault.safe.findcar;

import java.util.TimerTask;

class ReenableButton1Task extends TimerTask {
	private final UpClickListener3 owner;

	ReenableButton1Task(UpClickListener3 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Runs about 500 ms after
		// UpClickListener3 disabled the button.
		this.owner.activity.ariUp3Button.setClickable(true);
	}
}
