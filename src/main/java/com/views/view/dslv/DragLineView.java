/*
 * Draws a vertical connector with a dot at each end between two y positions; setPointYs sorts
 * them, so either order works, and schedules a redraw.
 */
package com.views.view.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 拖动连线：在被拖动的行与目标行之间画一条竖线，两端各有一个圆点。
 * Two equal points (such as 0, 0) draw nothing.
 */
public class DragLineView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float startY;
	private float endY;
	private final float lineX;
	private final float dotRadius;

	public DragLineView(Context context) {
		this(context, null);
	}

	public DragLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		// Sizes are dp scaled by density: at density 2 the line sits 56 px from the left, the dots
		// have an 8 px radius and the stroke is 6 px wide.
		lineX = 28 * density;
		dotRadius = 4 * density;
		paint.setColor(Color.rgb(0x33, 0xb5, 0xe5));
		paint.setStrokeWidth(3 * density);
	}

	public void setPointYs(float y1, float y2) {
		startY = Math.min(y1, y2);
		endY = Math.max(y1, y2);
		invalidate();
	}

	public void clearPoints() {
		setPointYs(0f, 0f);
	}

	public boolean hasLine() {
		// A zero span counts as no line.
		return endY > startY;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!hasLine()) {
			return;
		}
		canvas.drawLine(lineX, startY, lineX, endY, paint);
		canvas.drawCircle(lineX, startY, dotRadius, paint);
		canvas.drawCircle(lineX, endY, dotRadius, paint);
	}
}
