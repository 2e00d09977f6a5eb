package com.galsaza.media.radio.menu;

import java.util.List;

/**
 * Told when the preset button of a playable row is tapped.
 */
public interface SectionsListener {

	void onSectionSelected(int position, List<MenuItem> items);
}
