/*
 * Plain data holder for one vehicle's details, such as vin, model, plate, colour, vendor and the
 * purchase and production dates, all kept as strings with matching getters and setters and printed
 * field by field in toString through reflection. It extends EntityBase, and UserInfoModule keeps
 * instances of it in its vehicle map keyed by Integer.
 */
package com.neusoft.brillianceauto.renault.login.module;

import com.neusoft.brillianceauto.renault.core.module.EntityBase;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 车辆核心参数
 */
public class VehicleModule extends EntityBase{
	/**
	 * Dates are held as plain strings, so no format is enforced here, and ordering or comparing
	 * them depends on the format the source supplies.
	 */
	private String buydate;
	private String buystore;
	private String displacement;
	/**
	 * The underscored names carry through to accessors such as getLicense_plate and setT_flag, so
	 * renaming a field means renaming its pair of methods too.
	 */
	private String license_plate;
	private String model;
	private String product_date;
	private String realNameAuthentication;
	private String t_flag;
	private String tboxsn;
	private String vcolor;
	private String vendor;
	private String vflag;
	private String vin;
	private String vpurl;

	public String getBuydate() {
		return buydate;
	}

	public String getBuystore() {
		return buystore;
	}

	public String getDisplacement() {
		return displacement;
	}

	public String getLicense_plate() {
		return license_plate;
	}

	public String getModel() {
		return model;
	}

	public String getProduct_date() {
		return product_date;
	}

	public String getRealNameAuthentication() {
		return realNameAuthentication;
	}

	public String getT_flag() {
		return t_flag;
	}

	public String getTboxsn() {
		return tboxsn;
	}

	public String getVcolor() {
		return vcolor;
	}

	public String getVendor() {
		return vendor;
	}

	public String getVflag() {
		return vflag;
	}

	public String getVin() {
		return vin;
	}

	public String getVpurl() {
		return vpurl;
	}

	public void setBuydate(String buydate) {
		this.buydate = buydate;
	}

	public void setBuystore(String buystore) {
		this.buystore = buystore;
	}

	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}

	public void setLicense_plate(String license_plate) {
		this.license_plate = license_plate;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setProduct_date(String product_date) {
		this.product_date = product_date;
	}

	public void setRealNameAuthentication(String realNameAuthentication) {
		this.realNameAuthentication = realNameAuthentication;
	}

	public void setT_flag(String t_flag) {
		this.t_flag = t_flag;
	}

	public void setTboxsn(String tboxsn) {
		this.tboxsn = tboxsn;
	}

	public void setVcolor(String vcolor) {
		this.vcolor = vcolor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public void setVflag(String vflag) {
		this.vflag = vflag;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public void setVpurl(String vpurl) {
		this.vpurl = vpurl;
	}

	@Override
	public String toString() {
		// SHORT_PREFIX_STYLE prints the simple class name followed by each field as name=value,
		// including the fields inherited from EntityBase that reflection reaches.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

}
