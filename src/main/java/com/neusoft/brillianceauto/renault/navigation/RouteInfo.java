/*
 * A mutable holder for a route's start and end coordinates, place names and travel mode, read by
 * NavigationLauncher when it builds navigation intents. Constructors take longitude before
 * latitude for each point, and the setters return this for chaining. The mode is a small int that
 * getAmpMode and getBaiduMode translate for each target app.
 */
package com.neusoft.brillianceauto.renault.navigation;

/**
 * 导航中的路线信息
 */
public class RouteInfo {

    /**
     * Names stay "def" when a constructor without names is used.
     */
    private String startName = "def";
    private String endName = "def";
    /**
     * Defaults to 2, which the two translators map to "2" and "driving".
     */
    private int mode = 2;
    /* 当前位置坐标 */
    private double startLat;
    private double startLon;
    /* 目标位置坐标 */
    private double endLat;
    private double endLon;

    public RouteInfo() {

    }

    /**
     * Arguments come longitude first, then latitude, for each point; swapping them swaps the
     * coordinates without any error.
     */
    public RouteInfo(double startLon, double startLat, double endLon, double endLat) {
        this.endLat = endLat;
        this.endLon = endLon;
        this.startLat = startLat;
        this.startLon = startLon;
    }

    public RouteInfo(double startLon, double startLat, double endLon, double endLat, int mode) {
        this.endLat = endLat;
        this.endLon = endLon;
        this.startLat = startLat;
        this.startLon = startLon;
        this.mode = mode;
    }

    public RouteInfo(double startLon, double startLat, String startName, double endLon, double endLat, String endName) {
        this.endLat = endLat;
        this.endLon = endLon;
        this.endName = endName;
        this.startLat = startLat;
        this.startLon = startLon;
        this.startName = startName;
    }

    public RouteInfo(double startLon, double startLat, String startName, double endLon, double endLat, String endName, int mode) {
        this.endLat = endLat;
        this.endLon = endLon;
        this.endName = endName;
        this.startLat = startLat;
        this.startLon = startLon;
        this.startName = startName;
        this.mode = mode;
    }

    /**
     * Maps mode 1, 2, 3 to "4", "2", "1"; any other mode, e.g. 0, keeps "2".
     */
    public String getAmpMode() {
        String ampMode = "2";
        switch (mode) {
            case 1:
                ampMode = "4";
                break;
            case 2:
                ampMode = "2";
                break;
            case 3:
                ampMode = "1";
                break;
        }
        return ampMode;
    }

    /**
     * Uses the same mode scheme: 1 gives walking, 2 driving, 3 transit, and any other value gives
     * driving.
     */
    public String getBaiduMode() {
        String baiduMode = "driving";
        switch (mode) {
            case 1:
                baiduMode = "walking";
                break;
            case 2:
                baiduMode = "driving";
                break;
            case 3:
                baiduMode = "transit";
                break;
        }
        return baiduMode;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public String getEndName() {
        return endName;
    }

    /**
     * Returns the raw stored value, which may lie outside 1 to 3.
     */
    public int getMode() {
        return mode;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public String getStartName() {
        return startName;
    }

    /**
     * 终点纬度
     */
    public RouteInfo setEndLat(double endLat) {
        this.endLat = endLat;
        return this;
    }

    /**
     * 终点经度
     */
    public RouteInfo setEndLon(double endLon) {
        this.endLon = endLon;
        return this;
    }

    public RouteInfo setEndName(String endName) {
        this.endName = endName;
        return this;
    }

    /**
     * Accepts any int; a value outside 1 to 3 maps to the default in both translators.
     */
    public RouteInfo setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * 起点纬度
     */
    public RouteInfo setStartLat(double startLat) {
        this.startLat = startLat;
        return this;
    }

    /**
     * 起点经度
     */
    public RouteInfo setStartLon(double startLon) {
        this.startLon = startLon;
        return this;
    }

    /**
     * Names go into the map URIs as given; a null name becomes the text "null" there.
     */
    public RouteInfo setStartName(String startName) {
        this.startName = startName;
        return this;
    }

}
