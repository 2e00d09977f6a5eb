/*
 * Switches a RepeatPasswordDialog's password field between shown and masked text as a two-state
 * button toggles.
 */
package com.galsaza.view.dialog;

import android.text.InputType;
import android.widget.CompoundButton;

final class PasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
	final RepeatPasswordDialog owner;

	PasswordToggleListener(RepeatPasswordDialog antRepeatPasswordDialog) {
		this.owner = antRepeatPasswordDialog;
	}

	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean shouldSee) {
		if (shouldSee) {
			// Both input types keep TYPE_CLASS_TEXT and only the variation flag changes, so
			// checked shows the characters and unchecked masks them.
			this.owner.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			this.owner.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
}
