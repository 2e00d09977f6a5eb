/*
 * Dismisses its DragHolderPopup when the close button it is attached to is clicked.
 */
package com.galsaza.view.dialog;

import android.view.View;

final class DragHolderDismissListener implements android.view.View.OnClickListener {
	final DragHolderPopup owner;

	DragHolderDismissListener(DragHolderPopup ItemListPopup) {
		owner = ItemListPopup;
	}

	public final void onClick(View v) {
		owner.dismiss();
	}
}
