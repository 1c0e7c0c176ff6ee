/*
 * Bridges an image download running on a worker thread back to the UI: progress updates the
 * dialog, success decodes the file into the PhotoView, and failure removes the target file and
 * dismisses the dialog. Each UI step goes through runOnUiThread, so the adapter's context must be
 * an Activity.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.app.Activity;
import android.app.ProgressDialog;

import com.chat.cloud.CloudOperationCallback;
import com.lidroid.xutils.util.LogUtils;
import com.neusoft.brillianceauto.renault.widget.photoview.PhotoView;

import java.io.File;

class FileTransferCallback implements CloudOperationCallback {
	final ImagePagerAdapter adapter;
	private final String localPath;
	private final PhotoView view;
	private final ProgressDialog dialog;

	FileTransferCallback(ImagePagerAdapter adapter, String localPath, PhotoView imageView, ProgressDialog dialog)
	{
		this.adapter = adapter;
		this.localPath = localPath;
		this.view = imageView;
		this.dialog = dialog;
	}

	public void onSuccess(String localFilePath) {
		((Activity) this.adapter.context).runOnUiThread(new ImageDecodeTask(this, localPath, this.view, this.dialog));
	}

	public void onProgress(int progress) {
		LogUtils.d("easeProgress: " + progress);
		((Activity) this.adapter.context).runOnUiThread(new ProgressMessageTask(this, this.dialog, progress));
	}

	public void onError(String msg) {
		LogUtils.e("###offline file transfer error:" + msg);
		File file = new File(this.localPath);
		// Only a regular file is removed, so a directory at that path is left alone.
		if (file.exists() && file.isFile()) {
			file.delete();
		}
		((Activity) this.adapter.context).runOnUiThread(new DismissDialogTask(this, this.dialog));
	}
}
