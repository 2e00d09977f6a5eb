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
	
	// An empty queue gets six blank entries; otherwise the first six keys are shown (entry i is
	// key i + 1, as the key mapping is read and saved), padded with blanks.
	public final void run() {
		List ls = new ArrayList();
		
		if (items.size() == 0) {
			for (int i = 0; i < 6; i++)
				ls.add(new org.teleal.cling.support.c.a.b.PresetKey());
		} else {
			ls.addAll(items.subList(0, Math.min(6, items.size())));
			while (ls.size() < 6) ls.add(new org.teleal.cling.support.c.a.b.PresetKey());
		}
		popup.adapter.setItems(ls);
	}
}
