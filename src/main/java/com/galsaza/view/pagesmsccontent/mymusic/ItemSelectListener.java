package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands the tapped position to addSongsToPlaylist, then closes the activity. Every tap ends the activity.
 */
final class ItemSelectListener implements AdapterView.OnItemClickListener {
    final TabAdd2PlayListMgtActivity activity;

    ItemSelectListener(TabAdd2PlayListMgtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.addSongsToPlaylist(position);
        this.activity.finish();
    }
}
