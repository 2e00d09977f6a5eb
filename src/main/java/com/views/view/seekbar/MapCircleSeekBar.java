/*
 * Draws a circular seek bar and turns finger drags into progress 0..100. setProgressMapped sets
 * the value silently, while touches go through progressAt and updateFromTouch, which redraw and
 * tell the OnCircleSeekBarChangeListener only when the rounded value changes. A drag reports
 * start, then each change, then stop, in that order. tracking keeps MOVE and UP events from acting
 * unless a DOWN began the drag.
 */
package com.views.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 圆形进度条：进度 0..100 对应从正上方顺时针的一整圈，手指沿圆环拖动改变进度。
 * The optional line marks the current angle from the centre; with the background rotating, the
 * ring's track turns with the progress.
 */
public class MapCircleSeekBar extends View {

	public static final int MAX = 100;

	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF arc = new RectF();
	private int progress;
	private boolean lineVisible = true;
	private boolean bgRotate = true;
	private boolean tracking;
	private OnCircleSeekBarChangeListener listener;

	public MapCircleSeekBar(Context context) {
		this(context, null);
	}

	public MapCircleSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(8 * density);
		trackPaint.setColor(Color.argb(0x40, 0xff, 0xff, 0xff));
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(8 * density);
		progressPaint.setColor(Color.rgb(0xff, 0xc1, 0x07));
		thumbPaint.setColor(Color.WHITE);
		thumbPaint.setStrokeWidth(2 * density);
	}

	public void setLineVisible(boolean visible) {
		lineVisible = visible;
		invalidate();
	}

	public void setBGRotate(boolean rotate) {
		bgRotate = rotate;
		invalidate();
	}

	/** Sets the progress (clamped to 0..100) without telling the listener. */
	public void setProgressMapped(int value) {
		progress = Math.max(0, Math.min(MAX, value));
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	public void setOnSeekBarChangeListener(OnCircleSeekBarChangeListener l) {
		listener = l;
	}

	private float radius() {
		// The stroke width is taken off so the stroke and the thumb dot, whose radius is one
		// stroke width, stay inside the view.
		return Math.min(getWidth(), getHeight()) / 2f - progressPaint.getStrokeWidth();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float r = radius();
		if (r <= 0) {
			return;
		}
		arc.set(cx - r, cy - r, cx + r, cy + r);
		float sweep = 360f * progress / MAX;
		// Only the track is drawn rotated; restoring here leaves the progress arc and thumb in
		// unrotated coordinates.
		canvas.save();
		if (bgRotate) {
			canvas.rotate(sweep, cx, cy);
		}
		canvas.drawArc(arc, 0, 360, false, trackPaint);
		canvas.restore();
		canvas.drawArc(arc, -90, sweep, false, progressPaint);
		// Subtracting 90 turns the clockwise-from-top sweep into the canvas angle, where 0 points
		// right and y grows downward; progress 25 puts the thumb at the right edge of the ring.
		double angle = Math.toRadians(sweep - 90);
		float tx = cx + (float) (r * Math.cos(angle));
		float ty = cy + (float) (r * Math.sin(angle));
		if (lineVisible) {
			canvas.drawLine(cx, cy, tx, ty, thumbPaint);
		}
		canvas.drawCircle(tx, ty, progressPaint.getStrokeWidth(), thumbPaint);
	}

	/** The progress for a touch point: its angle clockwise from the top. */
	private int progressAt(float x, float y) {
		// atan2 gives -180..180 with 0 pointing right; adding 90 puts 0 at the top, and negative
		// angles wrap round. Example: a touch straight left of the centre gives 180 + 90 = 270
		// degrees, which maps to 75.
		double angle = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f)) + 90;
		if (angle < 0) {
			angle += 360;
		}
		return (int) Math.round(angle * MAX / 360);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			tracking = true;
			if (getParent() != null) {
				// Stops a scrolling parent from taking the gesture while the finger circles the
				// ring.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (listener != null) {
				listener.onStartTrackingTouch();
			}
			updateFromTouch(event);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (tracking) {
				updateFromTouch(event);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (tracking) {
				tracking = false;
				// The lift point counts as a last update, so the stop callback gets the final
				// value.
				updateFromTouch(event);
				if (listener != null) {
					listener.onStopTrackingTouch(progress);
				}
			}
			return true;
		default:
			return true;
		}
	}

	private void updateFromTouch(MotionEvent event) {
		int value = Math.min(MAX, progressAt(event.getX(), event.getY()));
		if (value != progress) {
			progress = value;
			invalidate();
			if (listener != null) {
				listener.onProgressChanged(progress);
			}
		}
	}
}
