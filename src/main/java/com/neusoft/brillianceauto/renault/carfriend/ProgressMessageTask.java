/*
 * Runnable that writes download progress into the dialog's message; for example, percent 45 yields
 * "下载图片: 45%".
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.app.ProgressDialog;

class ProgressMessageTask implements Runnable {
    final FileTransferCallback owner;
    private final ProgressDialog dialog;
    /**
     * Already a whole percentage when passed in; the code does not scale it.
     */
    private final int percent;

    ProgressMessageTask(FileTransferCallback owner, ProgressDialog dialog, int percent){
        this.owner = owner;
        this.dialog = dialog;
        this.percent = percent;
    }
    @Override
    public void run() {
        dialog.setMessage("下载图片: "+ percent +"%");
    }
}
