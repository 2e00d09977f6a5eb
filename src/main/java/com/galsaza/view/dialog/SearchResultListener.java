package com.galsaza.view.dialog;

import com.galsaza.model.TrackRecord2;

/**
 * Receives the chosen or newly entered record after the popup has been dismissed.
 */
public interface SearchResultListener {
	void onSelected(TrackRecord2 record);
}
