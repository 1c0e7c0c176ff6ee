/*
 * Maps twelve bracketed emoticon codes to drawables of the same name and turns each code found in
 * text into an image span. The static block fills the map once, in declaration order.
 * getSmiledText walks the map in that order over a single spannable, so an earlier code wins where
 * spans would overlap.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.neusoft.brillianceauto.renault.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：字段名即表情名（图片 R.drawable.同名），字段值为文字中的表情代码
 */
public class SmileUtils {

	public static final String ee_1 = "[):]";
	public static final String ee_2 = "[:D]";
	public static final String ee_3 = "[;)]";
	public static final String ee_4 = "[:-o]";
	public static final String ee_5 = "[:p]";
	public static final String ee_6 = "[(H)]";
	public static final String ee_7 = "[:@]";
	public static final String ee_8 = "[:s]";
	public static final String ee_9 = "[:$]";
	public static final String ee_10 = "[:(]";
	public static final String ee_11 = "[:'(]";
	public static final String ee_12 = "[:|]";

	/**
	 * LinkedHashMap keeps insertion order, so codes are tried from ee_1 to ee_12.
	 */
	private static final Map<String, Integer> emoticons = new LinkedHashMap<String, Integer>();

	static {
		emoticons.put(ee_1, R.drawable.ee_1);
		emoticons.put(ee_2, R.drawable.ee_2);
		emoticons.put(ee_3, R.drawable.ee_3);
		emoticons.put(ee_4, R.drawable.ee_4);
		emoticons.put(ee_5, R.drawable.ee_5);
		emoticons.put(ee_6, R.drawable.ee_6);
		emoticons.put(ee_7, R.drawable.ee_7);
		emoticons.put(ee_8, R.drawable.ee_8);
		emoticons.put(ee_9, R.drawable.ee_9);
		emoticons.put(ee_10, R.drawable.ee_10);
		emoticons.put(ee_11, R.drawable.ee_11);
		emoticons.put(ee_12, R.drawable.ee_12);
	}

	/** 把文字中的表情代码换成表情图片 */
	public static Spannable getSmiledText(Context context, String text) {
		// Null text is treated as empty and yields an empty spannable.
		Spannable spannable = Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
		for (Map.Entry<String, Integer> entry : emoticons.entrySet()) {
			// Pattern.quote makes brackets, parentheses and "$" in the codes match literally, not
			// as regex syntax. The pattern is compiled again on every call for every code.
			Matcher matcher = Pattern.compile(Pattern.quote(entry.getKey())).matcher(spannable);
			while (matcher.find()) {
				// A match that overlaps an image span set earlier is skipped, so no text gets two
				// images.
				if (spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length == 0) {
					spannable.setSpan(new ImageSpan(context, entry.getValue()), matcher.start(), matcher.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return spannable;
	}

	/** 是否为表情代码 */
	public static boolean containsKey(String key) {
		// Exact lookup only: the argument must be a whole bracketed code such as "[:D]".
		return emoticons.containsKey(key);
	}
}
