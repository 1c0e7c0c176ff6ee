/*
 * Mutable holder for a driving-behaviour report whose values are all kept as Strings, including
 * the numeric-looking ones, so any arithmetic needs the caller to parse first. It offers a no-arg
 * constructor plus a setter for each field, which is the shape bean-style mappers such as fastjson
 * use to build an instance. A positional constructor fills every field in one call. No method
 * validates, trims or converts anything, so a null or empty string is stored and returned exactly
 * as given. DrivingBehaviorNetBean carries it as the message of a reply.
 */
package com.neusoft.brillianceauto.renault.service.analyze.bean;

public class DrivingBehaviorNet {

	/**
	 * Each field starts as null until a constructor argument or a setter supplies it, and a getter
	 * then returns that same reference.
	 */
	private String brand;
	private String model;
	private String vin;
	private String runTimes;
	private String outTimes;
	private String suddenUp;
	private String suddenDec;
	private String suddenTurn;
	private String tireDriveTimes;
	private String speedingDrive;
	private String maxSpeed;
	private String avgOil;
	private String mailRange;
	/**
	 * Four separately numbered slots with no code here relating them to each other.
	 */
	private String driveTime1;
	private String driveTime2;
	private String driveTime3;
	private String driveTime4;
	private String trafficGridlockTimes;
	private String daybreakOutTimes;
	private String score;
	private String suggestion;

	/**
	 * Leaves every field null so that a mapper can fill the fields one by one through the setters.
	 */
	public DrivingBehaviorNet() {
		
	}
	
	/**
	 * Takes twenty-one String arguments by position, all of the same type. The compiler cannot
	 * catch two swapped arguments, so callers must keep the order of the parameter list: brand
	 * first, then model and vin, through score and finally suggestion.
	 */
	public DrivingBehaviorNet(String brand, String model, String vin, String runTimes, String outTimes, String suddenUp, String suddenDec, String suddenTurn, String tireDriveTimes, String speedingDrive, String maxSpeed, String avgOil, String mailRange, String driveTime1, String driveTime2, String driveTime3, String driveTime4, String trafficGridlockTimes, String daybreakOutTimes, String score, String suggestion) {
		super();
		this.brand = brand;
		this.model = model;
		this.vin = vin;
		this.runTimes = runTimes;
		this.outTimes = outTimes;
		this.suddenUp = suddenUp;
		this.suddenDec = suddenDec;
		this.suddenTurn = suddenTurn;
		this.tireDriveTimes = tireDriveTimes;
		this.speedingDrive = speedingDrive;
		this.maxSpeed = maxSpeed;
		this.avgOil = avgOil;
		this.mailRange = mailRange;
		this.driveTime1 = driveTime1;
		this.driveTime2 = driveTime2;
		this.driveTime3 = driveTime3;
		this.driveTime4 = driveTime4;
		this.trafficGridlockTimes = trafficGridlockTimes;
		this.daybreakOutTimes = daybreakOutTimes;
		this.score = score;
		this.suggestion = suggestion;
	}

	/**
	 * Getters are listed alphabetically rather than in field order; each returns the stored
	 * reference unchanged.
	 */
	public String getAvgOil() {
		return avgOil;
	}

	public String getBrand() {
		return brand;
	}

	public String getDaybreakOutTimes() {
		return daybreakOutTimes;
	}

	public String getDriveTime1() {
		return driveTime1;
	}

	public String getDriveTime2() {
		return driveTime2;
	}

	public String getDriveTime3() {
		return driveTime3;
	}

	public String getDriveTime4() {
		return driveTime4;
	}

	public String getMailRange() {
		return mailRange;
	}

	public String getMaxSpeed() {
		return maxSpeed;
	}

	public String getModel() {
		return model;
	}

	public String getOutTimes() {
		return outTimes;
	}

	public String getRunTimes() {
		return runTimes;
	}

	public String getScore() {
		return score;
	}

	public String getSpeedingDrive() {
		return speedingDrive;
	}

	public String getSuddenDec() {
		return suddenDec;
	}

	public String getSuddenTurn() {
		return suddenTurn;
	}

	public String getSuddenUp() {
		return suddenUp;
	}

	public String getSuggestion() {
		return suggestion;
	}

	public String getTireDriveTimes() {
		return tireDriveTimes;
	}

	public String getTrafficGridlockTimes() {
		return trafficGridlockTimes;
	}

	public String getVin() {
		return vin;
	}

	/**
	 * Setters simply overwrite the field: passing null clears a value, and nothing checks format
	 * or range.
	 */
	public void setAvgOil(String avgOil) {
		this.avgOil = avgOil;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public void setDaybreakOutTimes(String daybreakOutTimes) {
		this.daybreakOutTimes = daybreakOutTimes;
	}

	public void setDriveTime1(String driveTime1) {
		this.driveTime1 = driveTime1;
	}

	public void setDriveTime2(String driveTime2) {
		this.driveTime2 = driveTime2;
	}

	public void setDriveTime3(String driveTime3) {
		this.driveTime3 = driveTime3;
	}

	public void setDriveTime4(String driveTime4) {
		this.driveTime4 = driveTime4;
	}

	public void setMailRange(String mailRange) {
		this.mailRange = mailRange;
	}

	public void setMaxSpeed(String maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setOutTimes(String outTimes) {
		this.outTimes = outTimes;
	}

	public void setRunTimes(String runTimes) {
		this.runTimes = runTimes;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSpeedingDrive(String speedingDrive) {
		this.speedingDrive = speedingDrive;
	}

	public void setSuddenDec(String suddenDec) {
		this.suddenDec = suddenDec;
	}

	public void setSuddenTurn(String suddenTurn) {
		this.suddenTurn = suddenTurn;
	}

	public void setSuddenUp(String suddenUp) {
		this.suddenUp = suddenUp;
	}

	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}

	public void setTireDriveTimes(String tireDriveTimes) {
		this.tireDriveTimes = tireDriveTimes;
	}

	public void setTrafficGridlockTimes(String trafficGridlockTimes) {
		this.trafficGridlockTimes = trafficGridlockTimes;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	@Override
	public String toString() {
		// Prints every field in declaration order, with null shown as the word null. The
		// suggestion field appears under the label sugguestion, which matters when searching logs.
		return "DrivingBehaviorNet [brand=" + brand + ", model=" + model + ", vin=" + vin + ", runTimes=" + runTimes + ", outTimes=" + outTimes + ", suddenUp=" + suddenUp + ", suddenDec=" + suddenDec + ", suddenTurn=" + suddenTurn + ", tireDriveTimes=" + tireDriveTimes + ", speedingDrive=" + speedingDrive + ", maxSpeed=" + maxSpeed + ", avgOil=" + avgOil + ", mailRange=" + mailRange + ", driveTime1=" + driveTime1 + ", driveTime2=" + driveTime2 + ", driveTime3=" + driveTime3 + ", driveTime4=" + driveTime4 + ", trafficGridlockTimes=" + trafficGridlockTimes + ", daybreakOutTimes=" + daybreakOutTimes + ", score=" + score + ", sugguestion=" + suggestion + "]";
	}

}
