/*
 * Shows its image clipped to a circle centred in the padded content area, whose diameter is the
 * content's shorter side; getInnerCircleRadius reports that same radius to callers.
 */
package com.views.view.images.roundimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片：图片裁成视图中央的圆形显示。
 */
public class RoundImageView extends ImageView {

	private final Path clipPath = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Radius in pixels of the circle the image is shown in (at least 1). */
	public int getInnerCircleRadius() {
		// Uses the laid-out size minus padding, and falls back to the measured size, padding
		// included, before layout has given a size. Example: content 200 by 120 gives 60.
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		if (w <= 0 || h <= 0) {
			w = getMeasuredWidth();
			h = getMeasuredHeight();
		}
		return Math.max(1, Math.min(w, h) / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		if (w <= 0 || h <= 0) {
			super.onDraw(canvas);
			return;
		}
		clipPath.reset();
		clipPath.addCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
		// Restoring to this save count keeps the clip from reaching anything drawn after the
		// image.
		int save = canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
