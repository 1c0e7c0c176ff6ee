/*
 * Holds one group record, with letter used as its index initial. Setting orgName through the
 * constructor or setOrgName also derives letter from the first character of the name's pinyin
 * spelling: an uppercase A to Z stays, and anything else becomes "#". A later setLetter call
 * overrides the derived value until orgName is set again.
 */
package com.neusoft.brillianceauto.renault.addresslist.module;

import android.annotation.SuppressLint;

import com.neusoft.brillianceauto.renault.core.view.sidebar.PinyinHelper;

/**
 * 好友模型类
 * 
 */
@SuppressLint("DefaultLocale")
public class GroupFriendModule {

	/** 首字母 */
	private String letter;

	private int available;

	private String breCode;

	private int id;

	private int typeKey;

	private String descript;

	private String orgName;

	/**
	 * 构造方法
	 */
	public GroupFriendModule() {

	}

	/**
	 * 构造方法
	 */
	public GroupFriendModule(String orgName) {
		this.orgName = orgName;
		// An initial of "b" becomes "B", and a digit or symbol as the first character gives "#".
		// An empty spelling makes substring(0, 1) throw.
		String sigle = PinyinHelper.getInstance().getSelling(this.orgName)
				.substring(0, 1).toUpperCase();
		// 如果是字母
		if (sigle.matches("[A-Z]")) {
			setLetter(sigle.toUpperCase());
		} else {
			setLetter("#");
		}
	}

	/**
	 * @Return available
	 */
	public int getAvailable() {
		return available;
	}

	/**
	 * @Return breCode
	 */
	public String getBreCode() {
		return breCode;
	}

	/**
	 * @Return descript
	 */
	public String getDescript() {
		return descript;
	}

	/**
	 * @Return id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the letter
	 */
	public String getLetter() {
		return letter;
	}

	/**
	 * @Return orgName
	 */
	public String getOrgName() {
		return orgName;
	}

	/**
	 * @Return typeKey
	 */
	public int getTypeKey() {
		return typeKey;
	}

	/**
	 * @param available
	 */
	public void setAvailable(final int available) {
		this.available = available;
	}

	/**
	 * @param breCode
	 */
	public void setBreCode(final String breCode) {
		this.breCode = breCode;
	}

	/**
	 * @param descript
	 */
	public void setDescript(final String descript) {
		this.descript = descript;
	}

	/**
	 * @param id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param letter
	 *            the letter to set
	 */
	public void setLetter(String letter) {
		this.letter = letter;
	}

	/**
	 * @param orgName
	 */
	public void setOrgName(final String orgName) {
		// Uses the same rule as the one-argument constructor; the two copies must stay in step so
		// that letter does not depend on how the record was filled.
		this.orgName = orgName;
		String sigle = PinyinHelper.getInstance().getSelling(this.orgName)
				.substring(0, 1).toUpperCase();
		// 如果是字母
		if (sigle.matches("[A-Z]")) {
			setLetter(sigle.toUpperCase());
		} else {
			setLetter("#");
		}
	}

	/**
	 * @param typeKey
	 */
	public void setTypeKey(final int typeKey) {
		this.typeKey = typeKey;
	}
}
