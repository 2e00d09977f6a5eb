/*
 * Touch listener tied to a preset popup that returns false for each touch, so the view's normal
 * handling still runs.
 */
package com.galsaza.view.dialog;

import android.view.MotionEvent;
import android.view.View;

final class BlockingTouchListener implements View.OnTouchListener {
	final PresetPopupWindow popup;

	BlockingTouchListener(PresetPopupWindow popup) {
		this.popup = popup;
	}
	
	// Does not consume the event.
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		return false;
	}
}
