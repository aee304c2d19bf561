package com.lorrovan.photofix;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Holds the picture being edited, decoded from a file to fit within a given size. */
public class ImageSource {

	private Bitmap sourceimage;

	/**
	 * Decodes path scaled down (aspect kept, never up) to fit width x height; null if it can't.
	 * A path that names no file throws, so MainActivity looks a content URI up instead.
	 */
	public ImageSource(int width, int height, String path) {
		if (!new File(path).isFile()) {
			throw new IllegalArgumentException("No picture file at " + path);
		}
		try {
			// Read the size only, then pick the largest power-of-two sample that stays >= the fit.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			int w = options.outWidth, h = options.outHeight;
			if (w <= 0 || h <= 0) {
				return;
			}
			float fit = (width > 0 && height > 0) ? Math.min(1f,
					Math.min((float) width / w, (float) height / h)) : 1f;
			int sample = 1;
			while (w / (sample * 2) >= w * fit && h / (sample * 2) >= h * fit) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			options.inMutable = true;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			Bitmap bm = BitmapFactory.decodeFile(path, options);
			// Sampling is coarse; scale the rest of the way so it fits exactly within the box.
			if (bm != null && fit < 1f
					&& (bm.getWidth() > width || bm.getHeight() > height)) {
				float s = Math.min((float) width / bm.getWidth(),
						(float) height / bm.getHeight());
				Bitmap scaled = Bitmap.createScaledBitmap(bm,
						Math.max(1, Math.round(bm.getWidth() * s)),
						Math.max(1, Math.round(bm.getHeight() * s)), true);
				if (scaled != bm) {
					bm.recycle();
				}
				bm = scaled;
			}
			sourceimage = bm;
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	public Bitmap getSourceimage() {
		return sourceimage;
	}

	public void setSourceimage(Bitmap bitmap) {
		sourceimage = bitmap;
	}
}
