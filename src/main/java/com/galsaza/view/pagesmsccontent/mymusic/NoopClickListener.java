/*
 * A click listener that holds a TabMusicRecentlyMgtActivity and does nothing when clicked.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
    final TabMusicRecentlyMgtActivity activity;

    NoopClickListener(TabMusicRecentlyMgtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    }
}
