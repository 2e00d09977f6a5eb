/*
 * Confirm button handler for the password dialog that hands the typed text to the listener's
 * onConfirmText; nothing happens without a listener.
 */
package com.galsaza.view.dialog;

import android.view.View;
import android.widget.CheckBox;

final class ConfirmPasswordClickListener implements View.OnClickListener {
	final RepeatPasswordDialog dialog;
	final CheckBox checkBox;
	
	ConfirmPasswordClickListener(RepeatPasswordDialog dialog, CheckBox checkBox) {
		this.dialog = dialog;
		this.checkBox = checkBox;
	}
	
	@Override
	public final void onClick(View v) {
		if (dialog.listener != null) {
			checkBox.isChecked();
			// The text is read at click time, so edits made after the dialog opened are included.
			dialog.listener.onConfirmText(dialog.passwordInput.getText().toString());
		}
	}
}
