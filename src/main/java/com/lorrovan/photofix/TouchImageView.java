package com.lorrovan.photofix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that shows its bitmap fitted and centred, zooms with a pinch (1x up to the maximum)
 * and pans with one finger while zoomed, never showing empty space beside a larger picture.
 */
public class TouchImageView extends ImageView {

	/** Told about every touch that starts on the view. */
	public interface OnTouchImageListener {
		void OnTouchImageView();
	}

	private final Matrix matrix = new Matrix();
	private final PointF last = new PointF();
	private ScaleGestureDetector scaleDetector;
	private OnTouchImageListener listener;
	private float maxZoom = 3f;
	private float zoom = 1f;
	private int viewWidth, viewHeight;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		setScaleType(ScaleType.MATRIX);
	}

	public void setMaxZoom(float max) {
		maxZoom = max;
	}

	public void setListener(OnTouchImageListener l) {
		listener = l;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		fitImage();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		sizeTo(getMeasuredWidth(), getMeasuredHeight());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		sizeTo(w, h);
	}

	// Refit only when the size really changes, so a relayout doesn't undo the zoom.
	private void sizeTo(int w, int h) {
		if (w != viewWidth || h != viewHeight) {
			viewWidth = w;
			viewHeight = h;
			fitImage();
		}
	}

	/** Scales the drawable to fit the content area, centres it and resets the zoom to 1. */
	private void fitImage() {
		Drawable d = getDrawable();
		int vw = contentWidth(), vh = contentHeight();
		zoom = 1f;
		if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0
				|| vw <= 0 || vh <= 0) {
			return;
		}
		float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
		float scale = Math.min(vw / dw, vh / dh);
		matrix.setScale(scale, scale);
		matrix.postTranslate((vw - dw * scale) / 2f, (vh - dh * scale) / 2f);
		setImageMatrix(matrix);
	}

	/** Keeps the scaled picture over the view: centred where smaller, no border where larger. */
	private void fixTranslation() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(r);
		matrix.postTranslate(fixAxis(r.left, r.right, contentWidth()),
				fixAxis(r.top, r.bottom, contentHeight()));
	}

	// The image matrix works inside the padding, so sizes and focus points leave it out.
	private int contentWidth() { return viewWidth - getPaddingLeft() - getPaddingRight(); }

	private int contentHeight() { return viewHeight - getPaddingTop() - getPaddingBottom(); }

	/** Shift along one axis for a picture spanning start..end in a view of this size. */
	private static float fixAxis(float start, float end, float size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2f - start;
		}
		return start > 0 ? -start : (end < size ? size - end : 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			last.set(event.getX(), event.getY());
			if (listener != null) {
				listener.OnTouchImageView();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// One finger drags only while zoomed in; a pinch is left to the scale detector.
			if (event.getPointerCount() == 1 && !scaleDetector.isInProgress() && zoom > 1f) {
				matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
				fixTranslation();
				setImageMatrix(matrix);
			}
			last.set(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Carry on from a finger that stays down so the picture doesn't jump.
			int keep = event.getActionIndex() == 0 ? 1 : 0;
			last.set(event.getX(keep), event.getY(keep));
			break;
		}
		return true;
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float newZoom = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
			if (newZoom == 1f) {
				fitImage(); // back to exactly the fitted picture
				return true;
			}
			float factor = newZoom / zoom;
			zoom = newZoom;
			matrix.postScale(factor, factor, detector.getFocusX() - getPaddingLeft(),
					detector.getFocusY() - getPaddingTop());
			fixTranslation();
			setImageMatrix(matrix);
			return true;
		}
	}
}
