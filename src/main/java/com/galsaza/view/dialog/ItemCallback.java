/*
 * Callback contract for confirming a dialog, either with a text value or without one.
 */
package com.galsaza.view.dialog;

public interface ItemCallback {
	void onConfirmText(String value);
	void onConfirm();
}
