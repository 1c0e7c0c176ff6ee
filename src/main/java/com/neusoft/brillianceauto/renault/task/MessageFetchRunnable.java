/*
 * Calls asyncFetchMessage on the owning task's message, so the failed image message is fetched
 * again on a worker thread.
 */
package com.neusoft.brillianceauto.renault.task;

import com.chat.NEUChatManager;

class MessageFetchRunnable
    implements Runnable
{

    public void run()
    {
        NEUChatManager.getInstance().asyncFetchMessage(owner.message);
    }

    MessageFetchRunnable(ChatImageLoadTask chatimageloadtask)
    {
        super();
        owner = chatimageloadtask;
    }

    final ChatImageLoadTask owner;
}
