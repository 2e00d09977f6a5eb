/*
 * Forwards a Confirm click to the LinkDialog's listener when one is set; the dialog stays open.
 */
package com.galsaza.view.dialog;

import android.view.View;

final class LinkConfirmListener implements android.view.View.OnClickListener {
	final LinkDialog owner;

	LinkConfirmListener(LinkDialog linkDialog) {
		owner = linkDialog;
	}

	public final void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onConfirmed(owner);
		}
	}
}
