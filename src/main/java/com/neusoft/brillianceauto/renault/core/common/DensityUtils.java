/*
 * Converts dp to whole pixels using the display density.
 */
package com.neusoft.brillianceauto.renault.core.common;

import android.content.Context;

/**
 * 尺寸单位转换
 */
public class DensityUtils {

	/** dp 转 px */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest. At density 1.5, 3dp gives 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}
}
