/*
 * Custom view that sizes itself to a front bitmap decoded from a resource id and, on each draw,
 * paints a cover bitmap centered beneath that front inside an offscreen layer. resetCoverFront
 * decodes the front once and copies its size into mWidth and mHeight, which onMeasure reports and
 * setCoverBitmap uses to scale the cover to 60 percent of the view. Until a front is decoded the
 * size stays zero, so setCoverFrontResId should be called before setCoverBitmap.
 */
package com.views.view.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

public class CoverImageView extends View {
	final int saveFlags = Canvas.ALL_SAVE_FLAG;
	static final boolean DEBUG = false;
	private int mWidth = 0;
	private int mHeight = 0;
	private Bitmap mCoverFront = null;
	private Bitmap mCoverBitmap = null;
	private int mCoverFrontResId = 0;

	public CoverImageView(Context context) {
		super(context);
	}

	public CoverImageView(Context context, AttributeSet set) {
		super(context, set);
	}

	public CoverImageView(Context context, AttributeSet set, int inStyle) {
		super(context, set, inStyle);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawCircle(canvas);
	}

	private void drawCircle(Canvas canvas) {
		// Drawing happens in an offscreen layer the size of the view, so the blending stays inside
		// it, and the restore at the end composites the layer back.
		canvas.saveLayer(0.0F, 0.0F, mWidth, mHeight, null, saveFlags);

		Paint paint = new Paint();
		paint.setAntiAlias(true);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

		if (mCoverBitmap != null) {
			int coverW = mCoverBitmap.getWidth();
			int coverH = mCoverBitmap.getHeight();
			// Centers the cover: with a 400x400 view and a 240x240 cover, the cover is drawn at
			// (80, 80).
			canvas.drawBitmap(mCoverBitmap, mWidth / 2 - coverW / 2, mHeight
					/ 2 - coverH / 2, paint);
		}
		if (mCoverFront != null) {
			canvas.drawBitmap(mCoverFront, 0, 0, paint);
		} else {
			// When there is no front, the whole layer is filled gray, which covers the cover drawn
			// above.
			canvas.drawColor(Color.GRAY);
		}

		paint.setXfermode(null);

		canvas.restore();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	private void log(String info) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored, and the size comes from the front bitmap, or is 300x300
		// in the layout editor.
		resetCoverFront();
		if (isInEditMode()) {
			mWidth = 300;
			mHeight = 300;
		}
		setMeasuredDimension(mWidth, mHeight);
	}

	public void setCoverBitmap(final Bitmap btCon) {
		try {
			float mff = 0.6f;
			int pxWidthOfFrame = (int) (mWidth * mff);
			int pxHeightOfFrame = (int) (mHeight * mff);
			mCoverBitmap = Bitmap.createScaledBitmap(btCon, pxWidthOfFrame,
					pxHeightOfFrame, true);
		} catch (Throwable e) {
			Bitmap cutBmp = cropCenter(btCon, false);
			if (cutBmp == null) {
				float mff = 0.59f;
				int pxSize = (int) (mWidth * mff);
				mCoverBitmap = cropCircle(btCon, pxSize);
			} else {
				mCoverBitmap = cutBmp;
			}
		}
		postInvalidate();
		requestLayout();
		invalidate();
	}

	private final Bitmap cropCenter(Bitmap mCoverBtImpl,
			boolean isFitSourceBitmap) {
		Bitmap result = null;
		int cropX = 0;
		int cropY = 0;
		int cropWdith = 0;
		int cropHeight = 0;
		int w = mCoverBtImpl.getWidth();
		int h = mCoverBtImpl.getHeight();
		float mf = 0.59f;
		// The crop target is 59 percent of the view, and the offset is half the excess, so a
		// 1000-wide source with a 236-pixel target gives cropX 382.
		int pxWidth = (int) (mWidth * mf);
		int pxHeight = (int) (mHeight * mf);
		try {
			if (w > pxWidth) {
				cropX = (w - pxWidth) / 2;
				cropWdith = pxWidth;
			} else {
				cropWdith = w;
			}

			if (h > pxHeight) {
				cropY = (h - pxHeight) / 2;
				cropHeight = pxHeight;
			} else {
				cropHeight = h;
			}

			if (isFitSourceBitmap) {
				result = Bitmap.createBitmap(mCoverBtImpl, cropX, cropY,
						cropWdith, cropHeight);
			} else {
				log(" cropCenter #2  ; " + cropWdith + " , "
						+ cropHeight + " ; " + w + "," + h);

				Matrix m = new Matrix();
				float sx = pxWidth / w;
				float sy = pxHeight / h;
				m.setScale(sx, sy);
				result = Bitmap.createBitmap(mCoverBtImpl, 0, 0, cropWdith,
						cropHeight, m, false);
			}
		} catch (Throwable e) {
			e.printStackTrace();
			log(" cropCenter error #3 ##" + e.getMessage());
			result = null;
		}
		return result;
	}

	private final Bitmap cropCircle(Bitmap mCoverBtImpl, final int pxSize) {
		Bitmap result = null;
		int w = mCoverBtImpl.getWidth();
		int h = mCoverBtImpl.getHeight();
		try {
			int circle_width = pxSize;
			int circle_height = pxSize;

			float cx = circle_width / 2;

			float cy = circle_height / 2;

			// Draws a filled circle of diameter pxSize, then draws the source at the origin with
			// SRC_IN, so the source is kept only where the circle was drawn.
			Bitmap output = Bitmap.createBitmap(circle_width, circle_height,
					Bitmap.Config.RGB_565);

			Canvas cv2 = new Canvas(output);

			Paint paint = new Paint();
			paint.setAntiAlias(true);
			cv2.drawCircle(cx, cy, cx, paint);

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

			cv2.drawBitmap(mCoverBtImpl, 0, 0, paint);

			paint.setXfermode(null);
			return output;
		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	private Bitmap getCoverFront() {
		Bitmap result = null;

		// Returns null when no resource id was set or when decoding throws.
		if (mCoverFrontResId > 0) {
			try {
				result = BitmapFactory.decodeResource(this.getResources(),
						mCoverFrontResId);
			} catch (Throwable e) {
			}
		}
		return result;
	}

	private synchronized void resetCoverFront() {
		// Decoding happens only while nothing is cached, so once a front exists, a later resource
		// id is not decoded.
		if (mCoverFront == null) {
			mCoverFront = getCoverFront();
		}

		if (mCoverFront != null) {
			mWidth = mCoverFront.getWidth();
			mHeight = mCoverFront.getHeight();
		}
	}

	public void setCoverFrontResId(final int inResId) {
		mCoverFrontResId = inResId;

		// Layout is requested before decoding, and onMeasure calls resetCoverFront too, so the
		// front's size is used on the next measure pass.
		requestLayout();
		resetCoverFront();
	}
}
