/*
 * Routes taps in the song options list: the cancel footer dismisses the popup, and option rows
 * report their index to the item listener.
 */
package com.galsaza.view.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.SettingOptionAdapter;

final class SongOptionsItemClickListener implements AdapterView.OnItemClickListener {
	final SongOptionsPopup popup;

	SongOptionsItemClickListener(SongOptionsPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SettingOptionAdapter adapter = popup.getListAdapter();
		// Without an adapter there is no list to index into, so the tap is ignored.
		if (adapter == null) {
			return;
		}
		if (view == popup.cancelView) {
			popup.dismiss();
		} else {
			// Position 0 is the header view.
			if (popup.itemListener != null && position > 0) {
				// For example, position 3 maps to item 2 of the adapter's list.
				popup.itemListener.onOptionSelected(position - 1, adapter.getItems());
			}
		}
	}
}
