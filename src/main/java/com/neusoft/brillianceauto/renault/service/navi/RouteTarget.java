package com.neusoft.brillianceauto.renault.service.navi;

enum RouteTarget {
	
	/**
	 * Which route is shown: car for the vehicle's driving route, des for the planned route.
	 */
	car,//行车路线
	
	des // 规划路线
}
