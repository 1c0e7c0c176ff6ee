/*
 * Orders users for the friend list. Blank letters come first; the rest are ordered only by the
 * uppercased first character of getLetter, so users who share a first letter compare as equal.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.annotation.SuppressLint;

import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import java.util.Comparator;

@SuppressLint("DefaultLocale")
public class LetterComparator implements Comparator<UserInfoModule> {
	final CreatChatRoomActivity activity;

    public LetterComparator(CreatChatRoomActivity activity) {
		this.activity=activity;
	}

    private boolean isBlank(String str) {
        // Letters made only of whitespace count as blank.
        str = str.trim();
        return "".equals(str);
    }

	@SuppressLint("DefaultLocale")
	public int compare(UserInfoModule o1, UserInfoModule o2) {
        // 如果o1的字母为空白，则固定在最前面
        String str1 = o1.getLetter();
        String str2 = o2.getLetter();
        if (isBlank(str1) && isBlank(str2)) {
            return 0;
        } else {
            // 如果字母为空白，则表示放在前面
            if (isBlank(str1)) {
                // Blank sorts before non-blank, so " " against "C" returns -1.
                return -1;
            } else {
                if (isBlank(str2)) {
                    return 1;
                }
            }
        }

		int result = 0;
		String one = "";
        String two = "";
			try {
                one = o1.getLetter().toUpperCase()
                        .substring(0, 1);
                two = o2.getLetter().toUpperCase()
                        .substring(0, 1);
            } catch (Exception e) {
            }

            // For "b" and "A", this compares "B" with "A" and returns 1.
            result = one.compareTo(two);

		return result;
	}
}
