package com.neusoft.brillianceauto.renault.service.navi;

/**
 * 地图显示方式枚举
 *
 */
public enum MapType {
    /**
     * 标准地图显示
     */
    NORMAL,
    /**
     * 卫星地图显示
     */
    SATELLITE,
    /**
     * 黑夜地图显示
     */
    NIGHT,
    /**
     *行车导航地图
     */
    NAVI
}
