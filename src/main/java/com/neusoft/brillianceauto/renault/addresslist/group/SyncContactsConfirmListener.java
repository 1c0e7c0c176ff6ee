/*
 * Positive-button handler for the contacts sync dialog. It reads the phone's contacts through the
 * activity, turns them into JSON and sends them with PUT to the signed-in user's phonebook path;
 * UploadPhoneCallback handles the reply. Errors while reading, encoding or sending hide the
 * progress dialog, show a request-error alert and are logged.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import android.content.DialogInterface;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.JsonParams;

import java.util.List;

import org.apache.http.entity.StringEntity;

class SyncContactsConfirmListener implements DialogInterface.OnClickListener
{

	final GroupAddressListActivity activity;
	
	 SyncContactsConfirmListener(GroupAddressListActivity groupAddressListActivity)
	  {
	    activity = groupAddressListActivity;
	  }
	  
	public void onClick(DialogInterface dialog, int which)
	  {
	    dialog.dismiss();
	    try
	    {
	    	// The whole contact list is loaded first and sent as one JSON body.
	    	List list = activity.loadPhoneContacts();
	    	
	      RequestParams params = CustomApplication.getRequestParamsInstance();
	      
	      String json = JsonParams.obj2jsonString(list);
	      
	      params.setBodyEntity(new StringEntity(json,"UTF-8"));
	      
	      // The user id is turned into text and appended, so user 7 gives the converted
	      // "/phonebook/" base plus "7".
	      String url = CustomApplication.convertURL("/phonebook/").concat(CustomApplication.getUserInfo().getId() +"");
	      
	      CustomApplication.getHttpObj().send(HttpMethod.PUT, url, params, new UploadPhoneCallback(this));
	    }
	    catch (Exception e)
	    {
	       activity.hideProgressDialog();
	      activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
	      LogUtils.e("【车友录】[上传手机通讯录] 失败 : ", e);
	    }
	  }
}
