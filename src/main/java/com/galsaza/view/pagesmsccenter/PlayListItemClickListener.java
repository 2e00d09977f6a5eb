package com.galsaza.view.pagesmsccenter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener for the queue list that passes the tapped row's position to the activity's
 * playItem; the row id is ignored.
 */
final class PlayListItemClickListener implements AdapterView.OnItemClickListener {
    final CurrPlayListActivity activity;

    PlayListItemClickListener(CurrPlayListActivity activity) {
        this.activity = activity;
    }


    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.playItem(position);
    }
}
