/*
 * Adds zoom and pan to an ImageView by switching it to the MATRIX scale type and combining two
 * matrices: baseMatrix fits the drawable centred in the view, and suppMatrix holds the user's zoom
 * and pan. Gestures change suppMatrix and then call applyMatrix. applyMatrix corrects the
 * translation so the image does not pull away from the view edges, then sets base followed by supp
 * on the view. onTouch feeds every event to the scale detector first, and to the drag and tap
 * detector only while no pinch is in progress. update() resets both matrices and recomputes the
 * fit.
 */
package com.neusoft.brillianceauto.renault.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * 给 ImageView 加上缩放和平移: 图片先居中适配视图, 双指缩放或双击放大(1x/2x/3x循环), 放大后可拖动;
 * 单击图片回调 OnPhotoTapListener, 坐标为点击处在图片上的比例(0~1)。
 */
public class PhotoViewAttacher implements View.OnTouchListener {

	/**
	 * The largest zoom relative to the fitted size.
	 */
	private static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	private final Matrix baseMatrix = new Matrix();// 居中适配
	private final Matrix suppMatrix = new Matrix();// 用户的缩放平移
	/**
	 * Scratch matrix reused both for measuring the display rect and as the matrix set on the view.
	 */
	private final Matrix drawMatrix = new Matrix();
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private OnPhotoTapListener photoTapListener;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		// Replaces any touch listener the view already had.
		imageView.setOnTouchListener(this);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// Scroll deltas are measured from the finger's last position, so they are negated
				// to move the image with the finger; applyMatrix then pulls it back inside the
				// edges.
				suppMatrix.postTranslate(-dx, -dy);
				applyMatrix();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float scale = getScale();
				// Cycles the zoom: below about 2 it goes to 2, below about 3 to 3, otherwise back
				// to 1; the 0.01 margins absorb float error.
				float target = scale < 1.99f ? 2f : scale < MAX_SCALE - 0.01f ? MAX_SCALE : 1f;
				// Scales by the ratio around the tap point: going from 2 to 3 applies a factor of
				// 1.5.
				suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
				applyMatrix();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				RectF rect = getDisplayRect();
				if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
					// Reports the tap as a fraction of the image: with the rect at left 100 and
					// width 400, a tap at x 300 gives 0.5.
					photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
							(e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
				}
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(imageView.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float factor = detector.getScaleFactor();
						float scale = getScale();
						// 限制在 1x ~ MAX_SCALE
						factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
						// For example, at scale 2.5 a factor of 1.5 is capped to 1.2, which lands
						// exactly on 3.
						suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
						applyMatrix();
						return true;
					}
				});
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		this.photoTapListener = listener;
	}

	/** 图片或视图大小变化后重新居中适配, 并清除缩放 */
	public void update() {
		Drawable d = imageView.getDrawable();
		int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		baseMatrix.reset();
		suppMatrix.reset();
		// With no drawable, an empty drawable or an unlaid-out view, baseMatrix stays the
		// identity.
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	private float getScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		// Reads only suppMatrix, so 1 means the fitted size; assumes the scaling is uniform.
		return values[Matrix.MSCALE_X];
	}

	private RectF getDisplayRect() {
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		// Starts from the drawable's own bounds and maps them through base and then supp into view
		// coordinates.
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		drawMatrix.mapRect(rect);
		return rect;
	}

	/** 把平移限制在图片边缘内(图片小于视图时居中), 然后应用到 ImageView */
	private void applyMatrix() {
		RectF rect = getDisplayRect();
		if (rect != null) {
			float width = imageView.getWidth(), height = imageView.getHeight();
			float dx = 0, dy = 0;
			if (rect.width() <= width) {
				// An image narrower than the view is centred: view width 400, image width 300 at
				// left 20 gives dx = 50-20 = 30.
				dx = (width - rect.width()) / 2 - rect.left;
			} else if (rect.left > 0) {
				dx = -rect.left;
			} else if (rect.right < width) {
				dx = width - rect.right;
			}
			if (rect.height() <= height) {
				dy = (height - rect.height()) / 2 - rect.top;
			} else if (rect.top > 0) {
				dy = -rect.top;
			} else if (rect.bottom < height) {
				dy = height - rect.bottom;
			}
			suppMatrix.postTranslate(dx, dy);
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (imageView.getDrawable() == null) {
			// Returns false so events pass through when there is no image.
			return false;
		}
		// 放大时自己处理拖动, 不让外层 ViewPager 翻页
		ViewParent parent = v.getParent();
		if (parent != null) {
			// Blocks the parent from intercepting while zoomed beyond about 1x or while more than
			// one finger is down.
			parent.requestDisallowInterceptTouchEvent(getScale() > 1.01f || event.getPointerCount() > 1);
		}
		scaleDetector.onTouchEvent(event);
		// During a pinch, drag and tap detection are skipped so the two gestures do not both move
		// the image.
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		// Consumes every event while a drawable is set.
		return true;
	}

	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}
}
