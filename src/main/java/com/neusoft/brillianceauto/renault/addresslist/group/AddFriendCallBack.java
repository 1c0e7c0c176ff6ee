/*
 * Handles the response to the add-friend PUT request sent by AddFriendConfirmListener, and drives
 * the search activity's dialogs through that listener's adapter. onStart shows a progress dialog,
 * and both onFailure and onSuccess hide it before they show a result alert. On a "success" status
 * it records the new friend in the signed-in user's shared friend map, redraws the search list and
 * broadcasts a friends refresh.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import java.util.Map;

class AddFriendCallBack extends RequestCallBack<String>
{

	/**
	 * Gives access to the adapter and, through it, to the activity whose dialogs this callback
	 * shows and hides.
	 */
	final  AddFriendConfirmListener confirmListener;
	
	AddFriendCallBack(AddFriendConfirmListener commonDialogListener ,final UserInfoModule userInfo)
	  {
		this.confirmListener = commonDialogListener;
	    this.userInfo = userInfo;
	  }
	
	/**
	 * The user being added; it is stored in the friend map under its id on success.
	 */
	private final UserInfoModule userInfo;
	
	  public void onFailure(HttpException error, String msg)
	  {
		  this.confirmListener.adapter.activity.hideProgressDialog();
		  this.confirmListener.adapter.activity.showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);
	      
	      LogUtils.w("【车友录】[搜索] 添加好友 失败 : " + error.getExceptionCode() + " " + msg, error);
	  }
	  
	  public void onStart()
	  {
	     LogUtils.d("【车友录】[搜索] 添加好友 请求...");
	     this.confirmListener.adapter.activity.showProgressDialog(R.string.loading_msg);
	  }

	  public void onSuccess(ResponseInfo<String> responseInfo)
	  {
		 LogUtils.d("【车友录】[搜索] 添加好友 [回应] : " + responseInfo.result);
		 this.confirmListener.adapter.activity.hideProgressDialog();
		 
		 Map<String,String> resultMap = responseInfo.parseMapData();
	    // The literal-first equals returns false when the status key is missing, so a response
	    // without it takes the failure branch.
	    if ("success".equals(resultMap.get("status")))
	    {
	      this.confirmListener.adapter.activity.showAlertDialogOk(R.string.friends_phone_address_to_friend_success, R.string.btn_ok);
	      this.confirmListener.adapter.notifyDataSetChanged();
	      // Keying by id matches the containsKey check in FriendSearchAdapter.getView, so once
	      // this put is done the row shows the added label instead of the add button.
	      CustomApplication.getUserInfo().getFriendsMap().put(this.userInfo.getId(),this.userInfo);
	      this.confirmListener.adapter.sendRefreshBroadcast();
	    }
	    else{
	    	LogUtils.d("【车友录】[搜索] 添加好友 失败 : ");
			// Shows the server's message field as the alert text.
			this.confirmListener.adapter.activity.showAlertDialogOk(resultMap.get("message"), R.string.btn_ok);
		}
	}
	  
}
