/*
 * Pages through a list of image paths in a full-screen viewer. For each page, instantiateItem
 * builds a PhotoView and picks a source: an existing local file, then its thumbnail, then a
 * download when the entry contains "http", and otherwise a default image. Local files go through
 * BitmapCache or a LoadImageTask. Downloads run DownloadFileTask on a new thread and report
 * through FileTransferCallback, which updates a progress dialog and fills the view.
 */
package com.neusoft.brillianceauto.renault.carfriend;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.chat.PathUtil;
import com.chat.cloud.HttpFileManager;
import com.neusoft.brillianceauto.renault.R;
import com.neusoft.brillianceauto.renault.core.common.BitmapCache;
import com.neusoft.brillianceauto.renault.core.common.ImagePaths;
import com.neusoft.brillianceauto.renault.task.LoadImageTask;
import com.neusoft.brillianceauto.renault.widget.photoview.PhotoView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ImagePagerAdapter extends PagerAdapter {
	private List<String> images = null;
	/**
	 * Overwritten by each instantiateItem call that reads the cache.
	 */
	Bitmap bitmap;
	/**
	 * 上下文
	 */
	Context context = null;
	private PhotoView photoView;

	public ImagePagerAdapter(Context context, List<String> images) {
		super();
		this.images = images;
		this.context = context;
		// The shared spinner is looked up once in the activity's layout and handed to every
		// LoadImageTask.
		progressBar = (ProgressBar) ((Activity) context)
				.findViewById(R.id.pb_load_local);
	}

	private ProgressBar progressBar;

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public void downloadImage(String remoteFilePath, Map<String, String> headers,final PhotoView imageView) {
		// The dialog starts at 0%, and FileTransferCallback updates and dismisses it.
		final ProgressDialog pd = new ProgressDialog(context);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setCanceledOnTouchOutside(false);
		pd.setMessage("下载图片: 0%");
		pd.show();
		final String localFilePath = getLocalFilePath(remoteFilePath);
		HttpFileManager httpFileMgr = new HttpFileManager(context);
		// 下载回调，非ui线程
		FileTransferCallback callback = new FileTransferCallback(this, localFilePath, imageView, pd);
		// The download runs on a new thread, and the callback posts its results back to the UI.
		new Thread(new DownloadFileTask(this, httpFileMgr, remoteFilePath,
				localFilePath, headers, callback)).start();
	}

	public int getCount() {
		return images.size();
	}

	public String getLocalFilePath(String remoteUrl) {
		String localPath;
		// Keeps only the last path segment, so x/y/b.jpg becomes <image dir>/b.jpg.
		if (remoteUrl.contains("/")) {
			localPath = PathUtil.getInstance().getImagePath().getAbsolutePath()
					+ "/"
					+ remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1);
		} else {
			localPath = PathUtil.getInstance().getImagePath().getAbsolutePath()
					+ "/" + remoteUrl;
		}
		return localPath;
	}

	public View instantiateItem(ViewGroup container, int position) {
		final PhotoView view;
		final PhotoView imageView;
		// view, imageView and photoView all refer to this one new PhotoView.
		photoView = new PhotoView(container.getContext());
		view = photoView;
		final String localFilePath = images.get(position);
		imageView = photoView;
		// -1, -1 is MATCH_PARENT for both width and height.
		container.addView(view, -1, -1);
		String remote = ImagePaths.getThumbnailImagePath(localFilePath);
		// Preference order: the path itself if it exists, else its thumbnail path if that exists,
		// else empty, which forces the download branch.
		if (localFilePath != null) {
			if (new File(localFilePath).exists()) {
				remote = localFilePath;
			} else if (!new File(remote).exists()) {
				remote = "";
			}
			System.err.println("showbigimage file exists. directly show it");
			if (TextUtils.isEmpty(remote)) {
				System.err.println("download remote image");
				Map<String, String> headers = new HashMap<String, String>();
				// A missing file that is not an http address cannot be fetched, so the default
				// image is shown.
				if (!localFilePath.contains("http")){
					view.setImageResource(R.drawable.default_image);
				} else {
					downloadImage(localFilePath, headers, view);
				}
			} else {
				bitmap = BitmapCache.getInstance().get(remote);
				if (bitmap == null) {
					LoadImageTask task = new LoadImageTask(context, remote,
							imageView, progressBar,640 ,960);
					// executeOnExecutor exists from API 11 on; the thread pool lets several pages
					// decode in parallel instead of queueing on the serial executor.
					if (Build.VERSION.SDK_INT > 10) {
						task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
								new Void[0]);
					} else {
						task.execute();
					}
				} else {
					photoView.setImageBitmap(bitmap);
				}
			}
		} else {
			view.setImageResource(R.drawable.default_image);
		}
		view.setOnPhotoTapListener(new ImageTapListener(this));
		return view;
	}

	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
}
