/*
 * Orders friends by their index letter string for the contact list, placing "#" entries before
 * lettered ones.
 */
package com.neusoft.brillianceauto.renault.util;

import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import java.util.Comparator;

/**
 * 用户信息对比类
 */
public class UserInfoComparator implements Comparator<UserInfoModule> {
	
	@Override
	public int compare(UserInfoModule userInfo1, UserInfoModule userInfo2) {
		// 这里主要是用来对ListView里面的数据根据ABCDEFG...进行排序
		if (!userInfo2.getLetter().equals("#") && !userInfo2.equals("#")) {
			// Plain String.compareTo, so "B".compareTo("A") is 1 and "#" sorts before "A".
			return userInfo1.getLetter().compareTo(userInfo2.getLetter());
		} else {
			// "#" sorts first; two "#" entries are equal.
			return userInfo1.getLetter().equals("#") ? 0 : 1;
		}
	}

}
