/*
 * Positive-button handler of the add-friend confirmation dialog. It closes the dialog, builds a
 * JSON body that carries the target user's id, and sends it with PUT to the signed-in user's
 * roster path, leaving the response to AddFriendCallBack.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import android.content.DialogInterface;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;
import com.neusoft.brillianceauto.renault.login.module.UserInfoModule;

import org.apache.http.entity.StringEntity;

class AddFriendConfirmListener implements DialogInterface.OnClickListener
{

	final  FriendSearchAdapter adapter;
	
	AddFriendConfirmListener(FriendSearchAdapter adapter	, UserInfoModule userInfo)
	  {
	    this.adapter = adapter;
	    this.userInfo = userInfo;
	  }
	  private final UserInfoModule userInfo;
	  
	  public void onClick(DialogInterface dialog, int which)
	  {
	    dialog.dismiss();	    
	    try
	    {
	    	RequestParams params = CustomApplication.getRequestParamsInstance();
	    	JsonParams jsonParams = new JsonParams();
	    	// The body holds one pair, the key id with the id of the user to add.
	    	jsonParams.addKeyValueParam("id", userInfo.getId());
	    	
	    	params.setBodyEntity(new StringEntity(jsonParams.conver2StringJson(),"UTF-8"));
	    	
	      // The path is the converted "/roster/" base followed by the signed-in user's id, so user
	      // 7 gives that base plus "7/friend/add".
	      String url = CustomApplication.convertURL("/roster/").concat(CustomApplication.getUserInfo().getId()+"/friend/add");
	      
	      CustomApplication.getHttpObj().send(HttpMethod.PUT, url, params, new AddFriendCallBack(this,userInfo));
	    }
	    catch (Exception e)
	    {
	      // Any exception here, such as StringEntity's UnsupportedEncodingException, hides the
	      // progress dialog, shows a generic request-error alert and is logged.
	      adapter.activity.hideProgressDialog();
	      adapter.activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
	      LogUtils.e("【车友录】[搜索] 添加好友 失败 : ", e);
	    }
	  }
}
