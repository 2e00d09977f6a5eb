package com.galsaza.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that turns its picture slowly around its centre while rotating is on, like a
 * record on a turntable.
 */
public class RotateImageView extends ImageView {

	/** Degrees per frame at about 60 frames a second: one turn in 20 s. */
	private static final float STEP = 0.3f;

	private float angle = 0f;

	private boolean rotating = false;

	public RotateImageView(Context context) {
		super(context);
	}

	public RotateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRotating(boolean on) {
		rotating = on;
		invalidate();
	}

	public boolean isRotating() {
		return rotating;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
		super.onDraw(canvas);
		canvas.restore();
		if (rotating) {
			angle = (angle + STEP) % 360f;
			postInvalidateOnAnimation();
		}
	}
}
