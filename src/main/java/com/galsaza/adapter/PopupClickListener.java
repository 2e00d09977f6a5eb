/*
 * On each click, shows a DragHolderPopup built with the adapter's context and anchored at the
 * tapped view.
 */
package com.galsaza.adapter;

import android.view.View;

import com.galsaza.view.dialog.DragHolderPopup;

final class PopupClickListener implements View.OnClickListener {

	PopupClickListener(DeviceSortAdapter devicesortadapter) {
		outer = devicesortadapter;
	}

	public final void onClick(View view) {
		DragHolderPopup dragholderpopup = new DragHolderPopup(outer.context);
		dragholderpopup.show(view);
	}

	final DeviceSortAdapter outer;
}
