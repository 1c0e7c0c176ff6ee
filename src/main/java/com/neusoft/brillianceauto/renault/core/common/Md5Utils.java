/*
 * Computes the MD5 digest of a string's UTF-8 bytes, either as the raw 16 bytes or as lowercase
 * hex. encode2String runs encode2Byte through bytesToHex, which masks each signed byte to 0–255
 * and zero-pads it to two digits. For example, byte -1 becomes "ff" and 10 becomes "0a", giving 32
 * characters for each digest.
 */
package com.neusoft.brillianceauto.renault.core.common;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

	private static final String bytesToHex(byte[] bytes) {
		if (bytes != null) {
			StringBuffer sb = new StringBuffer(bytes.length * 2);
			for (int i = 0; i < bytes.length; i++) {
				// Values below 16 would print as one hex digit; the leading "0" keeps each byte at
				// two characters.
				if ((bytes[i] & 0xFF) < 0x10) {
					sb.append("0");
				}
				sb.append(Long.toString(bytes[i] & 0xFF, 16));
			}
			return sb.toString();
		}
		return null;
	}

	public static byte[] encode2Byte(String str)
			throws UnsupportedEncodingException, NoSuchAlgorithmException {
		MessageDigest messageDigest = null;

		messageDigest = MessageDigest.getInstance("MD5");

		messageDigest.reset();

		// A null str throws NullPointerException here.
		messageDigest.update(str.getBytes("UTF-8"));

		return messageDigest.digest();
	}

	public static String encode2String(String str)
			throws UnsupportedEncodingException, NoSuchAlgorithmException {
		String strjm = new String(bytesToHex(encode2Byte(str)).getBytes(
				"UTF-8"), "UTF-8");
		return strjm;
	}
}
