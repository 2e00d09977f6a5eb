/*
 * Receives either the chosen locale code or a cancel from a language dialog.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;

public interface LanguageDialogListener {
	void onLanguageSelected(Dialog dialog, String language);
	void onCancelled(Dialog dialog);
}
