package com.chat.analytics;

/**
 * 计时：start() 记下开始时间，stop() 返回经过的毫秒数
 */
public class NEUTimeTag {
	private long startTime;

	public void start() {
		startTime = System.currentTimeMillis();
	}

	public long stop() {
		return System.currentTimeMillis() - startTime;
	}
}
