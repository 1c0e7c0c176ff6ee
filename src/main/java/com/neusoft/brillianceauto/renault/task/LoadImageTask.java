/*
 * Decodes an image file, scaled to the given width and height, on a background thread and shows it
 * in a PhotoView. A decoded bitmap is cached by path; a null result is replaced with a bundled
 * drawable. onPreExecute uses the picture's rotation degree to decide whether the progress bar
 * shows while decoding. showImage hides the bar and shows the view afterwards.
 */
package com.neusoft.brillianceauto.renault.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.chat.ImageUtils;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.BitmapCache;
import com.neusoft.brillianceauto.renault.widget.photoview.PhotoView;

public class LoadImageTask extends AsyncTask{
	 
	private String path;
	private PhotoView photoView;
	private ProgressBar progressBar;
	private int width;
	private int height;
	private Context context;
	public LoadImageTask(Context context,String path, PhotoView photoView, ProgressBar progressBar,int width,int height) {
		this.context=context;
		this.path = path;
		this.photoView = photoView;
		this.progressBar = progressBar;
		this.width=width;
		this.height=height;
	}

	protected Bitmap decodeImage(Void... params) {
		return ImageUtils.decodeScaleImage(path, width, height);
		
	}


	protected void showImage(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		progressBar.setVisibility(View.INVISIBLE);
		photoView.setVisibility(View.VISIBLE);
		if (bitmap != null) {
			BitmapCache.getInstance().put(path, bitmap);
		}else{
			// The fallback drawable is not cached, so a later load of the same path decodes the
			// file again.
			bitmap =BitmapFactory. decodeResource(context.getResources(),
					R.drawable.signin_local_gallry);
		}
		photoView.setImageBitmap(bitmap);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return decodeImage();
	}

	@Override
	protected void onPostExecute(Object result) {
		showImage((Bitmap) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// A non-zero rotation degree shows the progress bar and hides the view until decoding
		// ends; a degree of 0 keeps the view visible throughout.
		int degree = ImageUtils.readPictureDegree(path);
		if (degree != 0) {
			progressBar.setVisibility(View.VISIBLE);
			photoView.setVisibility(View.INVISIBLE);
		}else {
			progressBar.setVisibility(View.INVISIBLE);
			photoView.setVisibility(View.VISIBLE);
		}
	}

}
