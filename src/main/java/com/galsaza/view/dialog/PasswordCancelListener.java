/*
 * Forwards a Cancel click to the PasswordDialog's listener when one is set, without dismissing the
 * dialog.
 */
package com.galsaza.view.dialog;

import android.view.View;

final class PasswordCancelListener implements android.view.View.OnClickListener {
	final PasswordDialog owner;

	PasswordCancelListener(PasswordDialog passwordDialog) {
		owner = passwordDialog;
	}

	public final void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onCancelled(owner);
		}
	}
}
