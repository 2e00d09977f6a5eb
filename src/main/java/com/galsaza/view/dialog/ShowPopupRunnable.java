/*
 * Shows the preset popup centred on its root view once a queue reply is parsed, then posts a task
 * that fills the popup with the parsed keys.
 */
package com.galsaza.view.dialog;

import android.view.Gravity;

import java.util.List;

final class ShowPopupRunnable implements Runnable {
	final QueueCallback callback;
	final List items;
	
	ShowPopupRunnable(QueueCallback callback, List items) {
		this.callback = callback;
		this.items = items;
	}
	
	@Override
	public final void run() {
		PresetPopupWindow popup = callback.popup;
		// If the popup is already showing, its keys are not refreshed.
		if (popup == null || popup.isShowing())
			return;
		
		popup.showAtLocation(callback.popup.rootView, Gravity.CENTER, 0, 0);
		
		Runnable runner = new PlaylistRefresher(popup, items);
		popup.handler.post(runner);
	}
}
