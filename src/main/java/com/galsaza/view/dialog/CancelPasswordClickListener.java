/*
 * Cancel button handler for the password dialog: it calls the listener's no-argument onConfirm,
 * and does nothing while no listener is set.
 */
package com.galsaza.view.dialog;

import android.view.View;

final class CancelPasswordClickListener implements View.OnClickListener {
	final RepeatPasswordDialog dialog;
	
	CancelPasswordClickListener(RepeatPasswordDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		if (dialog.listener != null) {
			dialog.listener.onConfirm();
		}
	}
}
