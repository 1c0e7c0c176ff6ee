/*
 * Handles the manual lookup request. The server's message holds a JSON array of entries, and the
 * first entry whose operType matches this callback's operType and that has a url is opened in a
 * details screen, with a title chosen by type. Every failure path hides the progress dialog and
 * shows an alert: network failure, a non-success status, an empty message, a missing url, or a
 * parse exception.
 */
package com.neusoft.brillianceauto.renault.personal_center;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;

import java.util.List;
import java.util.Map;

class ManualRequestCallback extends RequestCallBack<String> {
	/**
	 * Only "1", "2" or "3" leads to a details screen; any other value with a matching url does
	 * nothing.
	 */
	private final String operType;
	final ManualActivity activity;
	
	ManualRequestCallback(ManualActivity activity, String operType) {
		this.activity = activity;
		this.operType = operType;
	}
	
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.hideProgressDialog();
		LogUtils.e("【保养手册】[保养手册请求] 失败: " + arg0.getExceptionCode() + " " + arg1,arg0);
		activity.showAlertDialogOk(R.string.network_error_prompt,
				R.string.btn_ok);

	}

	@Override
	public void onStart() {
		activity.showProgressDialog(R.string.loading_msg);
		LogUtils.d("【保养手册】[保养手册请求] 请求...");
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		activity.hideProgressDialog();
		Map<String, String> map = null;
		try {
			LogUtils.d("【保养手册】[保养手册请求] [回应]... : "+(String) arg0.result);
			map = arg0.parseMapData();
			if ("success".equals(map.get("status"))) {
				if (!TextUtils.isEmpty(map.get("message"))) {
					String mesgStr = map.get("message");
					// The message string is parsed as a list of maps through MapListTypeReference,
					// so fastjson keeps the generic element type.
					List<Map<Object,Object>> mapList = JSON.parseObject(mesgStr,new MapListTypeReference(this));
					String url="";
					for(Map<Object,Object> m:mapList){
						// The value is compared as ""+value, so a numeric operType of 2 in the
						// JSON matches the string "2". The loop stops at the first matching entry
						// that has a url; matching entries without a url are skipped.
						if(m.containsKey("operType") && operType.equals(""+m.get("operType"))){
							if(m.containsKey("url")){
								url=(String) m.get("url");
								break;
							}
						}
					}
					// An empty url means no usable entry was found, and the request error prompt
					// is shown instead.
					if(!TextUtils.isEmpty(url)){
						if(operType.equals("1")){
							activity.openDetail(activity.getResources().getString(R.string.personal_manual1),url);
						}else if(operType.equals("2")){
							activity.openDetail(activity.getResources().getString(R.string.personal_manual2),url);
						}else if(operType.equals("3")){
							activity.openDetail(activity.getResources().getString(R.string.personal_manual3),url);
						}
					}else{
						LogUtils.e("【保养手册】[保养手册请求] 失败 ");
						activity.showAlertDialogOk(R.string.request_error_prompt,
								R.string.btn_ok);
					}
				} else {
					LogUtils.e("【保养手册】[保养手册请求] 失败: "+map.get("message"));
					activity.showAlertDialogOk(R.string.request_error_prompt,
							R.string.btn_ok);
				}
			} else {
				// A non-success reply shows the server's own message when it is present and
				// non-empty, and otherwise shows the generic request error.
				if(map.containsKey("message")){
					if(!TextUtils.isEmpty(map.get("message"))){
						activity.showAlertDialogOk(map.get("message"),
								R.string.btn_ok);
					}else{
						activity.showAlertDialogOk(R.string.request_error_prompt,
								R.string.btn_ok);
					}
				}else{
					activity.showAlertDialogOk(R.string.request_error_prompt,
						 R.string.btn_ok);
				}
				LogUtils.e("【保养手册】[保养手册请求] 失败: "+map.get("message"));
			}
		} catch (Exception e) {
			// Any exception while parsing the response, such as malformed JSON, ends in the
			// generic request error dialog.
			LogUtils.e("【保养手册】[保养手册请求] 失败 : ", e);
			activity.showAlertDialogOk(R.string.request_error_prompt,
					 R.string.btn_ok);
		}
		
	}

}
