/*
 * Handles the text typed into a dialog for TabAdd2PlayListMgtActivity: a new, unused name becomes
 * a folder in playlistStore and a row in the shown list.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.app.Dialog;

import com.galsaza.adapter.PlaylistAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.ListEntry;
import com.galsaza.view.dialog.TextInputCallback;
import com.galsaza.youzhuan.R;

final class NewDirDialogCallback implements TextInputCallback {
    final TabAdd2PlayListMgtActivity activity;

    NewDirDialogCallback(TabAdd2PlayListMgtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextEntered(Dialog dialog, String newDirName) {
        // An empty name and an existing name both get the my_music_existsdir toast and leave the
        // dialog open, so typing a name already stored is refused.
        if (newDirName.length() > 0 && !this.activity.playlistStore.folderExists(newDirName)) {
            this.activity.playlistStore.addFolder(newDirName);
            this.activity.playlistEntries.add(new ListEntry(newDirName, 0));
            ((PlaylistAdapter) this.activity.playlistView.getAdapter()).notifyDataSetChanged();
            dialog.dismiss();
        } else {
            WAApplication.instance.showToast(this.activity, this.activity.getString(R.string.my_music_existsdir));
        }

    }
}
