/*
 * Receives the outcome of a PasswordDialog: a WPA-PSK password, the open choice, or a cancel.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;

public interface PasswordDialogListener {
	void onPasswordEntered(Dialog dialog, String password);
	void onOpenSelected(Dialog dialog);
	void onCancelled(Dialog dialog);
}
