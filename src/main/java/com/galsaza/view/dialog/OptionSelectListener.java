/*
 * Told the picked option's index within the given list of playback states.
 */
package com.galsaza.view.dialog;

import com.galsaza.model.PlaybackState;

import java.util.List;

public interface OptionSelectListener {
	void onOptionSelected(int index, List<PlaybackState> items);
}
