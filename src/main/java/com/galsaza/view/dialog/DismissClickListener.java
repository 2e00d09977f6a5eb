/*
 * Click handler that dismisses the alias editor dialog it was built with, whatever listener that
 * dialog has.
 */
package com.galsaza.view.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final AliasEditorDialog dialog;
	
	DismissClickListener(AliasEditorDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
