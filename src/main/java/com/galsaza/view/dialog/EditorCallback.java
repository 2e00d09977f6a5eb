/*
 * Public two-method callback for a cancel or confirm choice.
 */
package com.galsaza.view.dialog;

public interface EditorCallback {

	public abstract void onCancel();

	public abstract void onConfirm();
}
