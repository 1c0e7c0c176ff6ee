/*
 * Holds one GPS-style record as thirteen text fields, each with its own plain getter and setter
 * and no validation, conversion or shared logic. Every field is null until its setter runs, and
 * setters store null or empty strings as given.
 */
package com.neusoft.brillianceauto.renault.Data;

/**
 * Instances are mutable and unsynchronized, so sharing one across threads needs outside locking.
 */
public class GpsData {
    private String applicationId;
    private String id;
    private String imei;
    /**
     * isLocation is a String rather than a boolean, so any text can be stored here with no check.
     */
    private String isLocation;
    /**
     * Longitude, latitude, speed and heading are kept as raw text, so a caller needing numbers
     * must parse them and handle null or malformed values.
     */
    private String longitude;
    private String sendingTime;
    private String latitude;
    /**
     * eastWest and northSouth are stored separately from longitude and latitude, and nothing here
     * checks that they agree.
     */
    private String eastWest;
    private String vin;
    private String speed;
    private String heading;
    private String messageId;
    private String northSouth;

    public String getApplicationId() {
        return applicationId;
    }

    public String getEastWest() {
        return eastWest;
    }

    public String getHeading() {
        return heading;
    }

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public String getIsLocation() {
        return isLocation;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getNorthSouth() {
        return northSouth;
    }

    public String getSendingTime() {
        return sendingTime;
    }

    public String getSpeed() {
        return speed;
    }

    public String getVin() {
        return vin;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setEastWest(String eastWest) {
        this.eastWest = eastWest;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIsLocation(String isLocation) {
        this.isLocation = isLocation;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setNorthSouth(String northSouth) {
        this.northSouth = northSouth;
    }

    public void setSendingTime(String sendingTime) {
        this.sendingTime = sendingTime;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
