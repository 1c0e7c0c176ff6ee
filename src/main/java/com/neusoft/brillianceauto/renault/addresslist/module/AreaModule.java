/*
 * Holds one area record (province and city). A province entry can also carry its cities as child
 * records in a list that callers fill in place.
 */
package com.neusoft.brillianceauto.renault.addresslist.module;

import com.neusoft.brillianceauto.renault.core.module.EntityBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区模型类（/china 返回的一条：id、省、市）
 * 每个省的第一条同时作为省的项，其下的市放在 childrens 中。
 */
public class AreaModule extends EntityBase {

	private static final long serialVersionUID = 1L;

	private String province;

	private String city;

	/** 该省下的市 */
	private List<AreaModule> childrens = new ArrayList<AreaModule>();

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public List<AreaModule> getChildrens() {
		return childrens;
	}
}
