/*
 * Handles the response to the join-group POST. On a "success" status it removes the group from the
 * adapter's list, redraws the list and asks NEUGroupManager to fetch the group from the server,
 * with EnterGroupChatCallBack opening the chat. Failures and other statuses hide the progress
 * dialog shown in onStart and show a generic alert.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import com.chat.NEUGroupManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.addresslist.module.GroupFriendModule;

class JoinGroupCallBack extends RequestCallBack<String>
{

	 /**
	  * Also read by EnterGroupChatCallBack to reach the adapter's context.
	  */
	 final JoinGroupConfirmListener confirmListener;
	 
	 private final GroupFriendModule group;
	  
	 JoinGroupCallBack(JoinGroupConfirmListener joinGroupConfirmListener, GroupFriendModule group)
	  {
		confirmListener = joinGroupConfirmListener;
	    this.group = group;
	  }
	
	public void onFailure(HttpException error, String msg)
	  {
	    confirmListener.adapter.activity.hideProgressDialog();
	    
	    LogUtils.w("【车友录】[加入群] 失败 : " + error.getExceptionCode() + " " + msg, error);
	    
	    confirmListener.adapter.activity.showAlertDialogOk(R.string.network_error_prompt, R.string.btn_ok);
	  }
	  
	  public void onStart()
	  {
	    LogUtils.d("【车友录】[加入群] 请求...");
	    confirmListener.adapter.activity.showProgressDialog(R.string.loading_msg);
	  }
	  
	  public void onSuccess(ResponseInfo<String> responseInfo)
	  {
		confirmListener.adapter.activity.hideProgressDialog();
	    LogUtils.d("【车友录】[加入群] [回应] : " + responseInfo.result);
	    
	    if ("success".equals(responseInfo.parseMapData().get("status")))
	    {
	      // List.remove(Object) finds the group by equals, so the joined group drops out of the
	      // shown list.
	      confirmListener.adapter.groups.remove(this.group);
	     confirmListener.adapter.notifyDataSetChanged();
	      
	      NEUGroupManager.getInstance().getGroupFromServer(this.group.getId()+"", new EnterGroupChatCallBack(this,group));

	    }
	    else{
	    	LogUtils.d("【车友录】[加入群] 失败...");
	    	// The alert uses the fixed request-error text and does not show the server's message.
	    	confirmListener.adapter.activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
	    }
	  }

}
