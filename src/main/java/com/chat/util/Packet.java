package com.chat.util;

import java.util.Random;

/**
 * 消息 id 的前半部分：本次运行的随机前缀加递增序号
 */
public class Packet {
	private static final String prefix = Long.toString(new Random().nextInt(0x7fffff) + 0x100000L, 36) + "-";
	private static long id = 0;

	public static synchronized String nextID() {
		return prefix + Long.toString(id++);
	}
}
