/*
 * Plain data holder for one history record: an id, a VIN, an order number and name, a purchase
 * date, a fee and a result, all kept as strings. It offers an empty constructor, one that takes
 * all seven fields, matching getters and setters, and a toString that lists every field.
 */
package com.neusoft.brillianceauto.renault.unicom.module;

/**
 * 历史纪录类
 * 
 *
 */

public class RecordsModule {
	private String id;
	private String vin;
	private String orderno;
	private String buydate;
	private String ordername;
	/**
	 * The fee is a string, so no number format or currency is checked here.
	 */
	private String fee;
	private String result;


	/**
	 * Leaves every field null until the setters fill it.
	 */
	public RecordsModule() {
		super();
	}

	/**
	 * Argument order is id, vin, orderno, buydate, ordername, fee, result; since all are strings,
	 * swapped arguments still compile.
	 */
	public RecordsModule(String id,
			String vin,
			String orderno,
			String buydate,
			String ordername,
			String fee,
			String result) {
		this.id = id;
		this.vin = vin;
		this.orderno = orderno;
		this.buydate = buydate;
		this.ordername = ordername;
		this.fee = fee;
		this.result = result;
	}
	
	public String getBuydate() {
		return buydate;
	}

	public String getFee() {
		return fee;
	}

	public String getId() {
		return id;
	}

	public String getOrdername() {
		return ordername;
	}

	public String getOrderno() {
		return orderno;
	}

	public String getResult() {
		return result;
	}

	public String getVin() {
		return vin;
	}

	public void setBuydate(String buydate) {
		this.buydate = buydate;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrdername(String ordername) {
		this.ordername = ordername;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	@Override
	public String toString() {
		// A null field prints as the text null.
		return "RecordsModule [id=" + id + ", vin=" + vin + ", orderno=" + orderno
				+ ", buydate=" + buydate + ", ordername=" + ordername
				+ ", fee=" + fee + ", result=" + result + "]";
	}

}
