/*
 * Receives the chosen row position together with the list of entries that the row indexes into.
 */
package com.galsaza.view.dialog;

import com.galsaza.model.PlayerState;

import java.util.List;

public interface ItemSelectionCallback {
	void onItemSelected(int itemIndex, List<PlayerState> items);
}
