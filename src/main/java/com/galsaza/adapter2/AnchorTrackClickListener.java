/*
 * Tap handler for one AnchorTrackAdapter row box. It forwards the bound position and the adapter's
 * item list, read at tap time, to the adapter's listener when one is set.
 */
package com.galsaza.adapter2;

import android.view.View;

final class AnchorTrackClickListener implements View.OnClickListener {
    final AnchorTrackAdapter adapter;
    final int position;

    AnchorTrackClickListener(AnchorTrackAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (null != adapter.listener) {
            adapter.listener.onAnchorTrackSelected(position,
                    adapter.getItems());
        }
    }
}
