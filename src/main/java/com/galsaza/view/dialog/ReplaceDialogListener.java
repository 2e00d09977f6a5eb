/*
 * Confirm and cancel callbacks of the replace dialog, each receiving the dialog.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;

public interface ReplaceDialogListener {
	public void onConfirm(Dialog dialog);
	public void onCancel(Dialog dialog);
}
