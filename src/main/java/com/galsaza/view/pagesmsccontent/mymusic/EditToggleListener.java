/*
 * Flips allSelected on each tap and passes the new value to setAllSelected, then redraws the check
 * icons and the selection title, so taps alternate true, false, true.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

final class EditToggleListener implements View.OnClickListener {
    final TabMusicRecentlyMgtActivity activity;

    EditToggleListener(TabMusicRecentlyMgtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.allSelected = !this.activity.allSelected;
        this.activity.setAllSelected(this.activity.allSelected);
        this.activity.refreshCheckIcons();
        this.activity.updateSelectionTitle();
    }
}
