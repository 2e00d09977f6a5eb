/*
 * Click handler for one AnchorAdapter row. On tap it hands the row's position and the adapter's
 * list, as it stands then, to the select listener if one is set.
 */
package com.galsaza.adapter2;

import android.view.View;

final class AnchorClickListener implements View.OnClickListener {
	final AnchorAdapter adapter;
	final int position;

	AnchorClickListener(AnchorAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		if (null != adapter.itemListener) {
			adapter.itemListener.onAnchorSelected(position,
			        adapter.getAnchors());
		}
	}
}
