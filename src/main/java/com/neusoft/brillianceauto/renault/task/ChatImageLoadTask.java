/*
 * Decodes a chat message's image on a background thread and shows it in the message bubble. The
 * execute arguments are positional: local path, send path, receive path, chat type, image view,
 * container view, activity, message and username, in that order. On success, onPostExecute sizes
 * the container to the bitmap, caches the bitmap by local path and makes the image clickable
 * through ImageClickListener. If no bitmap comes back and the message has failed, the message is
 * fetched again on a new thread.
 */
package com.neusoft.brillianceauto.renault.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chat.ImageUtils;
import com.chat.NEUMessage;
import com.neusoft.brillianceauto.renault.core.common.BitmapCache;
import com.neusoft.brillianceauto.renault.core.common.CommonUtils;

import java.io.File;

/**
 * 对话页面图片异步加载Task
 */

public class ChatImageLoadTask extends AsyncTask{
	
	private ImageView imageView = null;
	private ImageView containerView = null;
	String sendPath = null;
	String localPath = null;
	String receivePath = null;
	NEUMessage message = null;
	NEUMessage.ChatType  chatType ;
	Activity activity;
	String username = null;
	/**
	 * Uses the local file when it exists. Otherwise a sent message is decoded from sendPath, and a
	 * received one returns null, leaving any retry to showImage. Both decodes request 360 by 360.
	 */
	protected Bitmap loadImage(Object... params) {
		localPath = (String) params[0];
		sendPath = (String) params[1];
		receivePath = (String)params[2];
		chatType = (NEUMessage.ChatType)params[3];
		imageView = (ImageView)params[4];
		containerView = (ImageView)params[5];
		activity = (Activity)params[6];
		message = (NEUMessage)params[7];
		username = (String)params[8];
		if (new File(localPath).exists()) {
			return  ImageUtils.decodeScaleImage(localPath, 360, 360);
		} else {
			if (message.direct == NEUMessage.Direct.SEND) {
				return ImageUtils.decodeScaleImage(sendPath, 360, 360);
			} else {
				return null;
			}
		}
		
	}
	
	protected void showImage(Bitmap bitmap) {
		
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			int picHeight = bitmap.getHeight();
			int picWidth = bitmap.getWidth();
			// The container takes the bitmap's pixel size; for example, a 300 by 200 bitmap sets
			// the width to 300 and the height to 200.
			ViewGroup.LayoutParams lp = containerView.getLayoutParams();
			lp.height = picHeight;
			lp.width = picWidth;
			containerView.setLayoutParams(lp);
			BitmapCache.getInstance().put(localPath, bitmap);
			imageView.setClickable(true);
			// The view's tag and the cache entry both use localPath as the key.
			imageView.setTag(localPath);
			imageView.setOnClickListener(new ImageClickListener(this));
		} else if (message.status == NEUMessage.Status.FAIL) {
			// A fetch is started only for a failed message while the network is connected;
			// otherwise the view is left unchanged.
			if (CommonUtils.isNetWorkConnected(activity)) {
				new Thread(new MessageFetchRunnable(this)).start();
			} 
		}
	}


	@Override
	protected Object doInBackground(Object... params) {
		return loadImage((Object[]) params);
	}


	@Override
	protected void onPostExecute(Object result) {
		showImage((Bitmap) result);
	}


	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
	}
}
