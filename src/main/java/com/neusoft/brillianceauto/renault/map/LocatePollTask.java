/*
 * Background loop that, while the car-locate screen's running flag is set, posts message 1 to its
 * handler every 3 seconds unless a request is still in flight.
 */
package com.neusoft.brillianceauto.renault.map;

import android.os.Message;

/**
 * 车辆定位轮询任务类.
 */
class LocatePollTask implements Runnable {

	final CarLocateMapActivity parent;

	LocatePollTask(CarLocateMapActivity parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		// 轮询标志位仍处定位状态
		while (parent.running) {
			try {
				if (!parent.requesting) {
					Message m = new Message();
					m.what = 1;
					parent.handler.sendMessage(m);
				}
				Thread.sleep(3000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
