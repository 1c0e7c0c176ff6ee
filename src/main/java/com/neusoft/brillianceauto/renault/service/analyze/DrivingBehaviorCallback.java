/*
 * Handles the HTTP reply for one driving-behaviour query on behalf of DrivingBehaviorActivty. Each
 * reply is keyed by the range type, range value and data type given at construction. onStart shows
 * the progress dialog. onSuccess and onFailure hide it and end by passing a list, which may be
 * empty, to activity.showData. onSuccess also hands that key and list to activity.cacheData.
 */
package com.neusoft.brillianceauto.renault.service.analyze;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.service.analyze.bean.DrivingBehaviorBin;
import com.neusoft.brillianceauto.renault.service.analyze.bean.DrivingBehaviorItemBin;

import java.util.ArrayList;
import java.util.List;

class DrivingBehaviorCallback extends RequestCallBack<String> {

	final DrivingBehaviorActivty activity;
	private final int rangeType;
	private final int rangeValue;
	private final int dataType;

	DrivingBehaviorCallback(final DrivingBehaviorActivty activity, final int rangeType, final int rangeValue, final int dataType) {

		this.activity = activity;

		this.rangeType = rangeType;
		this.rangeValue = rangeValue;
		this.dataType = dataType;
	}

	@Override
	public void onFailure(final HttpException error, final String msg) {

		// A failed request shows an empty list and leaves the cache untouched.
		LogUtils.d(msg);
		activity.hideProgressDialog();

		activity.showData(new ArrayList<DrivingBehaviorItemBin>());
	}

	@Override
	public void onStart() {

		activity.showProgressDialog();

		super.onStart();
	}

	@Override
	public void onSuccess(final ResponseInfo<String> responseInfo) {

		LogUtils.d(responseInfo.toString());
		activity.hideProgressDialog();
		final DrivingBehaviorBin bin = responseInfo.parseCustomData(DrivingBehaviorBin.class);

		// An empty list is cached before the status check. So a reply whose status is not
		// "success", or that gives a null bin, stays cached as empty under this key: status
		// "error" caches and shows an empty list.
		List<DrivingBehaviorItemBin> list = new ArrayList<DrivingBehaviorItemBin>();

		activity.cacheData(rangeType, rangeValue, dataType, list);

		if (bin != null && bin.status != null && bin.status.equals("success")) {

			list = JSON.parseArray(bin.message, DrivingBehaviorItemBin.class);

			// When parseArray gives null, an empty list takes its place, so neither the cache nor
			// showData receives null.
			if (list != null) {

				activity.cacheData(rangeType, rangeValue, dataType, list);

			} else {

				list = new ArrayList<DrivingBehaviorItemBin>();
				activity.cacheData(rangeType, rangeValue, dataType, list);
			}
		}

		activity.showData(list);
	}

}
