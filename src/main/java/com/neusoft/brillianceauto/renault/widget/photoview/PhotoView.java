/*
 * ImageView that hands its touch handling and image matrix to a PhotoViewAttacher created in its
 * constructor. It calls update() whenever the drawable or the view size changes, so the picture is
 * re-fitted and any zoom is cleared.
 */
package com.neusoft.brillianceauto.renault.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放查看图片的 ImageView, 手势由 PhotoViewAttacher 处理; 换图或尺寸变化时复位。
 */
public class PhotoView extends ImageView {

	private PhotoViewAttacher attacher;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		attacher = new PhotoViewAttacher(this);
	}

	public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
		attacher.setOnPhotoTapListener(listener);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (attacher != null) {// 父类构造时也会调用, 那时 attacher 还未创建
			attacher.update();
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		// Same null guard as setImageDrawable.
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Size changes come after construction, when the attacher already exists.
		attacher.update();
	}
}
