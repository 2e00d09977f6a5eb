/*
 * Draws a progress ring with a text line centred inside it: a faint full circle, and an arc
 * running clockwise from the top for the progress as a share of a settable maximum. The setters
 * store their values and invalidate, and onDraw reads them. currentProgress does the conversion to
 * percent for both callers and the arc.
 */
package com.views.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：进度按一个标准最大值（如 60000 毫秒）换算成百分比，圆环中央显示文字。
 */
public class ProgressWheel extends View {

	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private float maxProgress = 100f;
	private int progress;
	private String text = "";

	public ProgressWheel(Context context) {
		this(context, null);
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(6 * density);
		rimPaint.setColor(Color.argb(0x40, 0xff, 0xff, 0xff));
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(6 * density);
		barPaint.setColor(Color.rgb(0x33, 0xb5, 0xe5));
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(18 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/** The value that stands for 100 %. */
	public void setMaxProgressStandard(float max) {
		// A zero or negative maximum falls back to 100, so currentProgress never divides by zero.
		maxProgress = max > 0 ? max : 100f;
		invalidate();
	}

	/** Sets the progress in the units of the standard maximum. */
	public void setProgressStardard(int value) {
		progress = Math.max(0, value);
		invalidate();
	}

	/** The progress in percent of the standard maximum (may pass 100). */
	public int currentProgress() {
		// Example: maximum 60000 with progress 45000 gives 75, and progress 90000 gives 150.
		return (int) (progress * 100f / maxProgress);
	}

	public void setText(String value) {
		text = value == null ? "" : value;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The stroke straddles the oval, so insetting by its width keeps it inside the view; a
		// view no larger than two strokes draws nothing.
		float inset = barPaint.getStrokeWidth();
		float size = Math.min(getWidth(), getHeight());
		if (size <= 2 * inset) {
			return;
		}
		float left = (getWidth() - size) / 2f + inset;
		float top = (getHeight() - size) / 2f + inset;
		bounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		// The sweep is capped at 100 %, so progress past the maximum shows a full ring.
		canvas.drawArc(bounds, -90, 360f * Math.min(100, currentProgress()) / 100f, false, barPaint);
		// ascent is negative, so this puts the middle of the glyphs on the ring's centre.
		float y = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(text, bounds.centerX(), y, textPaint);
	}
}
