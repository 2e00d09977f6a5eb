/*
 * Spins the round image with an endlessly repeating linear ObjectAnimator on View.ROTATION, built
 * on first enable and kept, so pause and resume carry on from the current angle.
 */
package com.views.view.images.roundimage;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * 旋转封面：中央一个圆形图片，播放时匀速转动（一圈 20 秒），停止时停在当前角度。
 * The round image is the layout's first RoundImageView child, or one it adds itself.
 */
public class RotateFrameLayout extends FrameLayout {

	private static final long TURN_DURATION = 20000L;

	private RoundImageView roundImageView;
	private ObjectAnimator rotation;

	public RotateFrameLayout(Context context) {
		super(context);
	}

	public RotateFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RotateFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RoundImageView getRoundImageView() {
		// Found once and cached; with no RoundImageView child, one is added, filling the layout
		// and centred.
		if (roundImageView == null) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (child instanceof RoundImageView) {
					roundImageView = (RoundImageView) child;
					break;
				}
			}
			if (roundImageView == null) {
				roundImageView = new RoundImageView(getContext());
				addView(roundImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
			}
		}
		return roundImageView;
	}

	/** Starts or stops the turning; a stop keeps the angle reached. */
	public void setEnableRotate(boolean enable) {
		View image = getRoundImageView();
		if (enable) {
			if (rotation == null) {
				rotation = ObjectAnimator.ofFloat(image, View.ROTATION, 0f, 360f);
				rotation.setDuration(TURN_DURATION);
				rotation.setInterpolator(new LinearInterpolator());
				rotation.setRepeatCount(ValueAnimator.INFINITE);
			}
			// Checked before isStarted, since a paused animator still counts as started and start
			// would restart it from 0 degrees.
			if (rotation.isPaused()) {
				rotation.resume();
			} else if (!rotation.isStarted()) {
				rotation.start();
			}
		} else if (rotation != null && rotation.isRunning()) {
			// Only a running animator is paused; disabling before any start does nothing.
			rotation.pause();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancelled and dropped on detach, so a later enable builds a new animator that begins
		// again at 0 degrees.
		if (rotation != null) {
			rotation.cancel();
			rotation = null;
		}
		super.onDetachedFromWindow();
	}
}
