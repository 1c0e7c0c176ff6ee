/*
 * Runnable that holds its owning FileTransferCallback and dismisses the given progress dialog when
 * it runs.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.app.ProgressDialog;

class DismissDialogTask implements Runnable {
    final FileTransferCallback owner;
    private final ProgressDialog dialog;

    DismissDialogTask(FileTransferCallback owner, ProgressDialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }
    @Override
    public void run() {
        dialog.dismiss();
    }
}
