/*
 * Forwards a Cancel click to the dialog's listener, if one is set, without dismissing the dialog
 * itself.
 */
package com.galsaza.view.dialog;

import android.view.View;

final class LanguageCancelListener implements android.view.View.OnClickListener {
	final LanguageDialog owner;

	LanguageCancelListener(LanguageDialog languageDialog) {
		owner = languageDialog;
	}

	public final void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onCancelled(owner);
		}
	}
}
