/*
 * Callback that receives the tapped row's position and the full item list.
 */
package com.galsaza.adapter2;

import com.galsaza.api.json.SoundItem;

import java.util.List;

public interface AnchorSelectListener {
	public void onAnchorSelected(int position, List<SoundItem> anchors);
}
