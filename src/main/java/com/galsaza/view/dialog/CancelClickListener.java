/*
 * Cancel button handler for the replace-preset dialog: it passes the dialog to the listener's
 * onCancel, and does nothing while no listener is set.
 */
package com.galsaza.view.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final ReplacePresetDialog dialog;
	
	CancelClickListener(ReplacePresetDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		if (dialog.listener != null)
			dialog.listener.onCancel(dialog);
	}
}
