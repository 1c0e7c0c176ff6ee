package com.neusoft.brillianceauto.renault.map;

/**
 * 地图模式.
 */
enum MapType {

	// 普通模式
	NORMAL,

	// 卫星模式
	SATELLITE,

	// 夜间模式
	NIGHT,

	// 导航模式
	NAVI
}
