package com.neusoft.brillianceauto.renault.personal_center.module;

/**
 * Plain data holder for one remote-control record, with no logic of its own. Each of its thirteen
 * private fields has a public getter and setter that read or store the value unchanged, with no
 * checks. All fields are strings except sendingTime, which is a long. With no explicit
 * constructor, a new instance holds null strings and a sendingTime of 0 until setters run. The
 * underscore in license_plate carries into getLicense_plate and setLicense_plate, so tools that
 * map bean property names see the property as license_plate.
 */
public class RemoteControlModule {
	
	private String 	acTemperature;
	private String 	controlType;
	private String 	deActive;
	private String 	id;
	private String 	license_plate;
	private String 	remark;
	private String 	remarkEn;
	private long 	sendingTime;
	private String 	sessionId;
	private String 	status;
	private String 	uid;
	private String 	vin;
	private String 	windowStat;
	public String getAcTemperature() {
		return acTemperature;
	}
	public String getControlType() {
		return controlType;
	}
	public String getDeActive() {
		return deActive;
	}
	public String getId() {
		return id;
	}
	public String getLicense_plate() {
		return license_plate;
	}
	public String getRemark() {
		return remark;
	}
	public String getRemarkEn() {
		return remarkEn;
	}
	public long getSendingTime() {
		return sendingTime;
	}
	public String getSessionId() {
		return sessionId;
	}
	public String getStatus() {
		return status;
	}
	public String getUid() {
		return uid;
	}
	public String getVin() {
		return vin;
	}
	public String getWindowStat() {
		return windowStat;
	}
	public void setAcTemperature(String acTemperature) {
		this.acTemperature = acTemperature;
	}
	public void setControlType(String controlType) {
		this.controlType = controlType;
	}
	public void setDeActive(String deActive) {
		this.deActive = deActive;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLicense_plate(String license_plate) {
		this.license_plate = license_plate;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setRemarkEn(String remarkEn) {
		this.remarkEn = remarkEn;
	}
	public void setSendingTime(long sendingTime) {
		this.sendingTime = sendingTime;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setVin(String vin) {
		this.vin = vin;
	}
	public void setWindowStat(String windowStat) {
		this.windowStat = windowStat;
	}
	
	
}
