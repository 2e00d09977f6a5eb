/*
 * Shows the SPOTIFY source's view in a PlaylistFragment. Instead of browsing a queue, it builds a
 * one-line header TextView holding the current album's title, adds it to the list and sets a fresh
 * adapter from createAdapter. For any other source, or with no device, it only stops the loading
 * indicator.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.youzhuan.R;

final class SpotifyHeaderRunnable implements Runnable {
    final PlaylistFragment owner;

    SpotifyHeaderRunnable(PlaylistFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Runs for every source, so loading is cleared even when nothing else changes.
        owner.setLoading(false);
        DeviceItem device = WAApplication.instance.currentDevice;
        // The source name is compared in upper case, so any casing of SPOTIFY matches.
        if (device != null && device.player.getSourceName().toUpperCase().equals("SPOTIFY")) {
            owner.hintView.setVisibility(View.GONE);
            owner.listView.setVisibility(View.VISIBLE);
            // Any existing header and adapter are removed before a new header is added, so
            // repeated visibility changes do not stack headers.
            if (owner.listView.getChildCount() > 0) {
                owner.listView.removeHeaderView(owner.headerView);
                owner.listView.setAdapter(null);
                owner.adapter.notifyDataSetChanged();
            }
            owner.headerView = new TextView(owner.getActivity());
            owner.headerView.setText(device.player.currentAlbum.title);
            owner.headerView.setPadding(15, 15, 15, 15);
            owner.headerView.setGravity(Gravity.CENTER_VERTICAL
                    | Gravity.LEFT);
            owner.headerView.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
            owner.headerView.setBackgroundResource(R.drawable.select_libg);
            owner.headerView.setSingleLine();
            owner.headerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.instance.getResources().getDimensionPixelSize(R.dimen.ts_bigger));
            Drawable drawable = WAApplication.instance.getResources()
                    .getDrawable(R.drawable.icon_current_playqueue_spotify);
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // used as its bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            owner.headerView.setCompoundDrawables(drawable, null, null, null);
            owner.listView.addHeaderView(owner.headerView);
            // The header is added before the adapter is set, and createAdapter also replaces the
            // owner's adapter field.
            owner.listView.setAdapter(PlaylistFragment.createAdapter(owner));
        }
    }
}
