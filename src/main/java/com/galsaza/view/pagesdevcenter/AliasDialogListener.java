/*
 * Receives text from the alias editor dialog and appends it to the alias list. It refuses exact
 * duplicates with a toast and ignores whitespace-only input. It edits the activity's adapter lists
 * directly.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Dialog;

import com.galsaza.app.WAApplication;
import com.galsaza.view.dialog.TextInputCallback;
import com.galsaza.youzhuan.R;

final class AliasDialogListener implements TextInputCallback {
    final AliasSettingActivity activity;

    AliasDialogListener(AliasSettingActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onTextEntered(Dialog dialog, String string) {
        // The check runs before dismissing, so on a duplicate the dialog stays open for another
        // try. The match is exact and case-sensitive against untrimmed text.
        if (activity.aliasAdapter.getItems().contains(string)) {
            WAApplication.instance.showToast(activity, activity.getString(R.string.dev_alias_exist));
            return;
        }

        dialog.dismiss();
        // Blank input such as "  " closes the dialog without adding anything; non-blank text is
        // stored untrimmed.
        if (string.trim().length() > 0) {
            activity.aliasAdapter.getItems().add(string);
            activity.aliasAdapter.getSelectionMap().put(string, false);
            activity.aliasAdapter.notifyDataSetChanged();
            // The new alias is appended after the sorted entries, so the list scrolls to the last
            // row to show it.
            activity.aliasList.setSelection(
                    activity.aliasAdapter.getCount() - 1);
        }
    }
}
