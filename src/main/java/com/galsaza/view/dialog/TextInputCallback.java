/*
 * Receives the text a dialog accepted, along with that dialog.
 */
package com.galsaza.view.dialog;

import android.app.Dialog;

public interface TextInputCallback {
	void onTextEntered(Dialog dialog, String text);
}
