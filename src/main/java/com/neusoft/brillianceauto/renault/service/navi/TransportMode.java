package com.neusoft.brillianceauto.renault.service.navi;

enum TransportMode {
	/**
	 * How the route is travelled: by car or on foot.
	 */
	drive,//驾车

	walk // 步行
}
