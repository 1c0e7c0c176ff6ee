/*
 * Handles the HTTP reply that describes the splash advertisement. A successful reply with a usable
 * "message" object yields an image address, which is passed to SplashActivity.callRequestGet, and
 * an optional "url" that is saved in activity.pendingJson for the click-through. Every other
 * outcome sets activity.loginRequired and activity.loaded to true so the splash screen can move
 * on. Those outcomes are a transport failure, a non-success status, an empty message, a missing
 * address, or an exception while parsing.
 */
package com.neusoft.brillianceauto.renault;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.Map;

class AdvertisementCallback extends RequestCallBack<String> {
	/********************************************
	 * 内部成员
	 *******************************************/
	final SplashActivity activity;
	/********************************************
	 * 构造函数
	 *******************************************/
	AdvertisementCallback(SplashActivity activity) {
		this.activity = activity;
	}

	/********************************************
	 * 覆盖方法
	 *******************************************/
	@Override
	public void onFailure(HttpException e, String arg1) {
		// 显示登录按钮
		activity.loginRequired = true;
		// 设置界面加载完毕
		activity. loaded = true;

		// 写入日志
		LogUtils.e("【广告】[广告]  失败: " + e.getExceptionCode() + " " + arg1, e);
	}

	@Override
	public void onStart() {
		// 写入日志
		LogUtils.d("【广告】[广告] 请求...");
	}

	/**
	 * The progress dialog is hidden before any parsing, so it goes away on every success path,
	 * including the catch block.
	 */
	@Override
	public void onSuccess(ResponseInfo<String> info) {
		// 隐藏对话框
		activity. hideProgressDialog();
		// 解析广告信息
		try {
			// 写入日志
			LogUtils.d("【广告】[广告]  [回应]... : " + info.result);

			// 解析JSON
			Map<String, String> dataMap = info.parseMapData();

			// 返回success
			if ("success".equals(dataMap.get("status"))) {
				// 取得message
				if (!TextUtils.isEmpty(dataMap.get("message"))) {
					// 取得map
					Map<Object,Object> map = JSON.parseObject(
							dataMap.get("message"),
							new AdvertisementMapTypeReference(this));
					// 加载图片
					String url = "";
					// 如果包含地址
					if (map.containsKey("address")) {
						// The value is cast to String; a non-string address throws
						// ClassCastException, which the outer catch turns into the same fallback
						// as a failed request.
						url = (String) map.get("address");
					}
					// 保存跳转路径
					if (map.containsKey("url")) {
						// Stored even when no image address follows; AdvertisementClickListener
						// only opens the details screen once this field is non-empty.
						activity. pendingJson = (String) map.get("url");
					}
					// 加载图片
					if (!TextUtils.isEmpty(url)) {
						// This branch leaves loginRequired and loaded untouched; in this callback
						// only the fallback branches set them.
						SplashActivity.callRequestGet(activity, url);
					}
					// 失败
					else {
						// 显示登录按钮
						activity.loginRequired = true;
						// 设置页面加载完毕
						activity. loaded = true;
					}
				}
				// 失败
				else {
					// 显示登录按钮
					activity.loginRequired = true;
					// 设置页面加载完毕
					activity. loaded = true;

					// 写入日志
					LogUtils.e("【广告】[广告]  失败: " + dataMap.get("message"));
				}
			}
			// 返回error
			else {
				// 显示登录按钮
				activity.loginRequired = true;
				// 设置页面加载完毕
				activity. loaded = true;

				// 写入日志
				LogUtils.e("【广告】[广告]  失败: " + dataMap.get("message"));
			}
		} catch (Exception e) {
			// 显示登录按钮
			activity.loginRequired = true;
			// 设置页面加载完毕
			activity. loaded = true;

			// 写入日志
			LogUtils.e("【广告】[广告]  失败 : ", e);
		}
	}

}
