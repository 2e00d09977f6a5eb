/*
 * Opens the alias editor dialog of the owning AliasSettingActivity when the add-alias box is
 * tapped.
 */
package com.galsaza.view.pagesdevcenter;

import android.view.View;

final class AddAliasClickListener implements View.OnClickListener {
    final AliasSettingActivity activity;

    AddAliasClickListener(AliasSettingActivity owner) {
        super();
        this.activity = owner;
    }

    @Override
    public final void onClick(View v) {
        // Repeated taps while the dialog is open do not show it again.
        if (!activity.aliasDialog.isShowing()) {
            activity.aliasDialog.show();
        }
    }
}
