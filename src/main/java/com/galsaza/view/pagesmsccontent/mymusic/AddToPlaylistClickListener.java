/*
 * Gathers the rows the user ticked in TabMusicRecentlyMgtActivity and opens
 * TabAdd2PlayListMgtActivity with them under the "ADD_TO_PLAYLIST" extra.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.Intent;
import android.view.View;

import com.galsaza.model.ItemViewState;

import java.util.ArrayList;
import java.util.Iterator;

final class AddToPlaylistClickListener implements View.OnClickListener {
    final TabMusicRecentlyMgtActivity activity;

    AddToPlaylistClickListener(TabMusicRecentlyMgtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ArrayList selectedItems = new ArrayList();
        Iterator i = this.activity.selectableSongs.iterator();

        while(i.hasNext()) {
            ItemViewState item = (ItemViewState)i.next();
            if (item.isSelected()) {
                selectedItems.add(item);
                // Each picked item is unticked as it is collected, so the activity's selection is
                // empty once the tap has been handled.
                item.setSelected(false);
            }
        }

        Intent intent = new Intent(this.activity, TabAdd2PlayListMgtActivity.class);
        // The ArrayList goes in as a Serializable extra, and with no ticked rows an empty list is
        // still sent.
        intent.putExtra("ADD_TO_PLAYLIST", selectedItems);
        this.activity.startActivity(intent);
    }
}
