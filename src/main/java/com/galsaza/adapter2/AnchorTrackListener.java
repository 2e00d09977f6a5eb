/*
 * Callback told which row position was tapped, together with the adapter's item list.
 */
package com.galsaza.adapter2;

import com.galsaza.api.json.SoundItem;

import java.util.List;

public interface AnchorTrackListener {
	public void onAnchorTrackSelected(final int position, final List<SoundItem> items);
}
