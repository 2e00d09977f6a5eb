package com.galsaza.view.dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Replaces the popup adapter's items. ShowPopupRunnable posts it to the popup's handler after the
 * window is shown.
 */
final class PlaylistRefresher implements Runnable {
	final PresetPopupWindow popup;
	final List items;

	PlaylistRefresher(PresetPopupWindow popup, List items) {
		this.popup = popup;
		this.items = items;
	}
	
	// An empty queue gets six blank entries; otherwise entries 1 to 6 are shown, padded with blanks.
	public final void run() {
		List ls = new ArrayList();
		
		if (items.size() == 0) {
			for (int i = 0; i < 6; i++)
				ls.add(new org.teleal.cling.support.c.a.b.b());
		} else {
			ls.addAll(items.subList(1, Math.min(7, items.size())));
			while (ls.size() < 6) ls.add(new org.teleal.cling.support.c.a.b.b());
		}
		popup.adapter.setItems(ls);
	}
}
