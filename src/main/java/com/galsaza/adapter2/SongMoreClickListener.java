/*
 * Handler attached to a SongListAdapter row's root view. A tap passes only the row position to the
 * adapter's button listener when one is set.
 */
package com.galsaza.adapter2;

import android.view.View;

final class SongMoreClickListener implements View.OnClickListener {
    final SongListAdapter adapter;
    final int position;

    SongMoreClickListener(SongListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (null != adapter.buttonListener) {
            adapter.buttonListener.onSongButtonClick(position);
        }
    }
}
