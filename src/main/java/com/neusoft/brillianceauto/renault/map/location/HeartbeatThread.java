/*
 * Background ticker that counts seconds in the service's heartbeatCounter. While its running flag
 * is set, it posts a heartbeat message to the service's handler every third pass.
 */
package com.neusoft.brillianceauto.renault.map.location;

/**
 * <p>
 * 心跳THREAD
 * </p>
 * */
class HeartbeatThread extends Thread {
	final LocationTimerService service;
	private boolean running = false;

	public HeartbeatThread(LocationTimerService locationService) {
		this.service = locationService;
	}

	@Override
	public void run() {
		try {
			while (this.running) {
				// Starting from 3, the first pass resets the counter to 1 and sends at once. The
				// next passes raise it to 2, then 3, and the fourth pass sends again, giving one
				// message per three seconds.
				if (this.service.heartbeatCounter < 3) {
					this.service.heartbeatCounter++;
				} else {
					this.service.heartbeatCounter = 1;
					if (this.service.heartbeatHandler != null) {
						this.service.heartbeatHandler.sendEmptyMessage(LocationTimerService.HEARTBEAT_WHAT);
					}
				}
				sleep(1000);
			}
			// Clearing the service's reference lets a later start() create a new thread. An
			// exception from sleep skips this line.
			this.service.heartbeatThread = null;
		} catch (Exception ignored) {
		}
	}

	/**
	 * 
	 * @描述：设置心跳
	 * @方法名：setIsrun
	 * @返回值：@param running
	 *      是否启动
	 */
	public void setIsrun(boolean running) {
		this.running = running;
	}
}
