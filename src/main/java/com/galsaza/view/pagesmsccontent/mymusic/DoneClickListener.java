/*
 * Closes TabMusicRecentlyMgtActivity after asking the shared MenuManager to rebuild its menu and
 * then to notify a fragment hide, in that order.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.galsaza.model.playback.MenuManager;

final class DoneClickListener implements View.OnClickListener {
    final TabMusicRecentlyMgtActivity activity;

    DoneClickListener(TabMusicRecentlyMgtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MenuManager.getInstance().buildMenu();
        MenuManager.getInstance().notifyFragmentHide();
        this.activity.finish();
    }
}
