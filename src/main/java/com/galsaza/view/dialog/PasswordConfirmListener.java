/*
 * On Confirm, reports either the open choice or the WPA-PSK choice with the typed text, which is
 * passed as entered with no trimming or checks. Nothing happens with no listener or with neither
 * button checked.
 */
package com.galsaza.view.dialog;

import android.view.View;

final class PasswordConfirmListener implements android.view.View.OnClickListener {
	final PasswordDialog owner;

	PasswordConfirmListener(PasswordDialog passwordDialog) {
		owner = passwordDialog;
	}

	public final void onClick(View v) {
		if (owner.listener != null) {
			if(owner.openButton.isChecked()) {
				owner.listener.onOpenSelected(owner);
			} else if(owner.wpaPskButton.isChecked()) {
				String pss = owner.passwordInput.getText().toString();
				owner.listener.onPasswordEntered(owner, pss);
			} 
		}
	}
}
