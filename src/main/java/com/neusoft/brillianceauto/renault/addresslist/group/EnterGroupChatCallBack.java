/*
 * Finishes joining a group once the chat library has fetched it. It opens ChatActivity on that
 * group, then posts a text message into the group chat announcing the join, tagged with the
 * current user's nick and avatar. JoinGroupCallBack creates it, and it reaches a Context through
 * that callback's confirm listener and adapter.
 */
package com.neusoft.brillianceauto.renault.addresslist.group;

import android.content.Intent;

import com.chat.NEUChatManager;
import com.chat.NEUGroup;
import com.chat.NEUMessage;
import com.chat.NEUValueCallBack;
import com.chat.TextMessageBody;
import com.chat.exceptions.EaseMobException;
import com.neusoft.brillianceauto.renault.CustomApplication;
import com.neusoft.brillianceauto.renault.addresslist.module.GroupFriendModule;
import com.neusoft.brillianceauto.renault.carfriend.ChatActivity;

class EnterGroupChatCallBack implements NEUValueCallBack<NEUGroup>
{

	final JoinGroupCallBack callBackParent;
	
	private final GroupFriendModule group;
	
	EnterGroupChatCallBack(JoinGroupCallBack joinGroupCallBack, GroupFriendModule group)
	  {
	    callBackParent = joinGroupCallBack;
	    this.group = group;
	  }
	
	@Override
	public void onError(int code, String msg)
	{
		
	}


	/**
	 * Starts ChatActivity with the group id as a string, chat type 2 and the group name, then
	 * sends the join notice.
	 */
	@Override
	public void onSuccess(NEUGroup neuGroup)
	{
		
		  // 启动群聊界面
        callBackParent.confirmListener.adapter.context.startActivity(new Intent(callBackParent.confirmListener.adapter.context, ChatActivity.class).
			putExtra("groupId", group.getId()+"")
			.putExtra("chatType", 2)
			.putExtra("groupName", group.getOrgName()));

        NEUMessage message = NEUMessage.createSendMessage(NEUMessage.Type.TXT);
        message.setChatType(NEUMessage.ChatType.GroupChat);
        message.addBody(new TextMessageBody("已加入 " + group.getOrgName()));
        // The recipient is the group id as text, the same value given to ChatActivity as the
        // groupId extra.
        message.setTo(group.getId()+"");
        message.setFrom("-1");
        
        message.setAttribute("usernick", CustomApplication.getUserInfo().getNick());
        // A missing avatar URL is sent as an empty string rather than null.
        message.setAttribute("useravatar", CustomApplication.getUserInfo().getIconurl()==null?"":CustomApplication.getUserInfo().getIconurl());
        try
        {
            NEUChatManager.getInstance().sendMessage(message, false, true);
        }
        catch (EaseMobException e)
        {
            // A send failure is only printed, and the chat screen opened above stays open.
            e.printStackTrace();
        }
		
		
	}

}
