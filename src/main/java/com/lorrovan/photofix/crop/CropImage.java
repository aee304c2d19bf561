/*
 * Crops the picture held in ApplicationManager. With no picture loaded, it toasts and finishes as
 * cancelled. CropView fits the bitmap into imageRect and keeps a frame in view coordinates. On
 * touch down it picks the edges to resize or a whole-frame move, and each move applies the finger
 * offset to the frame saved at touch down. On Save, getCroppedBitmap divides the frame by scale to
 * get bitmap pixels, and that bitmap replaces the one inside the shared ImageSource.
 */
package com.lorrovan.photofix.crop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.lorrovan.photofix.ApplicationManager;
import com.lorrovan.photofix.ImageSource;
import com.lorrovan.photofix.R;

/**
 * Lets the user frame part of the current picture. Save replaces the picture in ApplicationManager
 * with the framed part and returns RESULT_OK; Cancel or Back return RESULT_CANCELED and leave it
 * unchanged. The "scale" extra is accepted but not needed: the picture is always shown fitted.
 */
public class CropImage extends Activity implements View.OnClickListener {

	/**
	 * Set in onCreate; Save reads the crop from it.
	 */
	CropView cropView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ImageSource source = ApplicationManager.getChoosedBitmap();
		if (source == null || source.getSourceimage() == null) {
			Toast.makeText(this, "Choose image", Toast.LENGTH_SHORT).show();
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		setContentView(R.layout.crop_image);
		cropView = (CropView) findViewById(R.id.cropView);
		cropView.setBitmap(source.getSourceimage());
		findViewById(R.id.cropSaveBtn).setOnClickListener(this);
		findViewById(R.id.cropCancelBtn).setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.cropSaveBtn) {
			// Changes the shared ImageSource in place, so any later getChoosedBitmap call returns
			// the cropped bitmap.
			ApplicationManager.getChoosedBitmap().setSourceimage(cropView.getCroppedBitmap());
			setResult(RESULT_OK);
			finish();
		} else if (v.getId() == R.id.cropCancelBtn) {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		finish();
	}

	/**
	 * Shows the bitmap fitted and centred, with a movable and resizable frame over it. Drag inside
	 * the frame to move it; drag within the touch slop of an edge (two edges near a corner) to
	 * resize. The frame stays inside the picture and never gets smaller than the minimum size.
	 */
	public static class CropView extends View {

		/**
		 * Both sizes are in dp and converted in the constructor. At density 2, the slop is 48 px
		 * and the minimum side is 96 px.
		 */
		private static final float SLOP_DP = 24f;
		private static final float MIN_DP = 48f;

		private Bitmap bitmap;
		private final RectF imageRect = new RectF();
		/**
		 * Kept in view coordinates and always inside imageRect.
		 */
		private final RectF frame = new RectF();
		/**
		 * Copy of the frame at touch down. Every move is applied to this copy, not to the last
		 * frame, so clamped steps do not add up.
		 */
		private final RectF startFrame = new RectF();
		private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
		private final Paint dimPaint = new Paint();
		private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final float slop;
		private final float minSize;
		/**
		 * View pixels per bitmap pixel, set by layoutImage and used by getCroppedBitmap.
		 */
		private float scale = 1f;
		private float downX, downY;
		private boolean dragLeft, dragTop, dragRight, dragBottom, dragMove;

		public CropView(Context context, AttributeSet attrs) {
			super(context, attrs);
			float density = getResources().getDisplayMetrics().density;
			slop = SLOP_DP * density;
			minSize = MIN_DP * density;
			dimPaint.setColor(0x99000000);
			framePaint.setColor(0xFFFFFFFF);
			framePaint.setStyle(Paint.Style.STROKE);
			framePaint.setStrokeWidth(2f * density);
		}

		public void setBitmap(Bitmap bm) {
			bitmap = bm;
			layoutImage();
			invalidate();
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			// A size change refits the picture and resets the frame, so any framing done before is
			// lost.
			layoutImage();
		}

		/** Fits the bitmap into the view, centred, and puts the frame 10% inside its edges. */
		private void layoutImage() {
			int vw = getWidth(), vh = getHeight();
			if (bitmap == null || vw == 0 || vh == 0) {
				return;
			}
			int bw = bitmap.getWidth(), bh = bitmap.getHeight();
			// For a 1000x800 view and a 400x200 bitmap, scale is min(2.5, 4) = 2.5. That gives
			// imageRect (0,150)-(1000,650) and a frame of (100,200)-(900,600).
			scale = Math.min(vw / (float) bw, vh / (float) bh);
			float dw = bw * scale, dh = bh * scale;
			imageRect.set((vw - dw) / 2f, (vh - dh) / 2f, (vw + dw) / 2f, (vh + dh) / 2f);
			frame.set(imageRect.left + dw * 0.1f, imageRect.top + dh * 0.1f,
					imageRect.right - dw * 0.1f, imageRect.bottom - dh * 0.1f);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			if (bitmap == null || imageRect.isEmpty()) {
				return;
			}
			canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
			// The top and bottom strips span the full width, while the side strips only cover the
			// frame's height, so the four dimmed areas never overlap.
			canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, dimPaint);
			canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, dimPaint);
			canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, dimPaint);
			canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, dimPaint);
			canvas.drawRect(frame, framePaint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (bitmap == null || imageRect.isEmpty()) {
				return false;
			}
			float x = event.getX(), y = event.getY();
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = x;
				downY = y;
				startFrame.set(frame);
				// An edge can only be grabbed alongside the frame, within slop of its span, so a
				// touch far along the edge's line does not count.
				boolean inY = y >= frame.top - slop && y <= frame.bottom + slop;
				boolean inX = x >= frame.left - slop && x <= frame.right + slop;
				float dl = Math.abs(x - frame.left), dr = Math.abs(x - frame.right);
				float dt = Math.abs(y - frame.top), db = Math.abs(y - frame.bottom);
				// The nearer of left and right wins, and a tie goes to left. Top and bottom work
				// the same way, so a vertical and a horizontal edge together resize from a corner.
				dragLeft = inY && dl <= slop && dl <= dr;
				dragRight = inY && dr <= slop && !dragLeft;
				dragTop = inX && dt <= slop && dt <= db;
				dragBottom = inX && db <= slop && !dragTop;
				// A move needs a touch inside the frame that is not near an edge.
				dragMove = !(dragLeft || dragRight || dragTop || dragBottom)
						&& frame.contains(x, y);
				// Returning false for a touch elsewhere keeps the rest of that gesture away from
				// this view.
				return dragLeft || dragRight || dragTop || dragBottom || dragMove;
			case MotionEvent.ACTION_MOVE:
				drag(x - downX, y - downY);
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Clearing the flags makes drag ignore moves until the next touch down.
				dragLeft = dragTop = dragRight = dragBottom = dragMove = false;
				return true;
			default:
				return true;
			}
		}

		/** Applies a finger movement of (dx, dy) since the touch went down to the frame. */
		private void drag(float dx, float dy) {
			if (!(dragLeft || dragRight || dragTop || dragBottom || dragMove)) {
				return;
			}
			RectF s = startFrame;
			// The minimum is capped at the picture's size, so the clamp bounds below stay ordered
			// for a small picture.
			float minW = Math.min(minSize, imageRect.width());
			float minH = Math.min(minSize, imageRect.height());
			if (dragMove) {
				// The offset is limited so the whole frame stays in the picture. With s.left at
				// 100 and imageRect.left at 0, dx cannot go below -100.
				dx = clamp(dx, imageRect.left - s.left, imageRect.right - s.right);
				dy = clamp(dy, imageRect.top - s.top, imageRect.bottom - s.bottom);
				frame.set(s.left + dx, s.top + dy, s.right + dx, s.bottom + dy);
				return;
			}
			// Starting from the saved frame means only the grabbed edges change.
			frame.set(s);
			if (dragLeft) {
				// The left edge stays between the picture's left side and minW short of the right
				// edge.
				frame.left = clamp(s.left + dx, imageRect.left, s.right - minW);
			} else if (dragRight) {
				frame.right = clamp(s.right + dx, s.left + minW, imageRect.right);
			}
			if (dragTop) {
				frame.top = clamp(s.top + dy, imageRect.top, s.bottom - minH);
			} else if (dragBottom) {
				frame.bottom = clamp(s.bottom + dy, s.top + minH, imageRect.bottom);
			}
		}

		private static float clamp(float v, float min, float max) {
			return Math.max(min, Math.min(max, v));
		}

		/** The framed part of the bitmap, in the bitmap's own pixels. */
		public Bitmap getCroppedBitmap() {
			// Before layout there is no mapping, so the whole bitmap is returned.
			if (imageRect.isEmpty()) {
				return bitmap;
			}
			int bw = bitmap.getWidth(), bh = bitmap.getHeight();
			// With scale 2.5 and frame.left 100 over imageRect.left 0, x is 40; frame.right 900
			// gives x2 = 360, a 320-pixel-wide crop.
			int x = Math.round((frame.left - imageRect.left) / scale);
			int y = Math.round((frame.top - imageRect.top) / scale);
			int x2 = Math.round((frame.right - imageRect.left) / scale);
			int y2 = Math.round((frame.bottom - imageRect.top) / scale);
			// These clamps keep the region inside the bitmap and at least one pixel on each side,
			// which Bitmap.createBitmap requires.
			x = Math.max(0, Math.min(bw - 1, x));
			y = Math.max(0, Math.min(bh - 1, y));
			x2 = Math.max(x + 1, Math.min(bw, x2));
			y2 = Math.max(y + 1, Math.min(bh, y2));
			return Bitmap.createBitmap(bitmap, x, y, x2 - x, y2 - y);
		}
	}
}
