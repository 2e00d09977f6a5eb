/*
 * Validates the alias typed in an AliasEditorDialog and then either shows an error toast or passes
 * the trimmed alias to the dialog's listener.
 */
package com.galsaza.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

final class RenameClickListener implements android.view.View.OnClickListener {
	final AliasEditorDialog dialog;
	final Context context;

	public final void onClick(View paramView) {
		String trimmed = this.dialog.aliasInput.getText().toString().trim();
		String obj = trimmed.trim();
		int nLengthResult = obj.length();
		boolean bResult = true;
		// After trimming, the alias must be 1 to 29 characters long.
		if (nLengthResult <= 0 || nLengthResult >= 30) {
			bResult = false;
		}			
		if (bResult) {
			// Strip every allowed character; anything left makes the name invalid
			String strResult = obj.replaceAll("[\u4e00-\u9fa5]", "");
			strResult = strResult.replaceAll("[0-9]", "");
			strResult = strResult.replaceAll("[-_]", "");
			strResult = strResult.replaceAll("[a-zA-Z]", "");
			strResult = strResult.replaceAll(" ", "");
			if (strResult.length() == 0) {
				bResult = true;
			} else {
				bResult = false;
			}

		}

		if (!bResult) {
			String str = String.format(
					WAApplication.instance.getString(R.string.msg_edittext_inputerror), 
					WAApplication.instance.getString(R.string.msg_rename_error));
			// The context is cast to Activity here, so it must be one.
			WAApplication.instance.showToast((Activity)context, str);
		} else if (this.dialog.listener != null) {
			this.dialog.listener.onTextEntered(this.dialog, trimmed);
		}
	}

	RenameClickListener(AliasEditorDialog aliasEditorDialog, Context paramContext) {
		this.dialog = aliasEditorDialog;
		this.context = paramContext;
	}
}
