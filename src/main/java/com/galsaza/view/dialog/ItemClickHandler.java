/*
 * Routes row clicks in an ItemListPopup to its selection callback and then dismisses the popup.
 */
package com.galsaza.view.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.SongOptionAdapter;

final class ItemClickHandler implements android.widget.AdapterView.OnItemClickListener {
	final ItemListPopup owner;

	ItemClickHandler(ItemListPopup itemListPopup) {
		owner = itemListPopup;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SongOptionAdapter adapter = owner.getItemAdapter();
		if (adapter == null)
			return;
		
		// The Cancel footer sits after the item rows, so its position lies past the end of the
		// item list and must not reach the callback.
		if (view == owner.cancelView) {
			owner.dismiss();
			return;
		}

		if (owner.itemListener != null) {
			owner.itemListener.onItemSelected(position, adapter.getItems());
			owner.dismiss();
		} 
	}
}
