/*
 * Forwards a Cancel click to the LinkDialog's listener when one is set; the dialog stays open.
 */
package com.galsaza.view.dialog;

import android.view.View;

final class LinkCancelListener implements android.view.View.OnClickListener {
	final LinkDialog owner;

	LinkCancelListener(LinkDialog linkDialog) {
		owner = linkDialog;
	}

	public final void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onCancelled(owner);
		}
	}
}
