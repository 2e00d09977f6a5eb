package com.galsaza.view.pagesmsccontent.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Puts a default picture into an image view when no artwork could be had.
 */
public final class ArtworkLoader {

	private ArtworkLoader() {
	}

	/**
	 * Shows the drawable resId in view. The bitmap is decoded at a quarter of its size for large
	 * pictures, so a blurred background does not cost full-size memory; a null view or context does
	 * nothing.
	 */
	public static void setDefaultImage(ImageView view, Context context, int resId) {
		if (view == null || context == null) {
			return;
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, bounds);
		if (bounds.outWidth <= 0 || Math.max(bounds.outWidth, bounds.outHeight) < 1024) {
			view.setImageResource(resId);
			return;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 4;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
		if (bitmap == null) {
			view.setImageResource(resId);
		} else {
			view.setImageBitmap(bitmap);
		}
	}
}
