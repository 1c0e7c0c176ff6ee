/*
 * Positive-button handler of the join-group confirmation. It closes the dialog and sends a POST to
 * the group's apply path with the shared request params, leaving the response to
 * JoinGroupCallBack. An exception while sending hides the progress dialog, is logged, and shows
 * the request-error alert.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import android.content.DialogInterface;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.addresslist.module.GroupFriendModule;

class JoinGroupConfirmListener implements DialogInterface.OnClickListener
{

	final  GroupAdapter adapter;
	
	private final GroupFriendModule group;
	
	JoinGroupConfirmListener(GroupAdapter adapter,GroupFriendModule group)
	  {
	    this.adapter = adapter;
	    this.group = group;
	  }
	
	
	public void onClick(DialogInterface dialog, int which)
	  {
	    dialog.dismiss();
	    try
	    {
	      RequestParams params = CustomApplication.getRequestParamsInstance();
	      // The converted "/org/" base followed by the group id, so group 12 yields that base plus
	      // "12/user/apply"; no body is set on the params here.
	      String url = CustomApplication.convertURL("/org/").concat(this.group.getId() + "/user/apply");
	      CustomApplication.getHttpObj().send(HttpMethod.POST, url, params, new JoinGroupCallBack(this,group));
	    }
	    catch (Exception e)
	    {
	      adapter.activity.hideProgressDialog();
	      LogUtils.e("【车友录】[加入群] 失败 : ", e);
	      this.adapter.activity.showAlertDialogOk(R.string.request_error_prompt, R.string.btn_ok);
	    }
	  }
}
