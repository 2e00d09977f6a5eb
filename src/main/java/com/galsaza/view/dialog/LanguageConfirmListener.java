/*
 * On Confirm, reports the checked language to the dialog's listener as a locale code. With no
 * listener, or with neither button checked, the click does nothing.
 */
package com.galsaza.view.dialog;

import android.view.View;

final class LanguageConfirmListener implements android.view.View.OnClickListener {
	final LanguageDialog owner;

	LanguageConfirmListener(LanguageDialog languageDialog) {
		owner = languageDialog;
	}

	public final void onClick(View v) {
		if (owner.listener != null) {
			if(owner.englishButton.isChecked()) {
				owner.listener.onLanguageSelected(owner, "en_us");
			} else if(owner.chineseButton.isChecked()) {
				owner.listener.onLanguageSelected(owner, "zh_cn");
			} 
		}
	}
}
