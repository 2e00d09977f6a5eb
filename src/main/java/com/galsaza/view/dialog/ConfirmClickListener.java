/*
 * Confirm button handler for the replace-preset dialog: it passes the dialog to the listener's
 * onConfirm, and is ignored while no listener is set.
 */
package com.galsaza.view.dialog;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	final ReplacePresetDialog dialog;
	
	ConfirmClickListener(ReplacePresetDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		if (dialog.listener != null)
			dialog.listener.onConfirm(dialog);
	}
}
