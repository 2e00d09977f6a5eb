/*
 * Removes the ticked songs from the activity, then refreshes the selection title so it matches the
 * list after removal.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
    final TabMusicRecentlyMgtActivity activity;

    ClearClickListener(TabMusicRecentlyMgtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.removeSelectedSongs();
        this.activity.updateSelectionTitle();
    }
}
