/*
 * Runnable that defers one HttpFileManager.downloadFile call, capturing the remote URL, local
 * path, extra parameters and callback at construction. Whatever thread runs it performs the
 * download call, and the outcome reaches the caller only through the callback.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import com.chat.cloud.CloudOperationCallback;
import com.chat.cloud.HttpFileManager;

import java.util.Map;

class DownloadFileTask implements Runnable {
    final ImagePagerAdapter owner;
    private final HttpFileManager manager;
    private final String remoteUrl;
    private final String localPath;
    /**
     * Raw Map handed to downloadFile unchanged.
     */
    private final Map params;
    private final CloudOperationCallback callback;

    DownloadFileTask(ImagePagerAdapter owner, HttpFileManager manager, String remoteUrl,
                     String localPath, Map params, CloudOperationCallback callback){
        this.owner = owner;
        this.manager = manager;
        this.remoteUrl = remoteUrl;
        this.localPath = localPath;
        this.params = params;
        this.callback = callback;
    }
    @Override
    public void run() {
        manager.downloadFile(remoteUrl, localPath, params, callback);
    }
}
