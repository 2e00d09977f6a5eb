package com.galsaza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A square frame for the turning cover: its side is bgWH (the smaller of its measured sides
 * once laid out), kept in the static mWidth and mHeight for every instance.
 */
public class PlayRotateView extends FrameLayout {

	static int mWidth = 0;

	static int mHeight = 0;

	int bgWH = 0;

	public PlayRotateView(Context context) {
		this(context, null);
	}

	public PlayRotateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getViewTreeObserver().addOnGlobalLayoutListener(new PlayRotateLayoutListener(this));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (bgWH == 0) {
			bgWH = Math.min(w, h);
		}
	}
}
