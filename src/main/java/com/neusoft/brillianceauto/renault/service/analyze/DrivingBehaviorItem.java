/*
 * Mutable title/value pair for one report row, read by DrivingBehaviorAdapter through getTitle and
 * getValue; the two constructors differ only in whether both strings are set up front.
 */
package com.neusoft.brillianceauto.renault.service.analyze;

class DrivingBehaviorItem {
	final DrivingBehavior2Activty activity;

	private String title;
	private String value;

	public DrivingBehaviorItem(DrivingBehavior2Activty activity) {
		this.activity = activity;
	}

	public DrivingBehaviorItem(DrivingBehavior2Activty activity, String title, String value) {
		this.activity = activity;
		this.title = title;
		this.value = value;
	}

	/** 获取表头内容 **/
	public String getTitle() {
		return title;
	}

	/** 获取数值内容 **/
	public String getValue() {
		return value;
	}

	/** 设置 表头内容 **/
	public void setTitle(String title) {
		this.title = title;
	}

	/** 设置 数值内容 **/
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return "DrivingBehaviorBean [title=" + title + ", value=" + value + "]";
	}

}
