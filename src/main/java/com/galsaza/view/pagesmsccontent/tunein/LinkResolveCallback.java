/*
 * Turns a resolved audio link into a one-entry queue and starts it. The album info is tagged with
 * source "TuneIn", and gets "TuneIn" as artist and creator when its artist is blank. It then
 * replaces the queue starting from index 0, and the parent activity is notified.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.util.Log;

import com.galsaza.media.radio.ResolveCallback;
import com.galsaza.media.radio.menu.MenuItem;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.QueueController;

import java.util.ArrayList;
import java.util.List;

final class LinkResolveCallback implements ResolveCallback {
    final NetRadioMenuFragment owner;
    final MenuItem item;

    LinkResolveCallback(NetRadioMenuFragment owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onResolved(String content, AlbumInfo albumInfo) {
        Log.e("mobeta", "content==>" + content);
        List<AlbumInfo> list = new ArrayList<>();
        albumInfo.sourceType = "TuneIn";
        // Because of trim, an artist made only of spaces such as "  " also counts as blank and is
        // replaced.
        if (albumInfo.artist.trim().length() == 0) {
            albumInfo.artist = "TuneIn";
            albumInfo.creator = "TuneIn";
        }
        list.add(albumInfo);
        // The tapped item's url goes along with the single-entry list, and index 0 selects that
        // only entry.
        QueueController.replaceQueueFrom("TuneIn","TuneIn",item.url, list, 0);
        this.owner.notifyParentActivity();
    }
}
