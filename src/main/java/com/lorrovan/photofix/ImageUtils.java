package com.lorrovan.photofix;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** Small bitmap transforms used by the edit buttons. */
public class ImageUtils {

	/** Returns a new bitmap turned clockwise by degrees (90 = right, -90 = left). */
	public static Bitmap rotate(Bitmap src, int degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
				matrix, true);
	}

	/** Code 1 mirrors top-bottom, code 2 mirrors left-right; other codes return src unchanged. */
	public static Bitmap flip(Bitmap src, int type) {
		if (type != 1 && type != 2) {
			return src;
		}
		Matrix matrix = new Matrix();
		if (type == 1) {
			matrix.preScale(1.0f, -1.0f);
		} else {
			matrix.preScale(-1.0f, 1.0f);
		}
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
				matrix, true);
	}
}
