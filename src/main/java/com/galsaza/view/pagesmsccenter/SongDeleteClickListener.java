/*
 * Click listener for a row's delete icon that asks the adapter's activity to remove the position
 * captured when the row was bound.
 */
package com.galsaza.view.pagesmsccenter;

import android.view.View;

final class SongDeleteClickListener implements View.OnClickListener {

    final int position;
    final PlayListAdapter adapter;

    SongDeleteClickListener(PlayListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.removeSong(position);

    }
}
