/*
 * Opens the full-size image viewer for a tapped image message. A received message passes the
 * body's secret and the received path; a sent one passes only the sent path. A received,
 * unacknowledged one-to-one message is then marked acknowledged on the message object before the
 * viewer starts.
 */
package com.neusoft.brillianceauto.renault.carfriend.adapter;

import android.content.Intent;
import android.view.View;

import com.chat.ImageMessageBody;
import com.chat.NEUMessage;
import com.chat.NEUMessage.ChatType;
import com.chat.NEUMessage.Direct;
import com.neusoft.brillianceauto.renault.carfriend.ShowBigImage;

class ImageClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
    private final String sentPath;
	private final String receivedPath;
	private final NEUMessage message;

	ImageClickListener(MessageListAdapter adapter,NEUMessage message,String receivedPath, String sentPath) {
        this.adapter=adapter;
		this.message = message;
		this.receivedPath = receivedPath;
		this.sentPath = sentPath;
	}

	@Override
	public void onClick(View v) {
		System.err.println("image view on click");
		Intent intent = new Intent(adapter.activity, ShowBigImage.class);
		intent.putExtra("username", adapter.username);
		// For received messages the body is cast to ImageMessageBody, so this listener must only
		// be attached to image messages.
		if (message.direct == Direct.RECEIVE) {
			// 接收的消息
			String secret = ((ImageMessageBody)message.getBody()).getSecret();
			intent.putExtra("secret", secret);
			intent.putExtra("remotepath", receivedPath);
		}else{
			intent.putExtra("remotepath", sentPath);
		}
		
		
		
		
		if(message != null && message.direct == Direct.RECEIVE && !message.isAcked){
			// 如果消息是接收的，而且没有发送已读回执的
			if(message.getChatType() != ChatType.GroupChat){
				try {
					// 标记消息已回执
					message.isAcked = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		adapter.activity.startActivity(intent);

	}

}
