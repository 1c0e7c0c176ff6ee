/*
 * Singleton that spells a string in pinyin. It converts each character with pinyin4j in lowercase
 * without tones and keeps characters that have no pinyin as they are.
 */
package com.neusoft.brillianceauto.renault.core.view.sidebar;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（其他字符原样保留），用于按首字母排序
 */
public class PinyinHelper {

	/**
	 * Created eagerly, so the output format is configured once, before any call.
	 */
	private static final PinyinHelper instance = new PinyinHelper();

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinHelper() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		// Lowercase, toneless output makes the results plain letters that sort and compare
		// directly.
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static PinyinHelper getInstance() {
		return instance;
	}

	/** 取得字符串的拼音，例如 "北京" 得 "beijing" */
	public String getSelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		// Conversion is per char, so each character is looked up on its own, without context.
		for (char c : chs.toCharArray()) {
			String[] pinyin = null;
			try {
				pinyin = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				pinyin = null;
			}
			// Only the first reading of a character is used. Characters with no pinyin, or a
			// failed conversion, are appended unchanged, so "A北" gives "Abei".
			buffer.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
		}
		return buffer.toString();
	}
}
