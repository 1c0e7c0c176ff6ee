package com.chat.analytics;

import android.util.Log;

import com.chat.NEUChatConfig;
import com.chat.NEUMessage;

/**
 * 发送耗时统计，仅在调试模式下写入日志
 */
public class NEUMessageCollector {
	public static void collectSendMsgTime(long time, NEUMessage msg) {
		if (NEUChatConfig.debugMode) {
			Log.d("perf", "send " + msg.getType() + " " + msg.getMsgId() + " in " + time + " ms");
		}
	}
}
