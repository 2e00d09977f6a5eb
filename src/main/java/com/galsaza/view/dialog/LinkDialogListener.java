/*
 * Receives Confirm and Cancel clicks from a LinkDialog, with the dialog passed in.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;

public interface LinkDialogListener 
{
	void onConfirmed(Dialog dialog);	 
	void onCancelled(Dialog dialog); 
}
