/*
 * Opens the full-size image screen for a chat image. It reads the paths, username, message and
 * activity from the ChatImageLoadTask that created it. An unacknowledged received message is
 * marked as acked before the screen starts.
 */
package com.neusoft.brillianceauto.renault.task;

import android.content.Intent;
import android.view.View;

import com.chat.NEUMessage;
import com.neusoft.brillianceauto.renault.carfriend.ShowBigImage;

class ImageClickListener implements View.OnClickListener {

    final ChatImageLoadTask owner;

    @Override
    public void onClick(View v) {
        // The click does nothing when the task recorded no local path.
        if (owner.localPath != null) {
            Intent intent = new Intent(owner.activity, ShowBigImage.class);
            intent.putExtra("username", owner.username);
            // Received images pass receivePath as "remotepath", and sent ones pass sendPath.
            if (owner.message.direct == NEUMessage.Direct.RECEIVE) {
                intent.putExtra("remotepath", owner.receivePath);
            } else {
                intent.putExtra("remotepath", owner.sendPath);
            }
            owner.message.getChatType();
            // 收到的消息
            if (owner.message != null && owner.message.direct == NEUMessage.Direct.RECEIVE && !owner.message.isAcked) {
                owner.message.isAcked = true;
            }
            owner.activity.startActivity(intent);
        }
    }

    ImageClickListener(ChatImageLoadTask chatimageloadtask) {
        super();
        owner = chatimageloadtask;
    }
}
