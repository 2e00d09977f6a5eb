/*
 * Handler attached to a SongListAdapter row's button. A tap passes the position and the adapter's
 * song list, read at tap time, to the item listener if one is set.
 */
package com.galsaza.adapter2;

import android.view.View;

final class SongPlayClickListener implements View.OnClickListener {
    final SongListAdapter adapter;
    final int position;

    SongPlayClickListener(SongListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (null != adapter.itemListener) {
            adapter.itemListener.onSongsSelected(position,
                    adapter.songs);
        }
    }
}
