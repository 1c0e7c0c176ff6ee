/*
 * Cuts text by width, counting ASCII as 1 and anything else as 2, and appends "..." at the first
 * overflow. With length 3, "a中b" gives "a中...".
 */
package com.neusoft.brillianceauto.renault.core.common;

/**
 * 文字截断：中文算两个字符，超出长度时截断并加 "..."
 */
public class TextTruncateUtils {

	public static String subStringCN(String str, int length) {
		if (str == null) {
			return null;
		}
		int count = 0;
		for (int i = 0; i < str.length(); i++) {
			count += str.charAt(i) < 128 ? 1 : 2;
			if (count > length) {
				return str.substring(0, i) + "...";
			}
		}
		return str;
	}
}
